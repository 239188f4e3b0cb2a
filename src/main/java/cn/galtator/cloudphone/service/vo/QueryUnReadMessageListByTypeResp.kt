package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

//消息列表返回封装
@Keep
data class QueryUnReadMessageListByTypeResp(
    val records: List<MessageVo>? = null, //当前页需要展示的消息
    val total: Int? = null, // 总数
    val size: Int? = null,
    val current: Int? = null,
    val searchCount: Boolean? = null,
    val pages: Int? = null,

)
