/*
 * Builds a two-button confirm dialog on top of BaseAlertDialogKt: the init block sets layout K as
 * content, and the setters find views under rootView() by id and write text, visibility and click
 * handlers into them. The confirm view runs its listener and then dismisses while autoDismiss is
 * true. The cancel view's listener is kept in cancelListener, so showDialog installs a plain
 * dismiss only when none was given, and dismissDialog clears it again. The extension functions at
 * the end are alias names that all lead into title, message, positiveButton or negativeButton.
 * Each returns the receiver typed as its own subclass, so chains keep working.
 */
package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.utils.Dimens
import com.britenia.ability.base.SafeClickListener

/**
 * 确定或取消
 *
 */
open class BaseConfirmAlertDialog : BaseAlertDialogKt {
    /**
     * Set by setCancelClickListener and read by showDialog; null means the cancel view gets a
     * plain dismiss when shown. It is cleared in dismissDialog, so after one dismissal the next
     * showDialog replaces whatever cancel handler was there with that plain dismiss.
     */
    private var cancelListener: ((BaseAlertDialogKt, View) -> Unit)? = null

    /**
     * Read inside the confirm click handler at click time, not when the handler is set, so
     * changing it after setConfirmClickListener still takes effect.
     */
    var autoDismiss: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    /**
     * Runs after the superclass constructor, so layout K is in place before any setter looks up
     * its views, whichever constructor was used; the subclass init then builds on this layout.
     */
    init {
        setContentLayout(R.layout.K)
    }

    /**
     * A text of 0 counts as no text and hides the cancel view; any other id is resolved through
     * context.getString before the CharSequence overload is called.
     */
    fun setCancelClickListener(@StringRes text: Int = 0, listener: ((BaseAlertDialogKt, View) -> Unit)?): BaseConfirmAlertDialog {
        val textStr = if (text == 0) {
            null
        } else {
            context.getString(text)
        }
        return setCancelClickListener(textStr, listener)
    }

    /** Where the message text goes; subclasses with another layout point elsewhere. */
    open fun messageView(): TextView? = rootView()?.findViewById(R.id.D6)

    /**
     * Passes the title to the platform dialog and also writes it into the E6 view; a null title
     * becomes an empty string there, so the old text is cleared rather than kept.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        setDialogTitle(title ?: "")
    }

    override fun setTitle(@StringRes titleId: Int) {
        super.setTitle(titleId)
        setDialogTitle(titleId)
    }

    /**
     * The cast makes this call the CharSequence override above; without it, overload resolution
     * would pick this String overload again and recurse.
     */
    open fun setTitle(title: String?): BaseConfirmAlertDialog = apply { setTitle(title as CharSequence?) }

    /**
     * Wraps the nullable listener in a lambda that is never null, so the confirm view always gets
     * a click handler: with listener = null a click still dismisses while autoDismiss is true,
     * whereas setConfirmClickListener(text, null) removes the handler and the click does nothing.
     */
    open fun setConfirmButton(text: String?, listener: ((BaseAlertDialogKt, View) -> Unit)?): BaseConfirmAlertDialog =
        setConfirmClickListener(text) { dialog, view -> listener?.invoke(dialog, view) }

    /**
     * Narrows the return type so cancelable can sit in a BaseConfirmAlertDialog chain.
     */
    override fun cancelable(cancelable: Boolean): BaseConfirmAlertDialog = apply { super.cancelable(cancelable) }

    /** The confirm button no longer closes the dialog; its listener does. */
    fun manualDismiss(): BaseConfirmAlertDialog = apply { autoDismiss = false }

    fun cancelableOnOutside(cancelable: Boolean): BaseConfirmAlertDialog = apply { setCanceledOnTouch(cancelable) }

    fun setDismissListener(listener: () -> Unit): BaseConfirmAlertDialog = apply { setOnDismissListener { listener() } }

    /**
     * Throws a NullPointerException if rootView() is null or the layout has no v6 view; the other
     * setters skip the work in that case.
     */
    fun confirmButton(): TextView {
        return rootView()?.findViewById<TextView>(R.id.v6)!!
    }

