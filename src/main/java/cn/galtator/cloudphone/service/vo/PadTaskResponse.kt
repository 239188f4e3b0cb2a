/*
 * Response splitting pad codes into nullable executed and unexecuted lists.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class PadTaskResponse(
    var executeList: List<String>? = null,
    var unexecutedList: List<String>? = null,
)
