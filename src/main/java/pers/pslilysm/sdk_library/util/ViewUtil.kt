package pers.pslilysm.sdk_library.util

import android.util.TypedValue
import android.view.View

object ViewUtil {
    /**
     * Gives the view the theme's borderless ripple as its background, so a tap on it shows
     * feedback.
     */
    @JvmStatic
    fun enableRipple(view: View) {
        val typedValue = TypedValue()
        if (view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)) {
            view.setBackgroundResource(typedValue.resourceId)
        }
    }
}