    /**
     * Text and listener are handled separately: null text hides the view but keeps the listener,
     * and a null listener removes the click handler, after which showDialog installs a plain
     * dismiss because cancelListener is then null.
     */
    fun setCancelClickListener(text: CharSequence? = null, listener: ((BaseAlertDialogKt, View) -> Unit)?): BaseConfirmAlertDialog {
        cancelListener = listener
        val cancelText = rootView()?.findViewById<TextView>(R.id.t6)
        if (text != null) {
            cancelText?.text = text
            cancelText?.visibility = View.VISIBLE
        } else {
            cancelText?.visibility = View.GONE
        }
        if (listener == null) {
            cancelText?.setOnClickListener(null)
        } else {
            // Unlike the confirm handler, this never dismisses by itself; the listener has to call
            // dismiss if the dialog should close.
            cancelText?.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    listener(this@BaseConfirmAlertDialog, v!!)
                }
            })
        }
        return this
    }

    /**
     * As with the cancel overload, 0 stands for no text and hides the confirm view;
     * setConfirmClickListener(0) { … } attaches a listener to a hidden view.
     */
    fun setConfirmClickListener(@StringRes text: Int = 0, listener: ((BaseAlertDialogKt, View) -> Unit)?): BaseConfirmAlertDialog {
        val textStr = if (text == 0) {
            null
        } else {
            context.getString(text)
        }
        return setConfirmClickListener(textStr, listener)
    }

    open fun setConfirmClickListener(text: String? = null, listener: ((BaseAlertDialogKt, View) -> Unit)?): BaseConfirmAlertDialog {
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
                    listener(this@BaseConfirmAlertDialog, v!!)
                    // Checked after the listener returns, so the listener still sees an open
                    // dialog; manualDismiss or autoDismiss(false) leave closing to the listener.
                    if (autoDismiss) {
                        dismiss()
                    }
                }
            })
        }
        return this
    }

    /**
     * The x6 ViewGroup is passed only for layout params, with attachToRoot false, and the view is
     * then attached through addContent, so it is added exactly once.
     */
    fun inflateContent(@LayoutRes layout: Int): BaseConfirmAlertDialog {
        return addContent(LayoutInflater.from(context).inflate(layout, rootView()?.findViewById<ViewGroup>(R.id.x6), false))
    }

    /**
     * Appends after any existing children of x6, so repeated calls stack views rather than
     * replacing them; does nothing when rootView() or x6 is missing.
     */
    fun addContent(contentView: View): BaseConfirmAlertDialog {
        rootView()?.findViewById<ViewGroup>(R.id.x6)?.addView(contentView)
        return this
    }

    fun setDialogTitle(@StringRes title: Int): BaseConfirmAlertDialog {
        return setDialogTitle(context.getString(title))
    }

    /**
     * Writes only the E6 view; unlike setTitle, it does not pass the title to the platform dialog.
     */
    fun setDialogTitle(title: CharSequence): BaseConfirmAlertDialog {
        rootView()?.findViewById<TextView>(R.id.E6)?.text = title
        return this
    }

    /**
     * Clears cancelListener before the superclass dismisses, which makes the next showDialog fall
     * back to a plain dismiss on the cancel view.
     */
    override fun dismissDialog() {
        // 清除cancelListener
        cancelListener = null
        super.dismissDialog()
    }

    /**
     * Runs before super.showDialog, so the cancel view already has a handler when the dialog
     * appears; a listener set through setCancelClickListener is left in place.
     */
    override fun showDialog() {
        //如果有设置cancelClickListener，则不监听取消事件
        if (cancelListener == null) {
            rootView()?.findViewById<TextView>(R.id.t6)?.setOnClickListener { dismissDialog() }
        }
        super.showDialog()
    }

    /**
     * Restyles an already built dialog in one of two variants, and the warning flag picks the
     * first number of each pair: warning = true gives side margins of Dimens.dp(18) and padding 20
     * by 22, while false gives 42 and 23 by 23. Returns early if rootView() is null.
     */
    fun applySourceDialogStyle(warning: Boolean = false) {
        val root = rootView() ?: return
        val horizontal = Dimens.dp(if (warning) 18 else 42)
        val padX = Dimens.dp(if (warning) 20 else 23)
        val padY = Dimens.dp(if (warning) 22 else 23)
        val buttonTop = Dimens.dp(if (warning) 16 else 9)
        // The root's layout params must be MarginLayoutParams;
        // updateLayoutParams<MarginLayoutParams> casts them and throws if they are of another
        // type.
        root.updateLayoutParams<MarginLayoutParams> {
            leftMargin = horizontal
            rightMargin = horizontal
        }
        root.setPadding(padX, padY, padX, padY)
        root.setBackgroundResource(R.drawable.xh)

        // E6 is taken to exist here. With warning the title is centred at 17sp; otherwise it is
        // start-aligned, vertically centred and 14sp.
        root.findViewById<TextView>(R.id.E6).apply {
            minimumHeight = Dimens.dp(22)
            setTextColor(context.getColor(R.color.n2))
            updateLayoutParams { width = ViewGroup.LayoutParams.MATCH_PARENT }
            gravity = if (warning) Gravity.CENTER else (Gravity.START or Gravity.CENTER_VERTICAL)
            textSize = if (warning) 17f else 14f
        }

        // x6 and the cancel view both get buttonTop as their top margin, 16 in the warning variant
        // and 9 otherwise.
        root.findViewById<View>(R.id.x6).updateLayoutParams<MarginLayoutParams> {
            topMargin = buttonTop
        }

        // The message view is optional here, hence the safe call; only layouts that contain D6 are
        // restyled.
        root.findViewById<TextView>(R.id.D6)?.apply {
            textSize = 14f
            setTextColor(context.getColor(R.color.o2))
            setPadding(0, 0, 0, 0)
        }

        val cancel = root.findViewById<TextView>(R.id.t6)
        cancel.updateLayoutParams<MarginLayoutParams> {
            topMargin = buttonTop
        }
        cancel.setBackgroundResource(R.drawable.Hf)
        cancel.setTextColor(context.getColor(R.color.n2))
        val confirm = confirmButton()
        // In the warning variant the confirm view keeps its current background; only the normal
        // variant replaces it.
        if (!warning) {
            confirm.setBackgroundResource(R.drawable.Gf)
        }
        // Both buttons get the same minimum height, 44 for warning and 43 otherwise, and equal
        // padding of 8 by 4.
        listOf(cancel, confirm).forEach { button ->
            button.minimumHeight = Dimens.dp(if (warning) 44 else 43)
            button.setPadding(Dimens.dp(8), Dimens.dp(4), Dimens.dp(8), Dimens.dp(4))
        }
    }

}

