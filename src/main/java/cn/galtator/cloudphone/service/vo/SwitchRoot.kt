package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * File: SwitchRoot.kt
 * Description: Root status switch for a list of cloud phones
 *
 */
@Keep
data class SwitchRoot(
    /** List of cloud phone codes */
    @SerializedName("padCodeList")
    val padCodeList: List<String>?,
    /** List of App packages, optional field */
    @SerializedName("apkPackageList")
    val apkPackageList: List<String>?,
    /** Root status */
    @SerializedName("rootStatus")
    val rootStatus: Int
)
