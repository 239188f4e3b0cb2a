package com.belbelio.armcloudsdk.dto

import androidx.annotation.IntRange
import com.belbelio.armcloudsdk.config.ArmDeviceConfig

/**
 * 自定义分辨率
 * definition range 7-20, frameRateId range 1-9, bitrateId range 1-15
 */
data class VideoStreamProfileDto(
    @IntRange(from = 7, to = 20)
    val definition: Int,
    @IntRange(from = 1, to = 9)
    val frameRateId: Int,
    @IntRange(from = 1, to = 15)
    val bitrateId: Int
) {
    /** Frames per second of [frameRateId] (ArmDeviceConfig.Stream.frameRates); 0 when unknown. */
    fun frameRate(): Int = lookup(ArmDeviceConfig.Stream.frameRates, frameRateId)?.toIntOrNull() ?: 0

    /** Width in pixels of [definition] ("width/height" in ArmDeviceConfig.Stream.resolutions). */
    fun width(): Int = lookup(ArmDeviceConfig.Stream.resolutions, definition)?.substringBefore('/')?.toIntOrNull() ?: 0

    fun height(): Int = lookup(ArmDeviceConfig.Stream.resolutions, definition)?.substringAfter('/')?.toIntOrNull() ?: 0

    /** The profile id reported with onPlaySuccess: the definition id. */
    fun toProfile(): Int = definition

    private fun lookup(list: List<DefinitionDto>, id: Int): String? = list.firstOrNull { it.id == id }?.content
}