/*
 * The builder names callers chain on any confirm dialog. Each returns the dialog it was called on,
 * typed as such. The confirm (positive) button closes the dialog after its listener while
 * autoDismiss is true; the cancel (negative) button leaves closing to its listener, and without a
 * listener it just closes.
 */
typealias DialogButtonListener = ((BaseAlertDialogKt, View) -> Unit)?

fun <T : BaseConfirmAlertDialog> T.title(title: CharSequence?): T = apply { setDialogTitle(title ?: "") }
/**
 * Each title alias resolves string ids through context.getString and ends in title(CharSequence?),
 * which writes only the E6 view and turns null into an empty string.
 */
fun <T : BaseConfirmAlertDialog> T.title(@StringRes title: Int): T = title(context.getString(title))
fun <T : BaseConfirmAlertDialog> T.titleRes(@StringRes title: Int): T = title(title)
fun <T : BaseConfirmAlertDialog> T.setTitleRes(@StringRes title: Int): T = title(title)
fun <T : BaseConfirmAlertDialog> T.setTitleText(title: CharSequence?): T = title(title)

/**
 * The message aliases all end here and write through messageView(), so a subclass that overrides
 * it redirects every alias; with no such view they do nothing.
 */
fun <T : BaseConfirmAlertDialog> T.message(message: CharSequence?): T = apply { messageView()?.text = message }
fun <T : BaseConfirmAlertDialog> T.message(@StringRes message: Int): T = message(context.getString(message))
/**
 * Hands the message view itself to block, for example for styling; block is not called when
 * messageView() returns null.
 */
