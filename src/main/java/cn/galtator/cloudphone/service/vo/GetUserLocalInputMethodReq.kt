/*
 * Request carrying one nullable flag that is null when unset.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetUserLocalInputMethodReq(
    val localInputMethod: Boolean? = null
)
