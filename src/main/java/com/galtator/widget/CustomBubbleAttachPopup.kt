/*
 * Builds a bubble popup that shows a tip containing a given time. After super.armdevice_al(), it
 * passes the bubble_attach_bg colour and values that XPopupUtils.armdevice_q computes from the
 * context to the armdeviceInfo_ setters. It then fills tv_bubble_content with
 * bubble_attach_time_tip and calls armdevice_u() when that text is tapped.
 */
package com.galtator.widget

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.galtator.R

class CustomBubbleAttachPopup constructor(context: Context, val time: String) : BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.layout_custom_bubble_attach_popup

    override fun armdevice_al() {
        super.armdevice_al()
        armdeviceInfo_e(ColorUtils.getColor(R.color.bubble_attach_bg))
        armdeviceInfo_h(XPopupUtils.armdevice_q(context, 2f))
        armdeviceInfo_g(ColorUtils.getColor(R.color.bubble_attach_bg))
        armdeviceInfo_d(XPopupUtils.armdevice_q(context, 16f))
        armdeviceInfo_b(XPopupUtils.armdevice_q(context, 8f))
        // Despite its name, this is the TextView that holds the tip.
        val llContainer = findViewById<TextView>(R.id.tv_bubble_content)
        armdeviceInfo_c(XPopupUtils.armdevice_q(context, 2f))
        // time is the format argument of bubble_attach_time_tip.
        llContainer.text = resources.getString(R.string.bubble_attach_time_tip, time)
        llContainer.setOnClickListener { armdevice_u() }
    }
}
