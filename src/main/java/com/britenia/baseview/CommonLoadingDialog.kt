/*
 * A dialog fragment that shows one loading text line in a transparent, undimmed window.
 * newInstance stores a DialogBean in the arguments, holding the ac theme and the cancelable flag.
 * The message lives in a field and is copied into the binding only when createContentView runs. A
 * setMessage call therefore takes effect only if it comes before the view is built.
 */
package com.britenia.baseview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.databinding.LayoutLoadingDialogBinding
import com.britenia.ability.utils.WindowUtils
import com.britenia.baseview.bean.DialogBean

class CommonLoadingDialog : BaseAlertDialog() {
    lateinit var binding: LayoutLoadingDialogBinding
    /**
     * The default text is the Mh string, read from the application instance when the dialog object
     * is constructed.
     */
    private var message: CharSequence = MainApplication.instance.resources.getString(R.string.Mh)
    override fun createContentView(): View {
        binding = LayoutLoadingDialogBinding.inflate(LayoutInflater.from(this@CommonLoadingDialog.activity))
        binding.loadingText.text = message
        return binding.root
    }

    override fun getWindowBackground(): Int {
        return R.drawable.M7
    }

    override fun onBindLayout(parentView: LinearLayout?) {
        parentView?.setPadding(0, 0, 0, 0)
    }

    fun setMessageRes(@StringRes content: Int) {
        setMessage(MainApplication.instance.resources.getString(content))
    }

    /**
     * Only stores the text. After createContentView has run, the shown label does not change.
     */
    fun setMessage(content: CharSequence) {
        message = content
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A zero dim amount leaves the screen behind the loader undarkened.
        dialog.window?.setDimAmount(0.0f)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.let { WindowUtils.setStatusBarTransparent(it, true) }
        return dialog
    }

    companion object {

        fun newInstance(cancelable: Boolean = true): CommonLoadingDialog {
            val fragment = CommonLoadingDialog()
            val args = Bundle()
            val dialogBean = DialogBean()
            dialogBean.setThemeId(R.style.ac)
            // The bean's message stays null, and the shown text comes from the message field
            // instead.
            dialogBean.setMessage(null)
            dialogBean.setCancelable(cancelable)
            args.putSerializable("DialogBean", dialogBean)
            fragment.arguments = args
            return fragment
        }
    }
}
