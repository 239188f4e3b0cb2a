/*
 * Extends the confirm dialog with a message view and a checkbox: init inflates layout M into the
 * parent's x6 container, and the setters write into D6 and B6 found under rootView(). Its
 * three-argument confirm listener also receives the checkbox state at click time, and unlike the
 * parent's, it never dismisses by itself. showDialog and dismissDialog check and clear
 * cancelListener2 the way the parent handles cancelListener, then defer to the parent versions.
 */
package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.ability.base.SafeClickListener

/**
 * 确定或取消或提示
 *
 */
open class BaseConfirmTipsDialog : BaseConfirmAlertDialog {

    private var cancelListener2: ((BaseAlertDialogKt, View) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    init {
        inflateContent(R.layout.M)
    }

    fun setMessage(@StringRes message: Int): BaseConfirmTipsDialog {
        return setMessage(context.getString(message))
    }

    /**
     * For a non-null message this member takes precedence over the setMessage extensions; it
     * writes the D6 view directly rather than through messageView().
     */
    fun setMessage(message: CharSequence): BaseConfirmTipsDialog {
        rootView()?.findViewById<TextView>(R.id.D6)?.text = message
        return this
    }

    fun modifyMessage(block: (TextView) -> Unit): BaseConfirmTipsDialog {
        rootView()?.findViewById<TextView>(R.id.D6)?.let(block)
        return this
    }

    fun setCheckBoxText(@StringRes text: Int): BaseConfirmTipsDialog {
        return setCheckBoxText(context.getString(text))
    }

    /**
     * Null or empty text hides the checkbox, but the confirm handler still reads its checked
     * state.
     */
    fun setCheckBoxText(text: CharSequence?): BaseConfirmTipsDialog {
        val checkBox = rootView()?.findViewById<CheckBox>(R.id.B6)
        if (text.isNullOrEmpty()) {
            checkBox?.visibility = View.GONE
        } else {
            checkBox?.visibility = View.VISIBLE
            checkBox?.text = text
        }
        return this
    }

    /**
     * As in the parent, 0 hides the confirm view; the three-argument listener type keeps these
     * overloads apart from the parent's two-argument ones.
     */
    fun setConfirmClickListener(@StringRes text: Int = 0, listener: ((BaseAlertDialogKt, View, Boolean) -> Unit)?): BaseConfirmTipsDialog {
        val textStr = if (text == 0) {
            null
        } else {
            context.getString(text)
        }
        return setConfirmClickListener(textStr, listener)
    }

    fun setConfirmClickListener(text: String? = null, listener: ((BaseAlertDialogKt, View, Boolean) -> Unit)?): BaseConfirmTipsDialog {
        val confirmText = rootView()?.findViewById<TextView>(R.id.v6)
        if (text != null) {
            confirmText?.text = text
            confirmText?.visibility = View.VISIBLE
        } else {
            confirmText?.visibility = View.GONE
        }
        if (listener == null) {
            confirmText?.setOnClickListener(null)
        } else {
            confirmText?.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    // The checkbox is read at click time, and B6 must exist or the !! throws; no
                    // dismiss follows, whatever autoDismiss is.
                    val checkBox = rootView()?.findViewById<CheckBox>(R.id.B6)
                    listener(this@BaseConfirmTipsDialog, v!!, checkBox!!.isChecked)
                }
            })
        }
        return this
    }

    override fun dismissDialog() {
        // 清除cancelListener
        cancelListener2 = null
        super.dismissDialog()
    }

    /**
     * Installs a plain dismiss on the cancel view when cancelListener2 is null; the parent's
     * showDialog then makes the same check against its own cancelListener.
     */
    override fun showDialog() {
        if (cancelListener2 == null) {
            rootView()?.findViewById<TextView>(R.id.t6)?.setOnClickListener { dismissDialog() }
        }
        super.showDialog()
    }

}
