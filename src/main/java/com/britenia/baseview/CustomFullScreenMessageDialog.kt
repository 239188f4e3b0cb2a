/*
 * Builds a full-screen dialog with no title bar. Its layout is inflated once in the initializer,
 * and fluent setters then change the cached child views and return the dialog for chaining. A
 * message TextView is created in code and placed in the content container under a fixed id. Every
 * message accessor finds it again by that id rather than holding a field. Two stored callbacks are
 * shared by four buttons: the main and extra positive buttons both run positiveCallback, the two
 * negative ones run negativeCallback, and each click then dismisses the dialog. Configure through
 * the setters, then call show().
 */
package com.britenia.baseview

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galtator.R
import com.galtator.utils.ViewUtils
import com.britenia.ability.base.SafeClickListener

/**
 * 无标题栏消息Dialog
 */
class CustomFullScreenMessageDialog constructor(context: Context) :
    Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen) {

    private val rootView: View
    private val titleView: TextView
    private val contentContainer: FrameLayout
    private val positiveButton: TextView
    private val negativeButton: TextView
    private val extraPositiveButton: TextView
    private val extraNegativeButton: TextView
    private val iconView: ImageView
    private val bottomBar: ViewGroup
    private val topBar: ViewGroup
    private val padCodeView: TextView

    /**
     * Set only through setPositiveButton and may stay null, in which case a click still dismisses
     * the dialog.
     */
    private var positiveCallback: ((dialog: CustomFullScreenMessageDialog, view: View) -> Unit)? =
        null
    private var negativeCallback: ((dialog: CustomFullScreenMessageDialog, view: View) -> Unit)? =
        null

    init {
        // requestFeature has to run before setContentView below, because Android rejects feature
        // requests once content has been added. The transparent background and MATCH_PARENT size
        // let the inflated layout cover the whole screen.
        window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }

        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.J0, null)
        setContentView(rootView)

        titleView = rootView.findViewById(R.id.E6)
        contentContainer = rootView.findViewById(R.id.x6)
        positiveButton = rootView.findViewById(R.id.t6)
        negativeButton = rootView.findViewById(R.id.v6)
        extraPositiveButton = rootView.findViewById(R.id.u6)
        extraNegativeButton = rootView.findViewById(R.id.w6)
        iconView = rootView.findViewById(R.id.s6)
        bottomBar = rootView.findViewById(R.id.y6)
        topBar = rootView.findViewById(R.id.z6)
        padCodeView = rootView.findViewById(R.id.fE)

        // This TextView is the message view. It gets id D6 so that configureContent, findExtraView
        // and setMessage can look it up. It fills the container's width, wraps its height and
        // centres its 12sp text.
        contentContainer.addView(
            TextView(context).apply {
                includeFontPadding = false
                background = null
                setPadding(
                    0,
                    0,
                    0,
                    ViewUtils.dp(8)
                )
                id = R.id.D6
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(context.resources.getColor(R.color.k0))
                gravity = Gravity.CENTER
            },
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )

        // The callback runs before dismiss(), so it still sees the dialog showing and can read its
        // views. If no callback was set, the click only dismisses.
        positiveButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                positiveCallback?.invoke(this@CustomFullScreenMessageDialog, v!!)
                dismiss()
            }

        })

        negativeButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                negativeCallback?.invoke(this@CustomFullScreenMessageDialog, v!!)
                dismiss()
            }

        })
        // The extra buttons reuse the positive and negative callbacks. This class never sets their
        // text or visibility, so they show whatever the layout defines.
        extraPositiveButton.setOnClickListener(object :SafeClickListener() {
            override fun onSafeClick(v: View?) {
                positiveCallback?.invoke(this@CustomFullScreenMessageDialog, v!!)
                dismiss()
            }

        })
        extraNegativeButton.setOnClickListener(object :SafeClickListener() {
            override fun onSafeClick(v: View?) {
                negativeCallback?.invoke(this@CustomFullScreenMessageDialog, v!!)
                dismiss()
            }

        })
    }

    /**
     * Runs the block against the message view for styling the setters don't cover. If the id
     * lookup finds nothing, the block is skipped without error and the dialog is still returned.
     */
    fun configureContent(block: TextView.() -> Unit): CustomFullScreenMessageDialog {
        val textView = contentContainer.findViewById<TextView>(R.id.D6)
        textView?.block()
        return this
    }

    fun dismissDialog() {
        this.dismiss()
    }

    fun findExtraView(): TextView? {
        return contentContainer.findViewById(R.id.D6)
    }

    /**
     * Null text hides the main positive button with GONE but still stores the listener, so the
     * extra positive button keeps calling it. Each call replaces the previous listener, even with
     * null.
     */
    fun setPositiveButton(
        text: CharSequence? = null,
        listener: ((dialog: CustomFullScreenMessageDialog, view: View) -> Unit)?
    ): CustomFullScreenMessageDialog {
        positiveCallback = listener
        if (text != null) {
            positiveButton.text = text
            positiveButton.visibility = View.VISIBLE
        } else {
            positiveButton.visibility = View.GONE
        }
        return this
    }

    /**
     * A resource id of 0 counts as no text: setPositiveButton(0, cb) hides the main button and
     * stores cb, exactly like passing null text.
     */
    fun setPositiveButton(
        @StringRes textRes: Int = 0,
        listener: ((dialog: CustomFullScreenMessageDialog, view: View) -> Unit)?
    ): CustomFullScreenMessageDialog {
        return setPositiveButton(if (textRes == 0) null else context.getString(textRes), listener)
    }

    fun setNegativeButton(
        text: CharSequence? = null,
        listener: ((dialog: CustomFullScreenMessageDialog, view: View) -> Unit)?
    ): CustomFullScreenMessageDialog {
        negativeCallback = listener
        if (text != null) {
            negativeButton.text = text
            negativeButton.visibility = View.VISIBLE
        } else {
            negativeButton.visibility = View.GONE
        }
        return this
    }

    /**
     * Uses the same rule as the positive overload, where 0 means hidden, and routes through the
     * CharSequence version.
     */
    fun setNegativeButton(
        @StringRes textRes: Int = 0,
        listener: ((dialog: CustomFullScreenMessageDialog, view: View) -> Unit)?
    ): CustomFullScreenMessageDialog {
        return setNegativeButton(if (textRes == 0) null else context.getString(textRes), listener)
    }

    fun setTopBarVisible(visible: Boolean): CustomFullScreenMessageDialog {
        ViewUtils.setVisible(topBar, visible)
        return this
    }

    fun setBottomBarVisible(visible: Boolean): CustomFullScreenMessageDialog {
        ViewUtils.setVisible(bottomBar, visible)
        return this
    }

    /**
     * Forwards to Dialog.setCancelable. With false, the back key does not cancel, so only the
     * buttons or dismissDialog close the dialog.
     */
    fun cancelable(cancelable: Boolean): CustomFullScreenMessageDialog {
        setCancelable(cancelable)
        return this
    }

    fun onCancel(listener: DialogInterface.OnCancelListener?): CustomFullScreenMessageDialog {
        setOnCancelListener(listener)
        return this
    }

    fun onDismiss(listener: DialogInterface.OnDismissListener?): CustomFullScreenMessageDialog {
        setOnDismissListener(listener)
        return this
    }

    fun onKey(listener: DialogInterface.OnKeyListener?): CustomFullScreenMessageDialog {
        setOnKeyListener(listener)
        return this
    }

    /**
     * Writes straight to its own text view, separate from the message view.
     */
    fun setPadCode(padCode: String): CustomFullScreenMessageDialog {
        padCodeView.text = padCode
        return this
    }

    fun setTitleText(@StringRes titleRes: Int): CustomFullScreenMessageDialog {
        titleView.setText(titleRes)
        return this
    }

    fun setTitleText(title: CharSequence): CustomFullScreenMessageDialog {
        titleView.text = title
        return this
    }

    fun setIconResource(@DrawableRes iconRes: Int): CustomFullScreenMessageDialog {
        iconView.setImageResource(iconRes)
        return this
    }

    fun setIconDrawable(drawable: Drawable): CustomFullScreenMessageDialog {
        iconView.setImageDrawable(drawable)
        return this
    }

    /**
     * The string is resolved with the dialog's context at call time and then passed to the
     * CharSequence overload.
     */
    fun setMessage(@StringRes messageRes: Int): CustomFullScreenMessageDialog {
        return setMessage(context.getString(messageRes))
    }

    /**
     * The lookup is null-safe: if the message view is missing, the text is dropped without error.
     */
    fun setMessage(message: CharSequence): CustomFullScreenMessageDialog {
        contentContainer.findViewById<TextView>(R.id.D6)?.text = message
        return this
    }
}
