/*
 * Holds one guide entry read by Gson; each SerializedName key matches its property name, covering
 * create and update times, equipment status, channel, guide and user ids and a message.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class GetGuideResponse(

    @SerializedName("createTime") val createTime: Long,
    @SerializedName("equipStatus") val equipStatus: Int,
    @SerializedName("channel") val channel: String,
    @SerializedName("guideId") val guideId: Int,
    @SerializedName("updateTime") val updateTime: Long,
    @SerializedName("message") val message: String,
    @SerializedName("userId") val userId: Int
)
