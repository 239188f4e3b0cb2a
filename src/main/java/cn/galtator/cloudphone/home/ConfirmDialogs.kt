/*
 * Runs a two-step on/off confirmation. The first dialog has four choice buttons, and any of them
 * closes it and opens a message dialog whose title, text, button label and background follow the
 * choice made. Only that second dialog's positive button calls onConfirmed, and it passes the same
 * flag.
 */
package cn.galtator.cloudphone.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton

internal object ConfirmDialogs {

    fun showConfirmDialog(context: Context, onConfirmed: (Boolean) -> Unit) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_confirm)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        // enable is true only for btnPositive or btnPositiveTop. Both negative buttons pass false,
        // so a negative choice still leads to the "off" message dialog instead of just closing.
        val confirm = View.OnClickListener { v ->
            dialog.dismiss()
            showMessageDialog(context = context, enable = (v.id == R.id.btnPositive || v.id == R.id.btnPositiveTop), onConfirmed = onConfirmed)
        }
        // Close only dismisses, so neither the second dialog nor onConfirmed runs.
        dialog.findViewById<View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnNegativeTop).setOnClickListener(confirm)
        dialog.findViewById<View>(R.id.btnNegative).setOnClickListener(confirm)
        dialog.findViewById<View>(R.id.btnPositiveTop).setOnClickListener(confirm)
        dialog.findViewById<View>(R.id.btnPositive).setOnClickListener(confirm)

        dialog.show()
        // The window is styled after show(). The transparent background lets the layout's own
        // shape show, and the width fills the screen minus the side padding set on decorView.
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.6f
            window.attributes = params
            window.decorView.setPadding(context.resources.getDimensionPixelSize(R.dimen.dialogSidePadding), 0, context.resources.getDimensionPixelSize(R.dimen.dialogSidePadding), 0)
        }
    }

    fun showMessageDialog(context: Context, enable: Boolean, onConfirmed: (Boolean) -> Unit) {
        val dialog = MessageAlertDialog(context)
        dialog.setTitle(if (enable) R.string.titleOn else R.string.titleOff)
        dialog.setMessage(if (enable) R.string.messageOn else R.string.messageOff)
        dialog.setNegativeButton(R.string.btnCancel) { currentDialog, _ -> currentDialog.dismiss() }
        // The callback receives the enable value captured when this dialog was built. Cancel only
        // dismisses and never reports false.
        dialog.setPositiveButton(if (enable) R.string.btnConfirmOn else R.string.btnConfirmOff) { _, _ -> onConfirmed(enable) }
        dialog.contentView?.setBackgroundResource(if (enable) R.drawable.bgConfirmOn else R.drawable.bgConfirmOff)
        dialog.show()
    }
}
