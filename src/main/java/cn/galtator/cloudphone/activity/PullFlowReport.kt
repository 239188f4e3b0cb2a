/*
 * Sends one pull-flow log per call, with no loading indicator.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ApiRequests
import cn.galtator.cloudphone.service.vo.SavePullFlowLogReq

/** 拉流耗时上报。 */
internal suspend fun reportPullFlowDuration(padCode: String, sdkDurationMs: Long, reportConnectionId: String) {
    ApiRequests.execute(showLoading = false) {
        // sdkDuration is clamped from above only: 3000000000 ms is sent as 2147483647, and a
        // negative value passes through unchanged.
        it.savePullFlowLog(
            SavePullFlowLogReq(
                padCode = padCode,
                sdkDuration = sdkDurationMs.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                reportConnectionId = reportConnectionId,
            )
        )
    }
}
