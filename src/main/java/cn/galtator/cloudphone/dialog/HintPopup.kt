/*
 * A bottom-anchored popup on a transparent background that shows a single hint text. The view
 * binding is created in `onViewCreated` from the content view set in `init`.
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

class HintPopup(context: Context?) : BasePopupWindow(context) {
    lateinit var mBinding: BaseDialogHintBinding

    init {
        setContentView(R.layout.O)
        setPopupGravity(Gravity.BOTTOM)
        setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(contentView: View) {
        mBinding = BaseDialogHintBinding.bind(contentView)
    }

    /**
     * `mBinding` is lateinit, so calling this before `onViewCreated` has run throws.
     */
    fun setText(text: String) {
        mBinding.tvHint.text = text
    }

}
