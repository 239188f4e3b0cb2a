package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt

/**
 * Title, message, cancel (negative) and confirm (positive) buttons. Every setter returns this dialog
 * so calls chain; both buttons close the dialog after their listener runs while [autoDismiss] is
 * true, and a null listener only closes it.
 */
open class MessageAlertDialog : BaseConfirmAlertDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) :
        super(context, cancelable, cancelListener)

    init {
        // The message view sits in the content area as R.id.D6, where the source style finds it.
        addContent(TextView(context).apply {
            id = R.id.D6
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        })
        applySourceDialogStyle()
    }

    private fun messageView(): TextView? = rootView()?.findViewById(R.id.D6)

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        setDialogTitle(title ?: "")
    }

    override fun setTitle(@StringRes titleId: Int) {
        super.setTitle(titleId)
        setDialogTitle(titleId)
    }

    fun setTitle(title: String?): MessageAlertDialog = title(title)
    fun setTitleText(title: CharSequence?): MessageAlertDialog = title(title)
    fun titleRes(@StringRes title: Int): MessageAlertDialog = title(context.getString(title))
    fun title(@StringRes title: Int): MessageAlertDialog = titleRes(title)
    fun title(title: CharSequence?): MessageAlertDialog = apply { setDialogTitle(title ?: "") }

    fun message(message: CharSequence?): MessageAlertDialog = apply { messageView()?.text = message }
    fun message(@StringRes message: Int): MessageAlertDialog = message(context.getString(message))
    fun message(block: (TextView) -> Unit): MessageAlertDialog = apply { messageView()?.let(block) }
    fun setMessage(message: CharSequence?): MessageAlertDialog = message(message)
    fun setMessage(@StringRes message: Int): MessageAlertDialog = message(message)
    fun setMessageText(message: CharSequence?): MessageAlertDialog = message(message)
    fun setContent(content: CharSequence?): MessageAlertDialog = message(content)

    open fun setConfirmButton(text: String?, listener: ((BaseAlertDialogKt, View) -> Unit)?): BaseConfirmAlertDialog =
        setConfirmClickListener(text) { dialog, view -> listener?.invoke(dialog, view) }

    fun setConfirmButton(@StringRes text: Int, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        positiveButton(context.getString(text), listener)

    fun positiveButton(text: CharSequence?, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        apply { setConfirmButton(text?.toString(), listener) }

    fun positiveButton(@StringRes text: Int, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        positiveButton(context.getString(text), listener)

    fun positiveButtonText(text: CharSequence?, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        positiveButton(text, listener)

    fun setPositiveButton(text: CharSequence?, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        positiveButton(text, listener)

    fun setPositiveButton(@StringRes text: Int, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        positiveButton(text, listener)

    fun negativeButton(text: CharSequence?, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        apply {
            setCancelClickListener(text) { dialog, view ->
                listener?.invoke(dialog, view)
                if (autoDismiss) dismiss()
            }
        }

    fun negativeButton(@StringRes text: Int, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        negativeButton(context.getString(text), listener)

    fun negativeButtonText(text: CharSequence?, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        negativeButton(text, listener)

    fun setNegativeButton(text: CharSequence?, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        negativeButton(text, listener)

    fun setNegativeButton(@StringRes text: Int, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        negativeButton(text, listener)

    fun setCancelButton(text: CharSequence?, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        negativeButton(text, listener)

    fun setCancelButton(@StringRes text: Int, listener: ((BaseAlertDialogKt, View) -> Unit)?): MessageAlertDialog =
        negativeButton(text, listener)

    override fun cancelable(cancelable: Boolean): MessageAlertDialog = apply { super.cancelable(cancelable) }

    fun canceledOnTouchOutside(cancelable: Boolean): MessageAlertDialog = apply { setCanceledOnTouch(cancelable) }

    /** False keeps the dialog open on back and on taps outside it. */
    fun setDismissible(dismissible: Boolean): MessageAlertDialog = cancelable(dismissible).canceledOnTouchOutside(dismissible)

    fun autoDismiss(autoDismiss: Boolean): MessageAlertDialog = apply { this.autoDismiss = autoDismiss }
}
