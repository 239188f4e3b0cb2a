/*
 * Response pairing a nullable user id with a nullable local-input-method flag, defaulting to 0 and
 * false.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetUserLocalInputMethodResp(val userId: Int? = 0, val localInputMethod: Boolean? = false)
