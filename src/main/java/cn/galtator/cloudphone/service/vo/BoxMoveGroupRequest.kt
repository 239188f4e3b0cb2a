package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 移动设备分组请求参数
 */
data class BoxMoveGroupRequest(
    @SerializedName("boardNos")
    val boardNos: List<String>,       // 设备ID列表
    @SerializedName("newGroupId")
    val newGroupId: Int              // 目标分组ID
)
