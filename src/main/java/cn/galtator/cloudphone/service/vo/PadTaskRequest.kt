/*
 * Pad task request whose fields are private, so outside code reaches them only through generated
 * members; defaults are bindIP 0, rotation 1, interval -1.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PadTaskRequest(
    private val padCodes: List<String>,
    private val bindIP:Int=0,
    private val rotation:Int=1,
    private val interval:Int=-1,
)
