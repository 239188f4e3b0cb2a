/*
 * Shows a post-payment dialog that reports the ordered size and country, lets the user pick one of
 * two option rows (future or now), and passes each tap to an OnPaymentSuccessListener. All taps go
 * through one shared click listener that switches on the view id. Close, confirm, home, orders and
 * transfer notify the listener and then dismiss the dialog. The two option rows only repaint the
 * selection and report it. The chosen row is kept in position and handed to onConfirm, and
 * setListener can only be called after construction, so the selection made in init is never
 * reported.
 */
package cn.galtator.cloudphone.widget

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import cn.galtator.cloudphone.service.vo.OrderCountryInfoResp

import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.utils.function.SafeClickListener

class PaymentSuccessDialog(
    context: Activity,
    private val orderCountryInfo: OrderCountryInfoResp,
) : BaseAlertDialogKt(context) {

    /**
     * Selected option: 0 for the future row and 1 for the now row. It starts at 0 and changes only
     * through updateTab.
     */
    private var position = 0
    private var listener: OnPaymentSuccessListener? = null
    private val clickListener = object :SafeClickListener{
        override fun onSafeClick(v: View) {
            when (v.id) {
                R.id.iv_close -> {
                    // The listener may be unset, and each of these actions still dismisses the
                    // dialog even when nobody is notified.
                    listener?.onClose()
                    dismiss()
                }

                R.id.btn_confirm -> {
                    listener?.onConfirm(position)
                    dismiss()
                }

                R.id.tv_option_home -> {
                    listener?.onHome()
                    dismiss()
                }

                R.id.tv_option_orders -> {
                    listener?.onOrders()
                    dismiss()
                }

                R.id.ll_action_transfer -> {
                    listener?.onDevices()
                    dismiss()
                }

                // The option rows leave the dialog open. Tapping ll_now, for example, sets
                // position to 1 and reports false, so a later confirm passes 1.
                R.id.ll_future -> {
                    updateTab(0)
                    listener?.onSelectionChanged(true)
                }

                R.id.ll_now -> {
                    updateTab(1)
                    listener?.onSelectionChanged(false)
                }
            }
        }
    }

    init {
        // The layout is set before any findViewById below so that the lookups have views to
        // return.
        setContentLayout(R.layout.dialog_payment_success)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(clickListener)
        findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener(clickListener)

        findViewById<TextView>(R.id.tv_option_home).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tv_option_orders).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ll_action_transfer).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ll_future).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ll_now).setOnClickListener(clickListener)
        updateOrderInfo()
        // Starts with the future row selected. The listener is still null at this point, so
        // nothing is reported.
        updateTab(0)
    }

    /**
     * Any value other than 0 selects the now row. Each call repaints both rows so that only one
     * shows the checked background and icon.
     */
    private fun updateTab(position: Int) {
        this.position = position
        val llFuture = findViewById<LinearLayout>(R.id.ll_future)
        val llNow = findViewById<LinearLayout>(R.id.ll_now)
        val chooseFuture = findViewById<ImageView>(R.id.iv_button_icon)
        val chooseNow = findViewById<ImageView>(R.id.iv_tab_icon)

        if (position == 0) {
            llFuture.setBackgroundResource(R.drawable.bg_option_selected)
            chooseFuture.setBackgroundResource(R.drawable.ic_option_checked)

            llNow.setBackgroundResource(R.drawable.bg_option_normal)
            chooseNow.setBackgroundResource(R.drawable.ic_option_unchecked)
        } else {
            llNow.setBackgroundResource(R.drawable.bg_option_selected)
            chooseNow.setBackgroundResource(R.drawable.ic_option_checked)

            llFuture.setBackgroundResource(R.drawable.bg_option_normal)
            chooseFuture.setBackgroundResource(R.drawable.ic_option_unchecked)
        }
    }

    fun setListener(listener: OnPaymentSuccessListener) {
        this.listener = listener
    }

    interface OnPaymentSuccessListener {
        fun onConfirm(position: Int)
        fun onHome()
        fun onOrders()
        fun onDevices()
        fun onClose()
        fun onSelectionChanged(isFuture: Boolean)
    }

    /** What a proxy-purchase host does with the dialog's toggle, links and closing (PaymentDialogListener). */
    interface Listener {
        fun onToggle(checked: Boolean)
        fun onIpListClick()
        fun onBuyIp(index: Int)
        fun onOwlProxyClick()
        fun onDismiss()
        fun onClose()
    }

    /**
     * Swaps the button spinner for the main spinner and shows the loading status text. Nothing in
     * this class restores the earlier state.
     */
    fun showLoading() {
        findViewById<TextView>(R.id.tv_status).text = context.getString(R.string.payment_loading_status)
        val mainProgress = findViewById<ProgressBar>(R.id.progress_main)
        val btnProgress = findViewById<ProgressBar>(R.id.progress_btn)
        btnProgress.visibility = View.GONE
        mainProgress.visibility = View.VISIBLE
    }

    private fun updateOrderInfo() {
        // Fills the format string with the order size converted to Int and the country name. The
        // safe call skips the update when the layout has no tv_order_info.
        findViewById<TextView>(R.id.tv_order_info)?.text = context.getString(R.string.payment_order_info, orderCountryInfo.size.toInt(), orderCountryInfo.countryName)
    }


    companion object{
        const val TAG = "PaymentSuccessDialog"
    }
}
