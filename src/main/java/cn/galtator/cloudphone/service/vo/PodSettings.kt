/*
 * Mutable settings entry whose four string fields are nullable and default to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PodSettings(
    var settingsType: String? = null,
    // 名字
    var settingsName: String? = null,
    // 值
    var settingsValue: String? = null,
    // 值类型
    var settingsValueType: String? = null
)
