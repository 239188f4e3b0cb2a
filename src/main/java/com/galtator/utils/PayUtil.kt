/*
 * Runs Alipay and WeChat payments and prepares the payment-method list for display. Alipay runs in
 * a background coroutine and reports through PayCallback on the main thread, while WeChat builds a
 * PayReq from a server order. filterMethods keeps defShow "1" entries, hasHiddenMethods compares
 * the filtered and full counts, and buildFilterTags derives country tags.
 */
package com.galtator.utils

import android.app.Activity
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.WxPayOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PayUtil {

    const val TAG = "PayUtil"

    /**
     * 调用支付宝支付。
     * 用支付宝进行支付，必须在IO线程执行，结果在主线程回调
     */
    fun aliPay(data: String?, activity: Activity, callback: PayCallback) {
        // payV2 blocks until Alipay returns, so it runs on the IO dispatcher and only the callback
        // switches to Main.
        GlobalScope.launch(Dispatchers.IO) {
            val alipay = PayTask(activity)
            // Alipay answers with a map: resultStatus, result and memo.
            val payResult: Map<String, String> = alipay.payV2(data, true)
            withContext(Dispatchers.Main) {
                // Only a resultStatus of "9000" reaches onPaySuccess; any other value or a missing
                // key goes to onPayFailed with the memo, or an empty string if memo is absent.
                if ("9000" == payResult["resultStatus"]) {
                    callback.onPaySuccess()
                } else {
                    callback.onPayFailed(payResult["memo"].orEmpty())
                }
            }
            Log.d(TAG, "rs = $payResult")
        }
    }

    /**
     * ignoreDefShow 为 1 时只保留 defShow 为 "1" 的支付方式，否则原样返回。
     * @return 列表为空或为 null 时返回空列表。
     */
    fun filterMethods(payMethods: List<GetPayMethod>?, ignoreDefShow: Int = 1): List<GetPayMethod> {
        if (payMethods == null || payMethods.isEmpty()) return emptyList()
        // Any ignoreDefShow other than 1 returns the input list itself: for defShow values "1",
        // "0", "1", passing 1 yields two entries and passing 0 yields all three.
        return when (ignoreDefShow) {
            1 -> {
                // 只保留 defShow 为 "1" 的支付方式
                val datas = mutableListOf<GetPayMethod>()
                payMethods.forEach {
                    if (it.defShow == "1") {
                        datas.add(it)
                    }
                }
                datas
            }

            else -> payMethods
        }
    }

    /**
     * 构建围绕给定支付方式的筛选标签（基于countryCode）。
     * @return 保持输入支付方式顺序的标签列表（首次出现时）。
     */
    fun buildFilterTags(payMethods: List<GetPayMethod>): List<PayFilterTag> {
        val codeToName = LinkedHashMap<String, String>()
        payMethods.forEach { m ->
            val code = m.countryCode
            // Entries lacking a code or a name are skipped, and a repeated code keeps the first
            // name seen, in insertion order.
            if (code.isNullOrBlank() || m.countryName.isNullOrBlank()) return@forEach
            if (!codeToName.containsKey(m.countryCode)) {
                codeToName[m.countryCode] = m.countryName
            }
        }
        return codeToName.map { (code, name) -> PayFilterTag(code, name) }
    }

    fun hasHiddenMethods(payMethods: List<GetPayMethod>?): Boolean {
        if (payMethods == null || payMethods.isEmpty()) return false
        // True when default filtering drops at least one entry: three methods with one defShow "0"
        // give 2 < 3.
        return filterMethods(payMethods).size < payMethods.size
    }

    fun payWithWeChat(bean: WxPayOrder, notInstallApp: () -> Unit) {
        val payReq = PayReq()
        payReq.packageValue = bean.appPackage
        payReq.appId = bean.appid
        payReq.sign = bean.sign
        payReq.partnerId = bean.partnerid
        payReq.prepayId = bean.prepayid // prepay_id
        payReq.nonceStr = bean.noncestr
        payReq.timeStamp = bean.timestamp
        val wxapi: IWXAPI =
            WXAPIFactory.createWXAPI(
                MainApplication.appContext(),
                null
            )
        // Without WeChat installed, the user sees a toast, notInstallApp runs and no request is
        // sent.
        if (!wxapi.isWXAppInstalled) {
            ToastUtils.showShort(MainApplication.appContext().resources.getString(R.string.wechat_not_installed))
            notInstallApp()
        } else {
            wxapi.registerApp("YOUR_WECHAT_APP_ID")
            wxapi.sendReq(payReq)
        }
    }
}
