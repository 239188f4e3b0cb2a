/*
 * Shrinks an activity's content view while the soft keyboard covers part of the window, and
 * restores the view's first measured height afterwards. The constructor takes the first child of
 * the android.R.id.content frame, reads the status bar height and registers a global layout
 * listener. Every layout pass then compares the visible display frame with the root view's height
 * and rewrites the child's layout params height.
 */
package com.galtator.pro.view.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class KeyboardResizer(decorView: View) {
    private var contentView : View
    private var statusBarHeight: Int = 0
    private var usableHeightPrevious = 0
    private var originalHeight = 0
    private var isFirst = true

    private var contentLayoutParams: ViewGroup.LayoutParams

    init {
        // 获取状态栏的高度
        val id = decorView.resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = decorView.resources.getDimensionPixelSize(id)

        contentView = (decorView.findViewById(android.R.id.content) as FrameLayout).getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener { onGlobalLayout() }
        contentLayoutParams = contentView.layoutParams
    }

    private fun onGlobalLayout() {
        if (isFirst) {
            originalHeight = contentView.height
            isFirst = false
        }
        adjustLayout()
    }

    private fun computeVisibleHeight(): Int {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        return rect.bottom - rect.top
    }

    private fun adjustLayout() {
        val usableHeightNow = computeVisibleHeight()
        // usableHeightPrevious starts at 0, so the first pass always adjusts; later passes skip an
        // unchanged height, which ends the extra layout pass that requestLayout below starts.
        if (usableHeightNow != usableHeightPrevious) {
            val rootView = contentView.rootView
            val usableHeightSansKeyboard = rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow

            // 高度差超过四分之一时认为软键盘弹出
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // This equals the visible height plus the status bar. Example: root 2400 px and
                // visible 1400 px give a difference of 1000, above 600, so the height becomes 1400
                // plus the status bar height.
                contentLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight
            } else {
                contentLayoutParams.height = originalHeight
            }

            contentView.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }
}
