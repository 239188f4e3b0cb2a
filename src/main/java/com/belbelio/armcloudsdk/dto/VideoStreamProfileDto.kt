package com.belbelio.armcloudsdk.dto

import androidx.annotation.IntRange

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
)
