/*
 * Shows an account balance with a recharge button, and passes the button click to an optional
 * callback. The balance text has two sources: setData formats a string it is given, and each time
 * the view becomes visible the text is replaced with DeviceUtils.getBalance(). Whichever of these
 * ran last decides what is shown.
 */
package cn.galtator.cloudphone.create.ui

import android.content.Context
import android.icu.text.DecimalFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ThrowableUtils
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.ItemAccountBalanceBinding
import com.galtator.utils.ex.DeviceUtils
import com.galtator.utils.ex.ExUtils

class AccountBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onClick()
    }
    companion object {
        const val TAG = "AccountBalanceView"
    }

    val binding: ItemAccountBalanceBinding = ItemAccountBalanceBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            binding.balanceText.text = DeviceUtils.getBalance()
        }
    }

    var callback: Callback? = null

    init {
        binding.btnRecharge.setOnClickListener {
            callback?.onClick()
        }
    }

    fun setData(balance: String) {
        // The pattern ',###' groups thousands and keeps no fraction digits, so '1234567' becomes
        // '1,234,567' before it is placed into the R.string.od template.
        var format = DecimalFormat(",###")
        ExUtils.ifParsed(balance, {
            try {
                val text = format.format(balance.toDouble())
                binding.balanceText.text = context.resources.getString(R.string.od, text)
            } catch (e: NumberFormatException) {
                Log.e(TAG, "balance parse failed. ${ThrowableUtils.getFullStackTrace(e)}")
            }
        }) {
            binding.balanceText.text = "0"
        }
    }
}
