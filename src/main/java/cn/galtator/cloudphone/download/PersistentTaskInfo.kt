/*
 * Describes one persisted download task for Gson. Gson writes each field under its value name and,
 * when reading, also accepts the listed alternate key.
 */
package cn.galtator.cloudphone.download

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection rather than through the constructor, so missing keys leave
 * totalBytes and status at zero and publishedLocation null.
 */
internal data class PersistentTaskInfo(
    @field:SerializedName(
        value = "id",
        alternate = ["armdevice_b"]
    )
    val id: Int,
    @field:SerializedName(
        value = "url",
        alternate = ["armdevice_c"]
    )
    val url: String,
    @field:SerializedName(
        value = "path",
        alternate = ["armdevice_d"]
    )
    val path: String,
    @field:SerializedName(
        value = "fileName",
        alternate = ["armdevice_e"]
    )
    val fileName: String,
    @field:SerializedName(
        value = "iconUrl",
        alternate = ["armdevice_f"]
    )
    val iconUrl: String?,
    @field:SerializedName(
        value = "totalBytes",
        alternate = ["armdevice_g"]
    )
    val totalBytes: Long,
    @field:SerializedName(
        value = "status",
        alternate = ["armdevice_h"]
    )
    val status: Int,
    @field:SerializedName(
        value = "publishedLocation",
        alternate = ["armdevice_i"]
    )
    val publishedLocation: String? = null,
)
