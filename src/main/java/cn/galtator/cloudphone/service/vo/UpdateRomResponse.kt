/*
 * ROM update result: a clean flag and a message, both defaulted.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class UpdateRomResponse(
    var isClean: Boolean = false,
    var message: String = ""
)
