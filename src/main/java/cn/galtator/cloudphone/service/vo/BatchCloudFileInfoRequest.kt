/*
 * Sends a list of cloud file requests under the JSON key "vmCloudFiles".
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class BatchCloudFileInfoRequest(
    @SerializedName("vmCloudFiles")
    val vmCloudFiles: List<CloudFileInfoRequest>
)
