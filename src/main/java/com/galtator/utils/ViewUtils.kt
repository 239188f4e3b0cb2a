package com.galtator.utils

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Showing and hiding views; hidden means GONE. */
object ViewUtils {
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun show(view: View?) = setVisible(view, true)
    fun showView(view: View?) = setVisible(view, true)
    fun showEmpty(view: View?) = setVisible(view, true)
    fun hide(view: View?) = setVisible(view, false)
    fun hideView(view: View?) = setVisible(view, false)
    fun gone(view: View?) = setVisible(view, false)

    fun dp(value: Int): Int = Dimens.dp(value)

    /** Shows the view and fades it in from transparent. */
    fun fadeIn(view: View?) {
        view ?: return
        view.alpha = 0f
        setVisible(view, true)
        view.animate().alpha(1f).start()
    }

    /** Fades the view out and then hides it. */
    fun fadeOut(view: View?) {
        view ?: return
        view.animate().alpha(0f).withEndAction { setVisible(view, false); view.alpha = 1f }.start()
    }

    fun animateVisibility(view: View?, visible: Boolean) = if (visible) fadeIn(view) else fadeOut(view)

    fun markIconActive(icon: ImageView?) {
        icon?.isActivated = true
    }

    fun markIconInactive(icon: ImageView?) {
        icon?.isActivated = false
    }

    /** Whether the field takes input; a disabled field also takes no focus. */
    fun setEditEnabled(editText: EditText?, enabled: Boolean) {
        editText ?: return
        editText.isEnabled = enabled
        editText.isFocusable = enabled
        editText.isFocusableInTouchMode = enabled
    }

    fun enable(editText: EditText?) = setEditEnabled(editText, true)
    fun disable(editText: EditText?) = setEditEnabled(editText, false)

    /** Pads the view's top by the status bar, on top of its own padding. */
    fun applyTopInset(view: View) {
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(v.paddingLeft, top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}

typealias ViewPagerUtils = ViewUtils
typealias InputUtils = ViewUtils

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.setVisibleOrGone(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.visibilityByBoolean(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.visibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.showIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.showOrGone(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.showView() = ViewUtils.setVisible(this, true)
fun View.ensureVisible() = ViewUtils.setVisible(this, true)
fun View.hide() = ViewUtils.setVisible(this, false)
fun View.hideView() = ViewUtils.setVisible(this, false)
typealias ViewUtil = ViewUtils
fun View.show() = ViewUtils.setVisible(this, true)
