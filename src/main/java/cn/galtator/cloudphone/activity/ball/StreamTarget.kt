/*
 * Groups a user, equipment number and optional pad, with a session built from the user.
 */
package cn.galtator.cloudphone.activity.ball

import cn.galtator.cloudphone.service.StreamSession

data class StreamTarget(
    val user: String,
    val equipment: Int,
    val pad: String?,
) {
    val session = StreamSession(user)
}
