/*
 * Goods list response read by Gson; configs is filled from either a "configs" or a "local" key.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CloudGoodListResp(
    @SerializedName(value = "configs", alternate = ["local"])
    val configs: List<Config>?,
    val recommend: List<Config>?,
    val goodId: Int?,
    val androidVersionAvatar: String?,
)
