package com.belbelio.armcloudsdk.dto

/**
 * 火山引擎引擎耗时上报
 */
data class ReportVolcanoRtcDto(
    val type: String,//报告类型
    val questServerTime: Long,//流程疏通到获取RTCJoinRoom token时间
    val joinRoomTime: Long,//获取到RTCJoinRoom到开始加入房间时间
    val rtcLinkTime: Long,//RTC声明周期
    val totalTime: Long,//从点击播放到显示视频画面耗时
    val createTime: Long,//上报时间
    val questServerSuccessTime: Long,//获取RTCJoinRoom时间
    val startJoinRoomTime: Long,//开始疏通到加入RTCJoinRoom时间
    val joinRoomSuccessTime: Long,//疏通RTCJoinRoom时间
    val firstFrameTime: Long//得到第一帧时间
)
