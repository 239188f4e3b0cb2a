/*
 * Holds one cloud phone configuration entry that can be passed between Android components as a
 * Parcelable, with its sale periods, timed periods, icons and country availability nested inside.
 * Nearly every property is nullable with a default, so any field left out when building it keeps
 * that default. Only goodTimes and preOrderEquipmentNumber are var, so they are the only fields
 * that can be changed after the object is built.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class Config(
    val configId: Int? = null,
    val configName: String? = null,
    var goodTimes: List<GoodTime>? = null,
    val reorder: Int? = null,
    val sellOutFlag: Boolean? = null,
    val defaultSelection: Boolean? = false,
    val equipmentId: Int? = null,
    val goodId: Int? = null,
    val padCode: String? = null,
    val padName: String? = null,
    val androidVersion: String? = null,
    val signExpirationTimeTamp: Long? = null,
    val supplierType: String? = null,
    val id: Int? = null,
    var preOrderEquipmentNumber: Int? = null,
    /*静态图标*/
    val icons: List<GoodMonthDetailData.Config.Icon>? = null,
    /*是否是定制云机*/
    val custom: Int = 0,
    /*云机游戏icon*/
    val gameIcons: List<GameIcon>? = emptyList(),
    val configLogo: String? = null,
    val configBlurb: String? = null,
    val configTitle1: String? = null,
    val configTitle2: String? = null,
    val timingGoodTimes: List<TimingGoodTime>? = null,
    /*判断包量详情的包月套餐是否下拉*/
    val timingSellOutFlag: Boolean? = true,
    /*包量时长详情是否默认选中项，包月时长详情是否选中项*/
    val defaultTimeSelection: Boolean? = false,
    val configModel: String? = null,
    val countryList: List<CountryStatus>? = null
) : Parcelable
