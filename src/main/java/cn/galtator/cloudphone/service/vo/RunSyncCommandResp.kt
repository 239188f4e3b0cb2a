/*
 * Holds a command and a nullable list of per-pod Stat results.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class RunSyncCommandResp(
    val command: String? = null,
    val status: List<Stat>? = null
) {

    /**
     * Every field defaults to null, so a missing success flag stays null rather than false.
     */
    @Keep
    data class Stat(
        val podId: String? = null,
        val success: Boolean? = null,
        val detail: String? = null
    )
}
