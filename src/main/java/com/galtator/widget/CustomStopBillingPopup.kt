/*
 * Builds a bubble popup with a fixed stop-billing tip. It follows the same steps as
 * CustomBubbleAttachPopup: it passes the stop_billing_bubble_bg colour and armdevice_q-derived
 * values to the armdeviceInfo_ setters and shows stop_billing_tip. The text has no format
 * arguments, so the constructor needs only a context. Tapping the text calls armdevice_u().
 */
package com.galtator.widget

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.galtator.R

class CustomStopBillingPopup(context: Context) : BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.layout_custom_stop_billing_popup

    override fun armdevice_al() {
        super.armdevice_al()
        armdeviceInfo_e(ColorUtils.getColor(R.color.stop_billing_bubble_bg))
        armdeviceInfo_h(XPopupUtils.armdevice_q(context, 2f))
        armdeviceInfo_g(ColorUtils.getColor(R.color.stop_billing_bubble_bg))
        armdeviceInfo_d(XPopupUtils.armdevice_q(context, 16f))
        armdeviceInfo_b(XPopupUtils.armdevice_q(context, 8f))
        val llContainer = findViewById<TextView>(R.id.tv_bubble_content)
        armdeviceInfo_c(XPopupUtils.armdevice_q(context, 2f))
        llContainer.text = resources.getString(R.string.stop_billing_tip)
        llContainer.setOnClickListener { armdevice_u() }
    }

    companion object {
        private const val TAG = "CustomStopBillingPopup"
    }
}
