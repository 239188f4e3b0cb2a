/*
 * Shows a popup window with a title, a message and one confirm button, all three texts taken from
 * the constructor. The layout is set in init and bound in onViewCreated. The optional
 * ConfirmListener is read only when the button is tapped, so it can be set at any time before
 * then. armdeviceInfo_f supplies the animator built through armdevice_d.
 */
package cn.galtator.cloudphone.dialog

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.BaseDialogSingleButtonHintBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.armdevice_d
import razerdp.util.animation.armdevice_i

class SingleButtonHintPopup(
    context: Context?,
    private val title:String,
    private val content:String,
    private val confirmStr:String
) : BasePopupWindow(context) {
    fun interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * This stays null until setConfirmListener is called, and a tap with no listener still
     * dismisses the popup.
     */
    private var confirmListener: ConfirmListener? = null
    lateinit var mBinding : BaseDialogSingleButtonHintBinding

    init {
        q(R.layout.base_dialog_single_button_hint)
        e0(Gravity.CENTER)
    }

    override fun onViewCreated(contentView: View) {
        mBinding = BaseDialogSingleButtonHintBinding.bind(contentView);
        mBinding.buttonText.text = title;
        mBinding.contentText.text = content;
        mBinding.tvConfirm.text = confirmStr;
        // Tapping confirm notifies the listener and dismisses the popup.
        mBinding.tvConfirm.armdevice_ad {
            confirmListener?.onConfirm()
            dismiss()
        }
    }

    fun setConfirmListener(onConfirmClick: ConfirmListener) {
        this.confirmListener = onConfirmClick
    }

    override fun armdeviceInfo_f(): Animator {
        return armdevice_d.armdevice_c().armdevice_e(armdevice_i.armdevice_y).toShow()
    }

}
