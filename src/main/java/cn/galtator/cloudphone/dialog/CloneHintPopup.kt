/*
 * Shows a line of white hint text in a bottom-gravity popup with a transparent background.
 * mBinding is set only in onViewCreated, so calling showText before then throws
 * UninitializedPropertyAccessException.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.galtator.R
import com.galtator.databinding.BaseDialogHintBinding
import razerdp.basepopup.BasePopupWindow

class CloneHintPopup(context: Context?) : BasePopupWindow(context) {
    lateinit var mBinding: BaseDialogHintBinding

    init {
        setContentView(R.layout.a0)
        setPopupGravity(Gravity.BOTTOM)
        setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(contentView: View) {
        mBinding = BaseDialogHintBinding.bind(contentView)
        mBinding.tvHint.setTextColor(Color.WHITE)
    }

    fun showText(text: String) {
        mBinding.tvHint.text = text
    }
}
