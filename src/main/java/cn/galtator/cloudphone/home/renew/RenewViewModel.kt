/*
 * Loads the renewal options of one good and turns each time option into a display row with a total
 * and a per-day price, published through renewState. loadRenewData calls the backend, builds rows
 * with makeWrap and posts Loaded or Error. The screen observes renewState and pays through
 * payManager.
 */
package cn.galtator.cloudphone.home.renew

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.safeCall
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.GoodTime
import com.blankj.utilcode.util.ThrowableUtils
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.utils.ex.toYuan
import java.math.BigDecimal

/** [context] is the screen that hands payments on to the channel apps (Alipay needs an activity). */
class RenewViewModel(private val context: Context? = null) : ViewModel() {
    val renewState by lazy { MutableLiveData<RenewUiState>() }

    /** The payment of the screen this model serves: order creation, channel hand-over, pay state. */
    val payManager by lazy { PayManager(context) }

    suspend fun loadRenewData(goodId: Int, configId: Int): BaseResponseV2<CloudGood> {
        val res = safeCall {
            getRenewCloudConfigById(goodId, configId, null)
        }
        // If the call succeeds but data or goodTimeList is null, nothing is posted; the response
        // is returned to the caller in every case.
        if (res.isOk()) {
            res.data?.let { data ->
                data.goodTimeList?.mapNotNull {
                    makeWrap(data, it)
                }
            }?.let {
                renewState.postValue(RenewUiState.Loaded(it.toMutableList()))
            }
        } else {
            renewState.postValue(RenewUiState.Error)
        }
        return res
    }

    /**
     * Returns null when the price or length is missing or the division fails, which drops that
     * option from the list.
     */
    private fun makeWrap(data: CloudGood, t: GoodTime): RenewGoodTimeWrap? {
        val price = t.goodPrice?.toBigDecimal()?.toYuan() ?: let {
            Log.w("Utils", "Warning: goodPrice is null")
            return null
        }
        val p = t.goodTime?.let {
            // goodTime is already the length in days
            val days = it
            try {
                // Per-day price, kept to two decimals and rounded down: 30.00 over 7 days gives
                // 4.28. Zero days throws, which is caught below.
                price.divide(BigDecimal(days.toString()), 2, BigDecimal.ROUND_DOWN)
            } catch (e: Exception) {
                Log.e(TAG, "price:$price, days:$days, $t, ${ThrowableUtils.getFullStackTrace(e)}")
                return null
            }
        } ?: let {
            Log.w("Utils", "Warning: goodTime is null")
            return null
        }

        // The label joins the month name and the option name with a space.
        return RenewGoodTimeWrap(
            "${data.goodMonthName} ${t.goodName}",
            MainApplication.instance.resources.getString(R.string.bd, price),
            MainApplication.instance.resources.getString(R.string.dd, p), t
        )
    }

    companion object {
        const val TAG = "RemainingViewModel"
    }
}
