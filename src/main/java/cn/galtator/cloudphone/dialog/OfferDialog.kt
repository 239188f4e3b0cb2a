/*
 * Shows a cashback offer in a transparent-background dialog at 88% of screen width, putting the
 * offer's rate plus a percent sign into two formatted strings. The close icon only dismisses; the
 * confirm text dismisses and then runs the optional onConfirm.
 */
package cn.galtator.cloudphone.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.helper.CashbackOffer
import com.galtator.R

class OfferDialog(
    context: Context,
    val offer: CashbackOffer,
    val onConfirm: (() -> Unit)? = null
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.m0)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For example, a 1080-pixel-wide screen gives 1080 * 0.88 = 950.4, truncated to 950.
            val width = (context.resources.displayMetrics.widthPixels * 0.88f).toInt()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        findViewById<TextView>(R.id.yu).setText(context.getString(R.string.Q1, offer.ratePlainString() + "%"))
        findViewById<TextView>(R.id.Ru).setText(context.getString(R.string.U1, offer.ratePlainString() + "%"))

        findViewById<ImageView>(R.id.fb).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.q).setOnClickListener {
            dismiss()
            // dismiss runs before onConfirm, and a null onConfirm simply closes the dialog.
            onConfirm?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // The width is applied again on each start; the qualifier reads the dialog's context
            // rather than the Window receiver's.
            val width = (this@OfferDialog.context.resources.displayMetrics.widthPixels * 0.88f).toInt()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
