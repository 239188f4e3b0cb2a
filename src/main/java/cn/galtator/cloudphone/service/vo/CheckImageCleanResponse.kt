/*
 * Reply carrying a message and a boolean wipeData flag.
 */
package cn.galtator.cloudphone.service.vo

data class CheckImageCleanResponse(
    val msg: String,
    val wipeData: Boolean,
)
