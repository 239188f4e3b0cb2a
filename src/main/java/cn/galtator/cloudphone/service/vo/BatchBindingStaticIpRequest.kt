package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

// 静态IP批量绑定接口请求类
data class BatchBindingStaticIpRequest(
        @SerializedName("padCodes")
        val padCodes: List<String>,      // 云机code列表
        @SerializedName("proxyIds")
        val proxyIds: List<Int>,         // IP id列表
        @SerializedName("bindingNum")
        val bindingNum: Int,
        var updateLanguage: Boolean = false,
)
