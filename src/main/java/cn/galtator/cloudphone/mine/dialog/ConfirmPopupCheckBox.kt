/*
 * Centered confirmation popup with an optional title, a message, an optional illustration, a
 * checkbox, and cancel and confirm buttons. Both callbacks receive the popup and the checkbox
 * state at click time. onCreate binds the layout returned by getImplLayoutId, which is
 * contentLayout, so a custom contentLayout must contain the views that PopupConfirmCheckboxBinding
 * expects.
 */
package cn.galtator.cloudphone.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.PopupConfirmCheckboxBinding

@SuppressLint("ViewConstructor")
class ConfirmPopupCheckBox(
    context: Context,
    val title: String?,
    val content: String,
    val cancel: String?,
    val confirm: String?,
    @LayoutRes val illustrationLayout: Int = 0,
    @LayoutRes val contentLayout: Int = R.layout.popup_content,
    val alignTopStart: Boolean = false,
    val onCancel: ((popup: ConfirmPopupCheckBox, isCheckBoxChecked: Boolean) -> Unit)? = null,
    /**
     * 点击确定按钮之后会自动dismiss这个弹窗
     */
    val onConfirmClick: ((popup: ConfirmPopupCheckBox, isCheckBoxChecked: Boolean) -> Unit)? = null
) : CenterPopupView(context) {

    lateinit var binding: PopupConfirmCheckboxBinding

    override fun onCreate() {
        super.onCreate()
        binding = PopupConfirmCheckboxBinding.bind(popupImplView)

        binding.confirmText1.visible(title.isNullOrBlank().not())
        binding.confirmText1.text = title

        // The content moves to the top-start corner only when its layout params are FrameLayout
        // params; otherwise it stays centered.
        if (alignTopStart) {
            (popupImplView.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.gravity = Gravity.TOP or Gravity.START
                popupImplView.layoutParams = it
            }
        }


        binding.confirmFrame.visible(illustrationLayout != 0)
        // Zero means no illustration: the frame is hidden and nothing is inflated into it.
        if (illustrationLayout != 0) {
            LayoutInflater.from(context)
                .inflate(illustrationLayout, binding.confirmFrame, true)
        }

        binding.confirmText2.text = content

        binding.confirmText3.visible(cancel.isNullOrBlank().not())
        binding.confirmText3.text = cancel
        binding.confirmText3.clickWithTrigger { this.dismiss() }
        // clickWithTrigger replaces the listener set just above, so when onCancel is given, cancel
        // no longer dismisses the popup and the callback must do so itself.
        onCancel?.let {
            binding.confirmText3.clickWithTrigger {
                onCancel.invoke(this, binding.confirmCheckBox.isChecked)
            }
        }

        binding.popupText.text = confirm
        binding.popupText.visible(confirm.isNullOrBlank().not())
        // The popup dismisses after the callback, and also when onConfirmClick is null.
        binding.popupText.clickWithTrigger {
            onConfirmClick?.invoke(this, binding.confirmCheckBox.isChecked)
            this.dismiss()
        }
    }

    override fun getImplLayoutId(): Int = contentLayout
}
