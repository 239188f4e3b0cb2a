/*
 * Wraps a single Long size, which Gson reads from the JSON key "size".
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class TimingPadBackupSpace(
    @SerializedName("size")
    val size: Long
)
