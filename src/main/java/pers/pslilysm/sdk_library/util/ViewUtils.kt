/*
 * Adds View extensions that finish the host Activity on click, or push a view down by the status
 * bar height through margin or padding.
 */
package pers.pslilysm.sdk_library.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /**
     * One listener is shared by every view; the view's context must be the Activity itself for the
     * cast.
     */
    private val finishOnClick = View.OnClickListener { view: View -> finishActivity(view) }

    /**
     * 当点击的时候，结束当前所在的activity
     *
     * @param v
     * 点击的view
     */
    private fun finishActivity(v: View) {
        (v.context as Activity).finish()
    }

    /**
     * 当点击view时，finish掉当前所在的activity
     */
    @JvmStatic
    fun View.setFinishOnClick() {
        setOnClickListener(finishOnClick)
    }


    /**
     * 给一个View添加状态栏高度的top margin
     */
    @JvmStatic
    fun View.addStatusBarMargin() {
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        // Adds to the current margin, so a second call adds the height again; layoutParams must be
        // MarginLayoutParams.
        layoutParams.topMargin += ScreenUtils.statusBarHeight
        this.layoutParams = layoutParams
    }


    /**
     * 给一个View添加一个value为状态栏高度的top padding
     */
    @JvmStatic
    fun View.addStatusBarPadding() {
        setPadding(paddingLeft,
            paddingTop + ScreenUtils.statusBarHeight,
            paddingRight,
            paddingBottom
        )
    }
}

/**
 * Tints the icon with the theme's primary text colour, so it reads on the page's background.
 */
fun android.widget.ImageView.tint() {
    val typedValue = android.util.TypedValue()
    // An unresolved attribute leaves the tint unchanged; a resolved one without resourceId falls
    // back to black.
    if (context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)) {
        imageTintList = androidx.core.content.ContextCompat.getColorStateList(context,
            if (typedValue.resourceId != 0) typedValue.resourceId else android.R.color.black)
    }
}
