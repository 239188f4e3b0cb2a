package com.britenia.baseview

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A full-screen notice built step by step (icon, title, content, the pad code under it, cancel and
 * confirm buttons) on [CustomFullScreenMessageDialog]. A notice that does not auto-dismiss can only
 * be left through its buttons.
 */
class TipsDialog(context: Context) {

    private val dialog = CustomFullScreenMessageDialog(context)
    private var showCancel = true
    private var negativeText: CharSequence? = null
    private var negativeListener: ((TipsDialog, View) -> Unit)? = null

    val isShowing: Boolean get() = dialog.isShowing

    fun setIconRes(@DrawableRes iconRes: Int): TipsDialog = apply { dialog.setIconResource(iconRes) }

    fun setAutoDismiss(autoDismiss: Boolean): TipsDialog = apply { dialog.cancelable(autoDismiss) }

    fun setShowCancel(showCancel: Boolean): TipsDialog = apply { this.showCancel = showCancel }

    fun setContent(content: CharSequence): TipsDialog = apply { dialog.setMessage(content) }

    fun setSubContent(subContent: String): TipsDialog = apply { dialog.setPadCode(subContent) }

    fun setTitleRes(@StringRes titleRes: Int): TipsDialog = apply { dialog.setTitleText(titleRes) }

    fun setNegativeButton(@StringRes textRes: Int, listener: (TipsDialog, View) -> Unit): TipsDialog =
        setNegativeButton(dialog.context.getString(textRes), listener)

    fun setNegativeButton(text: CharSequence, listener: (TipsDialog, View) -> Unit): TipsDialog = apply {
        negativeText = text
        negativeListener = listener
    }

    fun setPositiveButton(@StringRes textRes: Int, listener: (TipsDialog, View) -> Unit): TipsDialog =
        setPositiveButton(dialog.context.getString(textRes), listener)

    fun setPositiveButton(text: CharSequence, listener: (TipsDialog, View) -> Unit): TipsDialog = apply {
        dialog.setPositiveButton(text) { _, view -> listener(this, view) }
    }

    /** Applies the buttons; [cancelOnTouchOutside] lets a tap beside the notice close it. */
    fun build(cancelOnTouchOutside: Boolean): TipsDialog = apply {
        val listener = negativeListener
        dialog.setNegativeButton(if (showCancel) negativeText else null) { _, view -> listener?.invoke(this, view) }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    fun show() = dialog.show()

    fun close() = dialog.dismiss()
}
