/*
 * Maps each status to an Int code; NO_EXIST has no code, so its status is null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
enum class AgentUserStatus(val status: Int?) {
    NO_EXIST(null),
    NORMAL(1),
    FREEZE(2)
}
