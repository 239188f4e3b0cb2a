/*
 * A confirm-style alert dialog that installs the b0 content layout and offers builder-style
 * setters for its message TextView (ij) and a checkbox (x1). Each constructor sets the layout
 * before any setter can run. Each setter looks its view up again through contentView. If the view
 * is absent, the call does nothing but still returns the dialog, so calls can be chained.
 */
package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import com.galtator.R

open class CloudLanguageTipsDialog : BaseConfirmAlertDialog {

    constructor(context: Context) : super(context) {
        setContentLayout(R.layout.b0)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setContentLayout(R.layout.b0)
    }

    constructor(context : Context, cancelable : Boolean, cancelListener : DialogInterface.OnCancelListener?) : super(context,cancelable, cancelListener){
        setContentLayout(R.layout.b0)
    }

    /**
     * Overrides the base message view with the ij view inside this dialog's own layout.
     */
    override fun messageView(): TextView? = contentView?.findViewById(R.id.ij)

    /**
     * The narrowed return type keeps a chain that starts with setTitle typed as this class.
     */
    override fun setTitle(title: String?): CloudLanguageTipsDialog = apply { super.setTitle(title) }

    /**
     * All six aliases forward to setCheckBoxListener and so share the checkbox's single listener
     * slot. A later call replaces the earlier callback.
     */
    fun setCheckBoxChangeListener(checkBoxChange: (isChecked: Boolean) -> Unit) = setCheckBoxListener(checkBoxChange)
    fun setOnCheckedChange(checkBoxChange: (isChecked: Boolean) -> Unit) = setCheckBoxListener(checkBoxChange)
    fun onCheckedChange(checkBoxChange: (isChecked: Boolean) -> Unit) = setCheckBoxListener(checkBoxChange)
    fun onCheckChanged(checkBoxChange: (isChecked: Boolean) -> Unit) = setCheckBoxListener(checkBoxChange)
    fun setCheckListener(checkBoxChange: (isChecked: Boolean) -> Unit) = setCheckBoxListener(checkBoxChange)
    fun setCheckClickListener(checkBoxChange: (isChecked: Boolean) -> Unit) = setCheckBoxListener(checkBoxChange)

    fun setCheckBoxListener(checkBoxChange:(isChecked:Boolean)->Unit):CloudLanguageTipsDialog{
        // The callback drops the button view and passes on only the new state. It fires for user
        // taps and for programmatic changes to the checked state.
        contentView?.findViewById<CheckBox>(R.id.x1)?.setOnCheckedChangeListener { buttonView, isChecked ->
            checkBoxChange.invoke(isChecked)
        }
        return this
    }

    /**
     * Resolves the text through the dialog's context, then defers to setMessage.
     */
    fun setMessageRes(@StringRes message: Int): CloudLanguageTipsDialog {
        return setMessage(context.getString(message))
    }

    fun setMessage(message: CharSequence):CloudLanguageTipsDialog {
        contentView?.findViewById<TextView>(R.id.ij)?.text = message
        return this
    }

    /**
     * Hands the message TextView to the caller for styling that the setters do not cover. The
     * block is skipped when the view is missing.
     */
    fun configMessage(block: (messageTextView: TextView) -> Unit): CloudLanguageTipsDialog {
        contentView?.findViewById<TextView>(R.id.ij)?.let {
            block.invoke(it)
        }
        return this
    }

    /**
     * 设置内容提示文字颜色
     *
     * @param color 颜色值
     */
    fun setMessageColor(color: Int): CloudLanguageTipsDialog {
        contentView?.findViewById<TextView>(R.id.ij)?.setTextColor(color)
        return this
    }
}