fun <T : BaseConfirmAlertDialog> T.message(block: (TextView) -> Unit): T = apply { messageView()?.let(block) }
/** An icon over the title (the E6 text). */
fun <T : BaseConfirmAlertDialog> T.setIcon(@DrawableRes icon: Int): T =
    apply { rootView()?.findViewById<TextView>(R.id.E6)?.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0) }
fun <T : BaseConfirmAlertDialog> T.messageRes(@StringRes message: Int): T = message(message)
fun <T : BaseConfirmAlertDialog> T.setMessage(message: CharSequence?): T = message(message)
fun <T : BaseConfirmAlertDialog> T.setMessage(@StringRes message: Int): T = message(message)
fun <T : BaseConfirmAlertDialog> T.setMessageRes(@StringRes message: Int): T = message(message)
fun <T : BaseConfirmAlertDialog> T.setMessageText(message: CharSequence?): T = message(message)
fun <T : BaseConfirmAlertDialog> T.setContent(content: CharSequence?): T = message(content)
fun <T : BaseConfirmAlertDialog> T.setContent(@StringRes content: Int): T = message(content)
fun <T : BaseConfirmAlertDialog> T.setContentText(content: CharSequence?): T = message(content)
fun <T : BaseConfirmAlertDialog> T.content(content: CharSequence?): T = message(content)
fun <T : BaseConfirmAlertDialog> T.content(@StringRes content: Int): T = message(content)

/**
 * Goes through setConfirmButton, so a null listener still leaves a handler that auto-dismisses;
 * null text hides the confirm view.
 */
fun <T : BaseConfirmAlertDialog> T.positiveButton(text: CharSequence?, listener: DialogButtonListener = null): T =
    apply { setConfirmButton(text?.toString(), listener) }
fun <T : BaseConfirmAlertDialog> T.positiveButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    positiveButton(context.getString(text), listener)
fun <T : BaseConfirmAlertDialog> T.positiveButtonText(text: CharSequence?, listener: DialogButtonListener = null): T =
    positiveButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setPositiveButton(text: CharSequence?, listener: DialogButtonListener = null): T =
    positiveButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setPositiveButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    positiveButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setPositiveText(text: CharSequence?, listener: DialogButtonListener = null): T =
    positiveButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setConfirmButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    positiveButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.rightButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    positiveButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setRightButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    positiveButton(text, listener)

/**
 * A null listener is replaced by one that dismisses, so cancelListener is never null after this
 * call and showDialog keeps this handler.
 */
fun <T : BaseConfirmAlertDialog> T.negativeButton(text: CharSequence?, listener: DialogButtonListener = null): T =
    apply { setCancelClickListener(text, listener ?: { dialog, _ -> dialog.dismiss() }) }
fun <T : BaseConfirmAlertDialog> T.negativeButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    negativeButton(context.getString(text), listener)
fun <T : BaseConfirmAlertDialog> T.negativeButtonText(text: CharSequence?, listener: DialogButtonListener = null): T =
    negativeButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setNegativeButton(text: CharSequence?, listener: DialogButtonListener = null): T =
    negativeButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setNegativeButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    negativeButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setNegativeText(text: CharSequence?, listener: DialogButtonListener = null): T =
    negativeButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setCancelButton(text: CharSequence?, listener: DialogButtonListener = null): T =
    negativeButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setCancelButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    negativeButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.leftButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    negativeButton(text, listener)
fun <T : BaseConfirmAlertDialog> T.setLeftButton(@StringRes text: Int, listener: DialogButtonListener = null): T =
    negativeButton(text, listener)

/**
 * Declared on BaseAlertDialogKt, so it also works on dialogs outside this class hierarchy.
 */
fun <T : BaseAlertDialogKt> T.canceledOnTouchOutside(cancelable: Boolean): T = apply { setCanceledOnTouch(cancelable) }

/** False keeps the dialog open on back and on taps outside it. */
fun <T : BaseAlertDialogKt> T.setDismissible(dismissible: Boolean): T =
    apply { cancelable(dismissible); setCanceledOnTouch(dismissible) }

/**
 * With false this does the same as manualDismiss; with true it also turns auto-dismiss back on.
 */
fun <T : BaseConfirmAlertDialog> T.autoDismiss(autoDismiss: Boolean): T = apply { this.autoDismiss = autoDismiss }
