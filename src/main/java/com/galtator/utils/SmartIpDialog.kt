/*
 * Shows a cancelable, untitled dialog built from layout R.layout.S, fills its title and content
 * views, and lets either R.id.Sx or R.id.Zb dismiss it. A report event is fired first, each time
 * show is called.
 */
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
            // apply returns the same context, so let builds the dialog on it after the event is
            // fired.
            Reporter.fireV2(REvent.phone_action_click("showSmartIp", "menu"))
        }.let {
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            val window = dialog.window
            // With a transparent window background, only what the inflated layout draws is
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Inflating with a null root means the root view's layout params from the XML are not
            // applied.
            val dialogView = LayoutInflater.from(it).inflate(R.layout.S, null)
            dialog.setContentView(dialogView)

            val dialogTitle = dialogView.findViewById<AppCompatTextView>(R.id.lB)
            val dialogContent = dialogView.findViewById<AppCompatTextView>(R.id.Tx)
            val dialogClose = dialogView.findViewById<AppCompatImageView>(R.id.Zb)
            val dialogCancel = dialogView.findViewById<AppCompatTextView>(R.id.Sx)
            dialogTitle.text = title
            dialogContent.text = content

            dialogCancel.clickWithTrigger{
                dialog.dismiss()
            }
            dialogClose.clickWithTrigger {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

}
