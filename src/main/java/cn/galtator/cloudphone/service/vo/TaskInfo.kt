package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * File: TaskInfo.kt
 * Description: Task status description
 *
 */
data class TaskInfo(
    @SerializedName("successSize")
    val successSize: Int,
    @SerializedName("taskType")
    val taskType: Int,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("deviceCount")
    val deviceCount: Int,
    @SerializedName("failSize")
    val failSize: Int,
    @SerializedName("doingSize")
    val doingSize: Int,
    @SerializedName("batchId")
    val batchId: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("taskStatus")
    val taskStatus: Int
)
