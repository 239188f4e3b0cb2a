package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * Immutable backup record pairing a pad code with its name, equipment id and version.
 */
@Keep
data class VcPadBackup(
    val androidVersionCode: String,
    val equipmentId: Int,
    val name: String,
    val padCode: String
)
