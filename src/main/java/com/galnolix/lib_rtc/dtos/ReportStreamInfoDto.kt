/*
 * Snapshot of one room's streams: device info plus push and pull stream details, either of which
 * may be null.
 */
package com.galnolix.lib_rtc.dtos

data class ReportStreamInfoDto (
    var roomCode:String,
    // 加入房间成功时间戳
    var joinRoomSuccessTime:Long,
    var currentRoundTripTime: Double,
    var basicInfo:ReportBasicInfoDto,
    var pushStreamInfoDto: PushStreamInfoDto?,
    var pullStreamInfoDto: PullStreamInfoDto?
)
