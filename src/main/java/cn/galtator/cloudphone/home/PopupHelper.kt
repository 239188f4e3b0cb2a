/*
 * Builds an XPopup builder anchored to a view, with no shadow background, a
 * scroll-and-fade-from-top animation and offsets that depend on layout direction and toolbar
 * height.
 */
package cn.galtator.cloudphone.home

import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.galtator.utils.DimenUtils

/**
 * Builds a popup attached to [anchor], shifted down so it clears [toolbar].
 */
fun createPopup(anchor: View, toolbar: View, offsetDp: Int = 0): XPopup.Builder {
    val direction = if (anchor.layoutDirection != View.LAYOUT_DIRECTION_RTL) -1 else 1
    // Vertical offset is how far the toolbar's height passes the anchor's bottom, never negative:
    // toolbar 56 px and anchor bottom 40 px give 16 px. Horizontal offset points left in
    // left-to-right layouts and right in RTL.
    return XPopup.Builder(anchor.context).atView(anchor)
        .hasShadowBg(false)
        .offsetX(direction * DimenUtils.dp2px(offsetDp))
        .offsetY((toolbar.height - anchor.bottom).coerceAtLeast(0))
        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
}
