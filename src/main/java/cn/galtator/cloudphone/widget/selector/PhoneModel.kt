/*
 * Holds a parcelable set of phone identity fields plus a config, sorted newest first by
 * modifyTime.
 */
package cn.galtator.cloudphone.widget.selector

import android.os.Parcelable
import cn.galtator.cloudphone.service.vo.Config
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneModel(
    var brand: String? = null,
    var displayBrand: String? = null,
    var model: String? = null,
    var fingerprint: String? = null,
    var deviceDisplayName: String? = null,
    var padCode: String? = null,
    var serialno: String? = null,
    var imei: String? = null,
    var wifimac: String? = null,
    var androidid: String? = null,
    var oaid: String? = null,
    var modifyTime: Long = 0,
    var androidVersion: String? = null,
    var config: Config? = null
) : Comparable<PhoneModel>, Parcelable {

    // Newest first: orders by modifyTime descending
    override fun compareTo(other: PhoneModel): Int = other.modifyTime.compareTo(modifyTime)
}
