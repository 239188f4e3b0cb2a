/*
 * Shows a centered two-button confirmation popup that fades in and cannot be closed by tapping
 * outside it. The four constructor strings are written into the bound layout once the content view
 * is created, and the click handlers are wired at that same moment. Cancel and confirm each run
 * their optional listener first and then dismiss the popup. The close icon only dismisses, so
 * neither listener fires.
 */
package cn.galtator.cloudphone.dialog

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.BaseDialogDoubleButtonHintBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

/**
 * 双按钮弹窗
 */
class DoubleButtonHintPopup(
    context: Context?,
    private val title: String,
    private val content: String,
    private val cancelStr: String,
    private val confirmStr: String
) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated, so reading it before the content view is created throws, since it
     * is lateinit.
     */
    lateinit var mBinding: BaseDialogDoubleButtonHintBinding

    /**
     * Both listeners are read only when a button is clicked, so setting them any time before the
     * click is enough, and unset ones are simply skipped.
     */
    private var onConfirmListener: OnConfirmClickListener? = null
    private var onCancelListener: OnCancelClickListener? = null

    init {
        setContentView(R.layout.base_dialog_double_button_hint)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.CENTER)
    }

    override fun onCreateShowAnimation(): Animator = AnimationHelper.asAnimation().withAlpha(
        AlphaConfig.IN).toShow()

    override fun onViewCreated(contentView: View) {
        mBinding = BaseDialogDoubleButtonHintBinding.bind(contentView)
        mBinding.rightText.text = title
        mBinding.leftText.text = content
        mBinding.tvCancel.text = cancelStr
        mBinding.tvConfirm.text = confirmStr

        bindClickListeners()
    }

    private fun bindClickListeners() = with(mBinding) {
        tvCancel.clickWithTrigger {
            onCancelListener?.onCancel()
            dismiss()
        }
        tvConfirm.clickWithTrigger {
            onConfirmListener?.onConfirm()
            dismiss()
        }
        ivClose.clickWithTrigger {
          dismiss()
        }
    }

    fun setOnCancelClickListener(onCancelClick: OnCancelClickListener) {
        onCancelListener = onCancelClick
    }

    fun setOnConfirmClickListener(onConfirmClick: OnConfirmClickListener) {
        onConfirmListener = onConfirmClick
    }

    fun interface OnCancelClickListener {
        fun onCancel()
    }

    fun interface OnConfirmClickListener {
        fun onConfirm()
    }
}
