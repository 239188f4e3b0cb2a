/*
 * Builds a renewal prepay request from the dialog's state and hands it to the chosen payment
 * channel. It also trims the amount input to two decimals as the user types; AmountWatcher only
 * edits the binding it was given.
 */
package cn.galtator.cloudphone.home.renew

import android.text.Editable
import android.text.TextWatcher
import cn.galtator.cloudphone.create.adapter.DeviceItem
import cn.galtator.cloudphone.pay.RenewReq
import com.galtator.databinding.DialogRenewalBinding
import java.math.BigDecimal

private suspend fun RenewPayDialog.prepayAndRenew(item: DeviceItem) {
    val d = mBindings
    // If any of these three is null, the call ends silently and sends no request.
    val marketId = renewalId ?: return
    val coupons = couponCodes ?: return
    val goodId = item.device.id ?: return
    // Converts yuan to fen, so 12.34 becomes 1234; setScale(0) with no rounding mode throws if a
    // fraction remains, so the amount must have at most two decimals.
    val total = totalAmount?.multiply(BigDecimal(100))?.setScale(0)
    val couponId = this.couponId
    val couponStr = couponCodes?.joinToString(",")
    // Only the checked branch sets clusterComponent, to the device id as text; duration in both
    // branches is the number of coupon codes.
    val req = if (d.divider.isChecked) {
        RenewReq(
            renewalId = marketId,
            duration = coupons.size,
            goodId = goodId,
            platformDiscountTotal = 0,
            platformDiscountTremin = couponStr,
            platformTicketId = couponId,
            useWallet = false,//是否使用钱包抵扣
            orderTotal = total,//订单总金额，单位分
            clusterComponent = item.device.id.toString()
        )
    } else {
        RenewReq(
            renewalId = marketId,
            duration = coupons.size,
            goodId = goodId,
            platformDiscountTotal = 0,
            platformDiscountTremin = couponStr,
            platformTicketId = couponId,
            useWallet = false,//是否使用钱包抵扣
            orderTotal = total//订单总金额，单位分
        )
    }
    agreeChecked = true
    val payment = viewModel.payManager.createPayment(payChannel)
    payment.prepayRenew(req)
}

internal class AmountWatcher(private val binding: DialogRenewalBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(ss: CharSequence?, start: Int, before: Int, count: Int) {
        val s = ss.toString()
        if (s.contains(".")) {
            // Counts the digits after the dot: "12.345" has 3 and is cut to "12.34", and the
            // setText call fires this watcher again, which then changes nothing.
            if ((s.length - 1) - s.indexOf(".") > 2) {
                val s1 = s.substring(0, s.indexOf(".") + 3)
                binding.secondaryInput.setText(s1)
                // Puts the cursor back at the end after the text is replaced.
                binding.secondaryInput.setSelection(binding.secondaryInput.text.length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

}
