/*
 * Mutable report fields that start at their default values, which clear() restores.
 */
package com.galnolix.lib_rtc.dtos

data class ReportDto(
    // ping时间
    var pingTime: String = "",
    // 推流阶段持续时间
    var ingestDuration:Long = -1,
    // 返回信息
    var msg: String = "",
) {
    /**
     * Sets each field back to its constructor default, so one instance can be reused.
     */
    fun clear() {
        pingTime = ""
        ingestDuration = -1
        msg = ""
    }
}
