package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * File: TaskData.kt
 * Description: Task execution result
 *
 */
data class TaskData (

    @SerializedName("task")val task : TaskInfo,
    @SerializedName("list")val list : List<DeviceItem>
)
