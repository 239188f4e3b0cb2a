/*
 * Describes a storage plan: capacity in bytes, an expiration date, and goods ids, prices and tip
 * texts for expansion and renewal, all nullable. The computed properties turn these into display
 * values and are evaluated on every read, so the time-based ones change as the clock advances.
 * showExpandUnitPrice formats the expansion price into a TextView or clears it.
 */
package cn.galtator.cloudphone.service.vo

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.galtator.R
import java.io.Serializable
import java.util.Date

data class StorageResponse(
    val expansionStorageGoodsId: Int? = null,
    val expansionStorageGoodsPrice: Int? = null,
    val expirationTime: Date? = null,
    val renewStorageGoodsId: Int? = null,
    val renewStorageGoodsPrice: Int? = null,
    val storageCapacity: Long? = null,
    val buyFlag: Boolean? = null,
    val subscriptTips: String? = null,
    val renewOldParValue: Int? = null,
    val renewSubscriptTips: String? = null,
    val expansionOldParValue: Int? = null,
    val expansionSubscriptTips: String? = null,
) : Serializable {
    /**
     * Integer division truncates to whole GiB, so 1610612736 bytes (1.5 GiB) gives 1; a null
     * capacity gives 0.
     */
    val storageCapacityGB get() = storageCapacity?.let { it / 1024 / 1024 / 1024 } ?: 0L
    // Whole days left until expiration, counting the current day
    val storageExpirationDays
        get() = expirationTime?.let { TimeUtils.getTimeSpan(it, Date(), TimeConstants.DAY) + 1 } ?: 0L
    /**
     * The span from now until expiration, shown with at most four time units; empty when no date
     * is set.
     */
    val storageExpirationTime get() = expirationTime?.let { TimeUtils.getFitTimeSpan(it, Date(), 4) } ?: ""
    /**
     * Picks the best-fitting unit with two decimal places; empty when the capacity is null.
     */
    val storageCapacityText get() = storageCapacity?.let { ConvertUtils.byte2FitMemorySize(it, 2) } ?: ""

    @SuppressLint("StringFormatMatches")
    fun showExpandUnitPrice(context: Context, textView: TextView) {
        // A null price clears the view rather than leaving its earlier text in place.
        if (expansionStorageGoodsPrice == null) {
            textView.text = ""
            return
        }
        textView.text = context.resources.getString(
            R.string.kd, expansionStorageGoodsPrice
        )
    }
}
