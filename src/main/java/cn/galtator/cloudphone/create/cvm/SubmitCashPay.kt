/*
 * Builds a cash payment request for the selected good-time item and hands it to a wallet charge
 * dialog shown through XPopup, then dismisses this popup. It reads the item, count, coupon and
 * auto-renew flag from currCvmState and the price from finalPrice. The two branches chosen by
 * isUser differ only in whether identifier is set on the request. Exceptions thrown inside the
 * good-time branch are logged as warnings and not rethrown, so the caller never sees them.
 */
package cn.galtator.cloudphone.create.cvm

import android.text.TextUtils
import cn.galtator.cloudphone.create.adapter.CvmCreateItem
import cn.galtator.cloudphone.pay.PayType
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.d_2
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import java.math.BigDecimal

/**
 * Returns without action when no item is selected, and items other than GoodTimeItem fall through
 * the when and do nothing.
 */
internal suspend fun CvmCreatePayPopup.submitCashPay() {
    val item = currCvmState.current() ?: return
    when (item) {
        is CvmCreateItem.GoodTimeItem -> {
            try {
                // With no count selected, no request is built and no dialog is shown.
                val configId = currCvmState.count() ?: return
                val couponId = currCvmState.couponId()
                val autoDebit = currCvmState.autoRenew()
                // When the good-time id is null, the let block is skipped and the function ends
                // with no dialog.
                item.goodTime().id?.toInt()?.let { it ->
                    if (isUser) {
                        // Turns the price into whole units of one hundredth, for example 12.34
                        // becomes 1234. setScale(0) without a rounding mode throws
                        // ArithmeticException if a third decimal remains, as with 12.345, and the
                        // catch below logs it.
                        val finalPrice = this.finalPrice?.multiply(BigDecimal(100))?.setScale(0)
                        // A null finalPrice or a null config configId makes the !! assertions
                        // throw NullPointerException, which ends up as a logged warning with no
                        // dialog shown.
                        val payReq = PayCashReq(
                            configId = configId,
                            podCount = podCount,
                            goodTimeId = it,
                            couponId = couponId,
                            totalAmount = finalPrice!!,
                            autoDebit = autoDebit,
                            systemVersion = "0",
                            goodType = "xg",
                            adid = "",
                            code = "",
                            isInputCode = "random",
                            diyConfigId = currCvmState.config()?.configId!!,
                            libId = couponId,
                            identifier = configId,
                            aospVersion = androidVersion,
                        )
                        // Without an activity, neither dialog is shown and this popup stays open.
                        if (activity != null) {
                            // An empty amount field opens the dialog with zero and without
                            // countryCode. Otherwise the text is parsed with BigDecimal, which
                            // throws NumberFormatException on input such as "." and is caught
                            // below.
                            if (TextUtils.isEmpty(mBinding.etAmount.text.toString())) {
                                XPopup.Builder(context)
                                    .armdeviceInfo_i((d_2.armdevice_h() * 0.8f).toInt())
                                    .armdevice_ap(false)
                                    .armdeviceCollect_a(false)
                                    .armdevice_ai(false)
                                    .asCustom(
                                        WalletChargeDialog(
                                            activity,
                                            0.toBigDecimal(),
                                            PayType.BUY_PHONE,
                                            payCashReq,
                                            payReq,
                                            saleType,
                                            splitOrder,
                                        ),
                                    )
                                    .show()
                                // This popup is closed only after the charge dialog has been
                                // shown, so the user is handed from one to the other.
                                this.dismiss()
                            } else {
                                XPopup.Builder(context)
                                    .armdeviceInfo_i((d_2.armdevice_h() * 0.8f).toInt())
                                    .armdevice_ap(false)
                                    .armdeviceCollect_a(false)
                                    .armdevice_ai(false)
                                    .asCustom(
                                        WalletChargeDialog(
                                            activity,
                                            BigDecimal(mBinding.etAmount.text.toString()),
                                            PayType.BUY_PHONE,
                                            payCashReq,
                                            payReq,
                                            saleType,
                                            splitOrder,
                                            countryCode,
                                        ),
                                    )
                                    .show()
                                this.dismiss()
                            }
                        }
                    } else {
                        // Non-user path: builds the same request as the user path, except that
                        // identifier is not passed here.
                        val finalPrice = this.finalPrice?.multiply(BigDecimal(100))?.setScale(0)
                        val payReq = PayCashReq(
                            configId = configId,
                            podCount = podCount,
                            goodTimeId = it,
                            couponId = couponId,
                            totalAmount = finalPrice!!,
                            autoDebit = autoDebit,
                            systemVersion = "0",
                            goodType = "xg",
                            adid = "",
                            code = "",
                            isInputCode = "random",
                            diyConfigId = currCvmState.config()?.configId!!,
                            libId = couponId,
                            aospVersion = androidVersion,
                        )
                        if (activity != null) {
                            if (TextUtils.isEmpty(mBinding.etAmount.text.toString())) {
                                XPopup.Builder(context)
                                    .armdeviceInfo_i((d_2.armdevice_h() * 0.8f).toInt())
                                    .armdevice_ap(false)
                                    .armdeviceCollect_a(false)
                                    .armdevice_ai(false)
                                    .asCustom(
                                        WalletChargeDialog(
                                            activity,
                                            0.toBigDecimal(),
                                            PayType.BUY_PHONE,
                                            payCashReq,
                                            payReq,
                                            saleType,
                                            splitOrder,
                                        ),
                                    )
                                    .show()
                                this.dismiss()
                            } else {
                                XPopup.Builder(context)
                                    .armdeviceInfo_i((d_2.armdevice_h() * 0.8f).toInt())
                                    .armdevice_ap(false)
                                    .armdeviceCollect_a(false)
                                    .armdevice_ai(false)
                                    .asCustom(
                                        WalletChargeDialog(
                                            activity,
                                            BigDecimal(mBinding.etAmount.text.toString()),
                                            PayType.BUY_PHONE,
                                            payCashReq,
                                            payReq,
                                            saleType,
                                            splitOrder,
                                            countryCode,
                                        ),
                                    )
                                    .show()
                                this.dismiss()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The full stack trace is logged under the tag Utils at warning level, and the
                // function then returns normally.
                val message = "Failed to ${ThrowableUtils.getFullStackTrace(e)}"
                Log.w("Utils", "Warning: $message")
            }
        }
    }
}
