/*
 * Holds a config's display and sale data together with one country's status fields, and keeps the
 * source Config in orginConfig. Gson fills the properties from JSON by name, and Parcelize
 * generates the parcel code from the constructor properties.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Six properties have no default, from armCountryCode through orginConfig, so a direct constructor
 * call must supply them. goodTimes and preOrderEquipmentNumber are var, so they can be reassigned
 * after construction, and their current values are what gets parcelled.
 */
@Parcelize
data class RedundantConfigWithCountryStatus(
    val configId: Int? = null,
    val configName: String? = null,
    var goodTimes: List<GoodTime>? = null,
    val reorder: Int? = null,
    val config_sellOutFlag: Boolean? = null,
    val defaultSelection:Boolean?=false,
    val equipmentId: Int? = null,
    val goodId: Int? = null,
    val padCode: String? = null,
    val padName: String? = null,
    val signExpirationTimeTamp: Long? = null,
    val supplierType:String?=null,
    val id:Int? = null,
    var preOrderEquipmentNumber: Int? = null,
    val icons: List<GoodMonthDetailData.Config.Icon>? = null,
    val custom:Int = 0,
    val gameIcons:List<GameIcon>? = listOf(),
    val configLogo:String?=null,
    val configBlurb:String?=null,
    val configTitle1:String?=null,
    val configTitle2:String?=null,
    val timingGoodTimes: List<TimingGoodTime>? = null,
    val config_timingSellOutFlag: Boolean? = true,
    val defaultTimeSelection: Boolean?=false,

    val configModel: String?=null,
    val countryList: List<CountryStatus>? = null,
    val armCountryCode: String,
    val countryStatus_sellOutFlag: Boolean,
    @SerializedName(value = "soutienTime")
    val soutienTime: Boolean,
    val countryStatus_timingSellOutFlag: Boolean,
    val armCountryMsg: String,
    val orginConfig: Config,
) : Parcelable
