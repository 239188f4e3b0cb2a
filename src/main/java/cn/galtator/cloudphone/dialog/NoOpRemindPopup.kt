/*
 * Shows a popup with cancel and confirm buttons. Each button passes the popup itself to the
 * caller's callback, so the caller decides whether to dismiss it. The companion show() builds the
 * popup through XPopup.Builder with armdevice_ao(false) and returns the shown BasePopupView.
 */
package cn.galtator.cloudphone.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.PopupNoOpRemindBinding

@SuppressLint("ViewConstructor")
class NoOpRemindPopup(
    context: Context,
    val onLeftClick: (NoOpRemindPopup) -> Unit,
    val onRightClick: (NoOpRemindPopup) -> Unit
) : CenterPopupView(context) {
    companion object {
        fun show(
            context: Context,
            onLeftClick: (NoOpRemindPopup) -> Unit,
            onRightClick: (NoOpRemindPopup) -> Unit
        ): BasePopupView {
            return XPopup.Builder(context)
                .armdevice_ao(false)
                .asCustom(NoOpRemindPopup(context, onLeftClick, onRightClick))
                .show()
        }
    }

    lateinit var binding: PopupNoOpRemindBinding
    override fun onCreate() {
        super.onCreate()
        // binding is assigned only here, so reading it before onCreate runs throws, as with any
        // unset lateinit property.
        binding = PopupNoOpRemindBinding.bind(popupImplView)
        binding.tvDialogCancel.armdevice_ad { onLeftClick(this) }
        binding.tvDialogConfirm.armdevice_ad { onRightClick(this) }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_no_op_remind
}
