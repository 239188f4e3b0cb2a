/*
 * Holds one box record parsed from JSON by Gson, with each property mapped to the key of the same
 * name through @SerializedName. Keys typed String? or Any? may be absent or null, and Any? values
 * come back as whatever generic JSON type Gson picks, such as a map, list, number or string.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without calling this constructor, so a missing key can still leave a non-null
 * String property holding null at runtime.
 */
data class BoxRecord(
    @SerializedName("uuid")
    val uuid: String,
    
    @SerializedName("boardNo")
    val boardNo: String,
    
    @SerializedName("boardName")
    val boardName: String,
    
    @SerializedName("userId")
    val userId: Int,
    
    @SerializedName("groupId")
    val groupId: Int,
    
    @SerializedName("boxIp")
    val boxIp: String,
    
    @SerializedName("boxModel")
    val boxModel: String,
    
    @SerializedName("boxSpecInfo")
    val boxSpecInfo: String,
    
    @SerializedName("status")
    val status: Int,
    
    @SerializedName("onlineStatus")
    val onlineStatus: Int,
    
    @SerializedName("bindTime")
    val bindTime: String,
    
    @SerializedName("unbindTime")
    val unbindTime: String?,
    
    @SerializedName("updateTime")
    val updateTime: String,
    
    @SerializedName("remark")
    val remark: String?,
    
    @SerializedName("padCodeSize")
    val padCodeSize: Int,
    
    @SerializedName("padBuyNum")
    val padBuyNum: Int,
    
    @SerializedName("padCodeNum")
    val padCodeNum: Int,
    
    @SerializedName("debianSysInfo")
    val debianSysInfo: String,
    
    @SerializedName("debianBootInfo")
    val debianBootInfo: String,
    
    @SerializedName("cbsInfo")
    val cbsInfo: String,
    
    @SerializedName("createTime")
    val createTime: String,
    
    @SerializedName("deviceCodeList")
    val deviceCodeList: Any?,
    
    @SerializedName("createNum")
    val createNum: Any?,
    
    @SerializedName("configId")
    val configId: Any?,
    
    @SerializedName("deviceStatusText")
    val deviceStatusText: String?
)
