package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 解绑代理配置
 */
data class UnBindProxyConfig(
    @SerializedName("proxyIdList")
    val proxyIdList: List<Int>?
)
