/*
 * Shows warningText in a BubbleAttachPopupView styled with the red_bubble_bg colour for two
 * settings and with sizes 2, 16, 8 and 2 passed through armdevice_i.armdevice_q. Tapping the text
 * dismisses the popup.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.armdevice_i
import com.galtator.R

class RedBubbleTipPopup(
    context: Context,
    val warningText: String
) : BubbleAttachPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        armdeviceInfo_e(ColorUtils.getColor(R.color.red_bubble_bg))
        armdeviceInfo_h(armdevice_i.armdevice_q(context, 2f))
        armdeviceInfo_g(ColorUtils.getColor(R.color.red_bubble_bg))
        armdeviceInfo_d(armdevice_i.armdevice_q(context, 16f))
        armdeviceInfo_b(armdevice_i.armdevice_q(context, 8f))
        // tv_content is looked up after super.onCreate, in the layout named by getImplLayoutId.
        val tvContent = findViewById<TextView>(R.id.tv_content)
        armdeviceInfo_c(armdevice_i.armdevice_q(context, 2f))
        tvContent.text = warningText
        tvContent.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_red_bubble_tip
}
