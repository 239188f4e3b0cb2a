package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * File: SystemDistResponse.kt
 */
@Keep
data class SystemDistResponse(
    val dictCode: Int,
    val dictLabel: String,
    val dictSort: Int,
    val dictType: String,
    val dictValue: String,
    val isDefault: String,
    val listClass: String,
    val status: String
)
