/*
 * Shows a dialog whose content view sits inside a full-window container, with chainable setters
 * that configure it and a LifecycleOwner that follows show and detach. Content goes in through
 * contentLayout or setContent, which add the view to container and make container the dialog's
 * content. The lookups in setText, setTextWithClick and setOnClick search only that content, so
 * they work only after it is set. show prepares the window and lifecycle, and on the first call
 * Dialog runs onCreate inside super.show, so the scrim background and width rule there apply last.
 * Back presses, container taps and dismissDialog all go through requestDismiss, which subclasses
 * can override.
 */
package com.galtator.pro.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.blankj.utilcode.util.ScreenUtils
import com.galtator.R
import com.galtator.pro.view.util.DecorViewHelper
import com.galtator.pro.view.util.NoInterceptTouchFrameLayout
import com.galtator.pro.view.util.SafeClickListener
import com.galtator.pro.view.util.WindowUtils

import kotlin.math.min

open class BaseAlertDialogKt : Dialog, LifecycleOwner {

    companion object {
        /**
         * Alpha of the black scrim on a 0 to 255 scale; 155 gives about 61% opacity (155 / 255).
         */
        const val dimAlpha = 155
        /**
         * Delay in milliseconds that setOnClick hands to SafeClickListener; setTextWithClick uses
         * that listener's own default instead.
         */
        const val clickDelay = 800L
    }

