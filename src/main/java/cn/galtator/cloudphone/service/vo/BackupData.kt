/*
 * Holds one backup record; each @SerializedName key ties a property to its Gson field name, so
 * renaming a Kotlin property leaves parsing unchanged.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class BackupData(
    @SerializedName("backupId")
    val backupId: String,
    @SerializedName("padCode")
    val padCode: String,
    @SerializedName("padName")
    val padName: String,
    @SerializedName("beginTime")
    val beginTime: String,
    @SerializedName("remark")
    val remark: String,
)
