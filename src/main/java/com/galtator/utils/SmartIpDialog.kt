package com.galtator.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R

object SmartIpDialog {
    fun show(context: Context, title: String, content: String,) {
        context.apply {
            // Fires the report on every call, before the dialog is built.
            Reporter.fireV2(REvent.phone_action_click("showSmartIp", "menu"))
        }.let {
            val mDialog = Dialog(it)
            // Must come before setContentView; the window rejects feature requests once content
            // has been added.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog.setCancelable(true)
            val window = mDialog.window
            // Transparent window background so only the inflated layout's own background is drawn.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Inflated with no parent, so layout params on the layout's root are not applied.
            val mDialogView = LayoutInflater.from(it).inflate(R.layout.S, null)
            mDialog.setContentView(mDialogView)

            val dialogTitle = mDialogView.findViewById<AppCompatTextView>(R.id.lB)
            val dialogContent = mDialogView.findViewById<AppCompatTextView>(R.id.Tx)
            val dialogClose = mDialogView.findViewById<AppCompatImageView>(R.id.Zb)
            val dialogCancel = mDialogView.findViewById<AppCompatTextView>(R.id.Sx)
            dialogTitle.text = title
            dialogContent.text = content

            // The cancel text and the close icon both only dismiss; the dialog is also cancelable
            // by back or outside tap.
            dialogCancel.clickWithTrigger{
                mDialog.dismiss()
            }
            dialogClose.clickWithTrigger {
                mDialog.dismiss()
            }

            mDialog.show()
        }
    }

}
