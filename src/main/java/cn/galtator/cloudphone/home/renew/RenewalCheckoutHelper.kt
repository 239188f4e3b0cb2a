package cn.galtator.cloudphone.home.renew

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import cn.galtator.cloudphone.pay.PayHelper
import cn.galtator.cloudphone.pay.PayState

/**
 * Holds the pay state and a lazily created [PayHelper] for [activity].
 */
internal class RenewalCheckoutHelper(private val activity: Activity) {
    val payState = MutableLiveData<PayState>()
    /**
     * Created on first access, so a screen that never pays builds no PayHelper.
     */
    val payHelper: PayHelper by lazy { PayHelper(activity) }

}
