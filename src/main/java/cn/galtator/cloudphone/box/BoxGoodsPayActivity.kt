/*
 * Pays for a box goods order by overriding the three payment hooks of BasePayActivity. Each hook
 * reads payInfo and acts only when its orderReq is a BoxOrderPayRequest, running the network work
 * in lifecycleScope so it stops when the activity is destroyed. The balance path submits the order
 * directly and closes the screen with RESULT_OK. The pay-method path first attaches a charge
 * request, then passes the server data either to LanlatiaPayManager or to a payment URL. The
 * special path prepays through the WEIXIN payer.
 */
package cn.galtator.cloudphone.box

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.BasePayActivity
import cn.galtator.cloudphone.helper.PaymentUrlNavigator
import cn.galtator.cloudphone.pay.LanlatiaPayManager
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.service.httpCall
import cn.galtator.cloudphone.service.vo.BoxOrderPayRequest
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.toast
import com.tencent.mars.xlog.Log
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoxGoodsPayActivity : BasePayActivity() {

    /**
     * Hides the soft keyboard using the window token of the focused view, and does nothing when no
     * view in the activity has focus.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //隐藏软键盘
        val currentFocusView = activity.currentFocus
        if (currentFocusView != null) {
            imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
        }
    }

    /**
     * Only a successful createBoxSpecOrder response hides the loading UI, shows the pm toast and
     * returns RESULT_OK to the caller before finishing.
     */
    override fun payWithBalance() {
        val req = payInfo?.orderReq
        if (req is BoxOrderPayRequest) {
            lifecycleScope.launch {
                val ret = httpCall { createBoxSpecOrder(req) }
                if (ret.isOk()) {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        ToastUtils.showShort(R.string.pm)
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun payWithPayMethod() {
        val req = payInfo?.orderReq
        val amount = payInfo?.price
        if (req is BoxOrderPayRequest) {
            lifecycleScope.launch {
                try {
                    // If payInfo or its price is null, the charge is built for "0". The result is
                    // stored on req.order so that createBoxSpecOrder sends it and the payType
                    // check below can read it.
                    req.order = buildChargeRequest(amount ?: "0")
                    val ret = httpCall(false) { createBoxSpecOrder(req) }
                    if (ret.isOk()) {
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                            // With the literal first, a null order or payType selects the URL
                            // branch instead of throwing.
                            if ("lanlatia" == req.order?.payType) {
                                // A successful status posts PayState.Success to
                                // payManager.payState for its observers, and any other status
                                // shows the km toast.
                                LanlatiaPayManager.presentPaymentFlow(this@BoxGoodsPayActivity, ret.data!!, object : PayCallback {
                                    override fun onResult(status: PayStatus) {
                                    if (status.isSuccess()) {
                                        payManager.payState.postValue(
                                            PayState.Success
                                        )
                                    } else {
                                        ToastUtils.showShort(R.string.km)
                                    }
                                    }
                                })
                            } else {
                                // Every pay type other than lanlatia opens ret.data together with
                                // the pay method currently selected on screen.
                                PaymentUrlNavigator.openPaymentUrl(this@BoxGoodsPayActivity, ret.data, getSelectedPayMethod())
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                            toast(ret.msg)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from building the charge or from the request end up here and are
                    // only logged with their full stack trace.
                    Log.w("Utils", "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                }
            }
        }
    }

    override fun payWithSpecialMethod() {
        val req = payInfo?.orderReq
        val amount = payInfo?.price
        if (req is BoxOrderPayRequest) {
            lifecycleScope.launch {
                try {
                    req.order = buildChargeRequest(amount ?: "0")

                    // A new WEIXIN payer is created for each call and given the request that
                    // already carries the charge. The loading popup is dismissed once prepayBox
                    // returns without throwing.
                    val prepayment = payManager.createPayer(PayChannel.WEIXIN)
                    prepayment.prepayBox(req)
                    withContext(Dispatchers.Main) {
                        loadingPopup.dismiss()
                    }
                } catch (e: Exception) {
                    Log.w("Utils", "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                }
            }
        }
    }
}
