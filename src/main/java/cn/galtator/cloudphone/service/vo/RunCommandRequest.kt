/*
 * Pairs a command string with pod ids, which default to an empty list.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class RunCommandRequest(
    val podIdList: List<String> = listOf(),
    val command: String
)
