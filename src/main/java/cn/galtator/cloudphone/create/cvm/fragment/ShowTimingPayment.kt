/*
 * Builds a cash payment request for a timed package from the presenter, the system adapter and the
 * given amount, submits it through the view model, then refreshes the timing dialog on the main
 * thread.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.TimingGoodTime
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交包时间支付订单
 */
suspend fun showTimingPayment(
    fragment: ComboFragment,
    time: TimingGoodTime,
    amount: Ref.ObjectRef<BigDecimal>,
    count: Int,
) {
    // A detached fragment sends no request and leaves the dialog untouched.
    if (!fragment.isAdded) {
        return
    }
    // A null count, time id, config id or Android code falls back to 0.
    val goodsCount = fragment.getPresenter().getCount() ?: 0
    val orderPrice = PayCashReq(
        goodsCount,
        count,
        time.id ?: 0,
        fragment.getPresenter().getSpecId(),
        amount.element,
        fragment.getPresenter().isAutoRenew(),
        "0",
        "xg",
        "",
        "",
        "random",
        fragment.getPresenter().getConfig()?.configId ?: 0,
        fragment.getPresenter().getSpecId(),
        androidVersion = fragment.getSysAdapter().getSelectedVersion()?.androidCode ?: 0,
        armCountryCode = fragment.getPresenter().getCountryStatus()?.armCountryCode,
    )

    fragment.getNewCvmModel().payCash(orderPrice)
    // The dialog refresh runs only after payCash returns.
    withContext(Dispatchers.Main) {
        timingDialogUpdate(fragment)
    }
}