    constructor(context: Context) : this(context, R.style.DialogTheme)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) :
        super(
            context, cancelable, cancelListener
        )

    /**
     * The most recently added content view, which the text and click helpers search. The setter's
     * JVM name keeps it from clashing with Dialog's setContentView(View).
     */
    @set:JvmName("setContentViewValue") var contentView: View? = null
    /**
     * Decides back presses in onBackPressed and whether show makes container taps dismiss;
     * cancelable() keeps it in step with Dialog's own cancelable flag.
     */
    var backCancelable = true
    /**
     * When true, onCreate narrows a MATCH_PARENT content width to the shorter screen side.
     */
    var useVerticalWidth = true
    val container: FrameLayout = NoInterceptTouchFrameLayout(context)

    /**
     * Params used when adding content: replaced by any params the added view brings, and reused as
     * they are when it brings none.
     */
    var contentParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * Despite the name, show wires these into the dialog's dismiss listener; each runs with the
     * dialog as receiver.
     */
    private val showListeners = mutableListOf<BaseAlertDialogKt.() -> Unit>()

    open fun addShowListener(listener: BaseAlertDialogKt.() -> Unit): BaseAlertDialogKt {
        showListeners.add(listener)
        return this
    }

    /**
     * Single exit path for back presses, container taps and dismissDialog. Here it dismisses at
     * once, so overriding it changes all three.
     */
    open fun requestDismiss() {
        dismiss()
    }

    open fun contentLayout(@LayoutRes layoutRes: Int): BaseAlertDialogKt {
        // Inflating with container as parent but not attaching gives the view params built from
        // the layout root's attributes, and setContent then adopts them.
        val v = LayoutInflater.from(context).inflate(layoutRes, container, false)
        return setContent(v)
    }

    open fun setContent(view: View): BaseAlertDialogKt {
        return setContent(view, view.layoutParams)
    }

    open fun setContent(view: View, params: ViewGroup.LayoutParams?): BaseAlertDialogKt {
        params?.let { contentParams = it }
        // Each call adds another child, so two calls stack two views and contentView points at the
        // last. container is set as the window content with MATCH_PARENT (-1) on both axes every
        // time.
        container.addView(view, contentParams)
        super.setContentView(container, ViewGroup.LayoutParams(-1,-1))
        contentView = view
        return this
    }

    /**
     * Replaces the content with the layout, unlike contentLayout, which adds to it.
     */
    open fun setContentLayout(@LayoutRes layoutRes: Int): BaseAlertDialogKt {
        container.removeAllViews()
        return contentLayout(layoutRes)
    }

    open fun setDialogStyle(@LayoutRes layoutRes: Int): BaseAlertDialogKt = setContentLayout(layoutRes)

    /** The root of the current content, or null before any is set. */
    open fun rootView(): View? = contentView

    open fun contentView(): View? = contentView

    open fun showDialog() {
        show()
    }

    open fun dismissDialog() {
        requestDismiss()
    }

    /** Runs each time the dialog has been shown. */
    open fun onShow() {
    }

    open fun setDialogCancelable(cancelable: Boolean): BaseAlertDialogKt = cancelable(cancelable)

    open fun setOutsideCancelable(cancelable: Boolean): BaseAlertDialogKt = setCanceledOnTouch(cancelable)

    open fun setClickListener(@IdRes idRes: Int, listener: BaseAlertDialogKt.(View) -> Unit): BaseAlertDialogKt =
        setOnClick(idRes, listener)

    /**
     * Sets Dialog's cancelable flag and backCancelable together, since onBackPressed consults only
     * backCancelable.
     */
    open fun cancelable(cancelable: Boolean):BaseAlertDialogKt{
        setCancelable(cancelable)
        backCancelable = cancelable
        return this
    }

    open fun setCanceledOnTouch(cancelable: Boolean) :BaseAlertDialogKt{
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    open fun setText(@IdRes idRes: Int, text: CharSequence?): BaseAlertDialogKt {
        // Does nothing when no content is set or no view has that id.
        contentView?.let { it.findViewById<TextView?>(idRes)?.text = text }
        return this
    }

    open fun setTextWithClick(@IdRes id: Int, text: CharSequence?, listener: (View) -> Unit): BaseAlertDialogKt {
        contentView?.findViewById<TextView?>(id)
            ?.apply {
                this.text = text
            }?.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    listener(v!!)
                }
            })
        return this
    }

    open fun useVerticalWidth(useVerticalWidth: Boolean) : BaseAlertDialogKt{
        this.useVerticalWidth = useVerticalWidth
        return this
    }

    /**
     * The listener runs with the dialog as receiver and gets the clicked view. When no content is
     * set or the id is missing, the call has no effect.
     */
    open fun setOnClick(@IdRes idRes: Int, listener: BaseAlertDialogKt.(View) -> Unit): BaseAlertDialogKt {
        contentView?.findViewById<View?>(idRes)?.let {
            it.setOnClickListener(object : SafeClickListener(clickDelay) {
                override fun onSafeClick(v: View?) {
                    listener(v!!)
                }
            })
        }
        return this
    }

    /**
     * Plain show here; subclasses override it to add an entry animation.
     */
    open fun showAnimated() {
        show()
    }

    /**
     * Starts at INITIALIZED. show moves it to STARTED just before the window appears, and
     * detaching moves it to DESTROYED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.INITIALIZED
    }

    override val lifecycle: Lifecycle
    get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Dialog's default back handling is not called, so its cancelable flag and cancel listener
     * play no part here; only backCancelable decides.
     */
    override fun onBackPressed() {
        if (backCancelable){
            requestDismiss()
        }
    }

    override fun onContentChanged() {
        super.onContentChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs inside the first super.show call, so the dim background set here replaces the
        // transparent one that show set just before.
        window?.let {
            WindowUtils.setStatusBarColor(it, Color.TRANSPARENT)
            WindowUtils.setLightStatusBar(it, false)
            DecorViewHelper(it.decorView)
            it.setBackgroundDrawable(ColorDrawable(Color.argb(dimAlpha, 0, 0, 0)))
            it.statusBarColor = Color.TRANSPARENT

            // 设置Window属性
            val layoutParams = it.attributes
            // The system dim is turned off; the scrim comes from the window background colour
            // instead.
            layoutParams?.dimAmount = 0f

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

            it.attributes = layoutParams

            contentView?.let {
                val params = it.layoutParams
                // A zero width or height in the view's own params is filled in from contentParams.
                if (params.width == 0){
                    params.width = contentParams.width
                }
                if (params.height == 0){
                    params.height = contentParams.height
                }
                // Limit a full-width content to the shorter screen side, minus its margins
                if (useVerticalWidth && contentParams.width == ViewGroup.LayoutParams.MATCH_PARENT){
                    // Example: a 1080 by 2340 screen gives 1080, and left and right margins of 40
                    // each leave 1000.
                    contentParams.width = min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                    if (contentParams is ViewGroup.MarginLayoutParams){
                        contentParams.width = (contentParams.width
                                - (contentParams as ViewGroup.MarginLayoutParams).leftMargin
                                - (contentParams as ViewGroup.MarginLayoutParams).rightMargin)
                    }
                }
                // Setting the params again makes the view pick up the changes on its next layout.
                contentView!!.layoutParams = params
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDetachedFromWindow() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
    }

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        super.onWindowAttributesChanged(params)
    }

    @CallSuper
    override fun show() {
        // The registered listeners run when the dialog is dismissed
        if (showListeners.isNotEmpty()){
            // This replaces any dismiss listener set earlier through setOnDismissListener.
            setOnDismissListener {
                showListeners.forEach { it(this@BaseAlertDialogKt) }
            }
        }

        // Clears the theme background and decor padding, and the translucent status flag lets
        // container reach under the status bar.
        window?.setBackgroundDrawable(null)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.statusBarColor = Color.TRANSPARENT

        // 设置Window属性
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window?.decorView?.setPadding(0, 0, 0, 0);
        window?.decorView?.background = null

        // Tapping the area around the content dismisses the dialog
        if (backCancelable){
            // The listener is set only when backCancelable is true at show time. Once set, it
            // stays on container for later shows.
            container.setOnClickListener{
                requestDismiss()
            }
        }

        // STARTED is set before super.show, so observers see it before onCreate runs. onShow
        // follows once the window is shown.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.show()
        onShow()
    }


}
