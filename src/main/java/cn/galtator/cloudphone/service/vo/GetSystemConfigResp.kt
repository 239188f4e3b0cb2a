/*
 * Holds one system configuration entry whose string configValue is found by configKey; @Keep stops
 * code shrinking from removing or renaming the class.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetSystemConfigResp(
	val configCode: kotlin.Any? = kotlin.Any(),
	val configLabel: kotlin.Any? = kotlin.Any(),
	val configName: String? = "",
	val configKey: String? = "",
	val configValue: String? = "",
	val reorder: kotlin.Any? = kotlin.Any(),
	val enableStatus: kotlin.Any? = kotlin.Any(),
	val status: kotlin.Any? = kotlin.Any(),
	val creater: kotlin.Any? = kotlin.Any(),
	val createTime: String? = "",
	val modifier: kotlin.Any? = kotlin.Any(),
	val modifyTime: kotlin.Any? = kotlin.Any(),
	val remark: String? = ""
)
