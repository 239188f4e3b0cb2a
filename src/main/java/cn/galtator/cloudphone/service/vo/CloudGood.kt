/*
 * Describes a purchasable cloud-phone goods item as both Parcelable and Serializable, so it can
 * travel in an Intent or Bundle.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CloudGood(
    val goodMonthId: Int?,
    val goodMonthName: String?,
    val configId: Int?,
    val configName: String?,
    val defaultSelection: Boolean?,
    val goodBlurb: String?,
    val goodGameIconId: Int?,
    val goodGameIconList: List<GoodGameIcon>?,
    val goodGroupId: Int?,
    val goodId: Int,
    val goodName: String?,
    val goodSpecifics: String?,
    val goodTimeId: Int?,
    val goodTimeList: List<GoodTime>?,
    val iconGroupId: Int?,
    val iconList: List<Icon>,
    val recommendContent: String?,
    val reorder: Int?,
    val sellOutFlag: Boolean?,
    val chargeType: Int? = 1,
    val gameIcons: List<GameIcon>? = null,
    val guidePrice: String? = null,
    val hasRenew: Boolean? = false,
    val goodsLevel: Int? = 0,
    val couponNames: List<String>? = emptyList(),
    var monthLogo: String? = null,
    var androidVersionAvatar: String? = null,
    var month: Boolean = false,
    var timing: Boolean = false,
) : Serializable, Parcelable {

    /**
     * Falls back to level 1 only when goodsLevel is null, so an item built with the default of 0
     * reports 0.
     */
    fun getGoodLevel(): Int = if (goodsLevel != null) goodsLevel else 1
}
