package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 授权代理请求参数
 *
 * @param proxyIdList 代理ID列表
 * @param beAuthEmail 被授权人邮箱
 * @param verifyCode 验证码
 */
data class GrantProxyRequest(
    @SerializedName("proxyIdList")
    val proxyIdList: List<Int>,
    @SerializedName("beAuthEmail")
    val beAuthEmail: String,
    @SerializedName("verifyCode")
    val verifyCode: String
)
