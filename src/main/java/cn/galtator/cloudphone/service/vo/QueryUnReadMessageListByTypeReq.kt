package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

//消息列表请求封装
@Keep
data class QueryUnReadMessageListByTypeReq(
    val vcMessageType: Int? =null, // 1:通知 2：系统公告
    val current: Int? =null,
    val size: Int?   =null,
)
