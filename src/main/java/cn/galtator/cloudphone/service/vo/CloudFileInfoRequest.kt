/*
 * Gson-serialized request body pairing a file's numeric id with its name.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class CloudFileInfoRequest(
    @SerializedName("fileId")
    val fileId: Long,
    @SerializedName("fileName")
    val fileName: String
)
