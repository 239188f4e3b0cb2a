/*
 * Request body holding the single pad code to check, empty by default.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class CheckVipPadCodeRequest(var padCode: String = "")
