package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 描述： 开机绑定代理
 *
 */
data class PadCodeRequest(
    @SerializedName("padCodes") val padCodes: List<String>,
    @SerializedName("configId") val configId: Int,
    @SerializedName("androidVersion") val androidVersion: Int
)
