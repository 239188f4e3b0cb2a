package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 设备列表项
 *
 */
data class DeviceItem(
    @SerializedName("padCode")
    val padCode: String, //设备编号
    @SerializedName("createTime")
    val createTime: Long, //创建时间
    @SerializedName("endTime")
    val endTime: Long, //结束时间
    @SerializedName("id")
    val id: Int, //id
    @SerializedName("failMsg")
    val failMsg: String, //失败原因
    @SerializedName("batchId")
    val batchId: String, //批次ID
    @SerializedName("status")
    val status: Int, //状态码
    @SerializedName("updateType")
    val updateType: Int, //更新类型
)
