package com.belbelio.armcloudsdk.dto

/**
 * Every field is required and has no default, so each report supplies all sixteen values; equality
 * and copy compare every field.
 */
data class ReportDto(
    val type: String,//报告类型
    val questServerTime: Long,//流程疏通到获取RTCJoinRoom token时间
    val wsSuccessTime: Long,//获取到RTCJoinRoom时间
    val joinRoomTime: Long,//疏通RTCJoinRoom时间
    val receivedOffer: Long,//收到offer
    val sendAnswer: Long,//发送answer
    val rtcLinkTime: Long,//RTC声明周期
    val totalTime: Long,//从点击播放到显示视频画面耗时
    val latency: String,//时延/延迟 userId|ip|调度
    val createTime: Long,//上报时间
    val token: Long,//获取到Join Room token 时间
    val wsJoinRoom: Long,//获取到rtc join room 时间
    val wsSuccess: Long,//webSocket控制结束
    val rtcSuccess: Long,//rtc 创建成功
    val videoTrack: Long,//收到视频流
    val videoRender: Long//视频渲染
)
