/*
 * Sends a flow's pull duration and state to the server with exitOnError set to false; the response
 * is discarded.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.RequestRunner

suspend fun reportPullFlowDurationBlock(flowName: String, durationMs: Long, state: String) {
    RequestRunner.execute(exitOnError = false) {
        pullFlowDurationBlock(flowName, durationMs, state)
    }
}
