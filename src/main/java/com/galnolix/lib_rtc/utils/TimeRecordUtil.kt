package com.galnolix.lib_rtc.utils

 /**
  * Shared, mutable stage timestamps. A value of 0 means that stage has not been recorded yet.
  */
 object TimeRecordUtil {

    var wsStartLinkTime = 0L //ws开始连接时间
    var wsSuccess = 0L //ws连接成功时间
    var wsJoinRoom = 0L //ws连接成功后开始加入房间的时间
    var rtcSuccess = 0L //rtc登录成功
    var receiverOffer = 0L //接收到offer
    var sendAnswer = 0L//发送answer
    var videoTrack = 0L //收到video 通道时间
    var videoFirstSenderTime = 0L //云端nv优化后首帧发送时间
    var videoFirstRenderTime = 0L //客户端首帧渲染时间

}
