package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.galtator.R

/**
 * Title, message, cancel (negative) and confirm (positive) buttons, set through the builder names
 * of [BaseConfirmAlertDialog]; the message is the R.id.D6 text in the content area.
 */
open class MessageAlertDialog : BaseConfirmAlertDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) :
        super(context, cancelable, cancelListener)

    init {
        addContent(TextView(context).apply {
            id = R.id.D6
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        })
        applySourceDialogStyle()
    }

    override fun setTitle(title: String?): MessageAlertDialog = apply { super.setTitle(title) }

    override fun cancelable(cancelable: Boolean): MessageAlertDialog = apply { super.cancelable(cancelable) }

    fun setMessage(message: CharSequence?): MessageAlertDialog = apply { messageView()?.text = message }

    /** The icon stands above the message text. */
    fun setIcon(@DrawableRes icon: Int): MessageAlertDialog =
        apply { messageView()?.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0) }
}
