/*
 * Fits the renewal bottom sheet to the visible part of its window, styles the navigation bar, and
 * pads the renewal layout for system bars and the keyboard. fitRenewalSheet compares the sheet's
 * parent against the window's visible display frame, after the first layout and again after every
 * later one. It writes the result into the sheet's height, its bottom padding and the behavior's
 * peek height. applyRenewalInsets does a similar job for the full layout through an insets
 * listener.
 */
package cn.galtator.cloudphone.home.renew

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtator.R
import com.galtator.databinding.ActivitRenewDeviceNewLayoutBinding
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 调整续费弹窗的高度，使其适配窗口可见区域。
 */
fun BottomSheetDialog.fitRenewalSheet(activity: Activity) {
    val windowInstance = window ?: return
    WindowCompat.setDecorFitsSystemWindows(windowInstance, true)
    windowInstance.setupNavigationBar()

    // Without the Material sheet view or a ViewGroup parent for it, the dialog is left unchanged.
    val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    val parent = bottomSheet.parent as? ViewGroup ?: return
    val visibleRect = Rect()
    val location = IntArray(2)

    fun adjustHeight() {
        windowInstance.decorView.getWindowVisibleDisplayFrame(visibleRect)
        parent.getLocationOnScreen(location)

        val parentBottom = location[1] + parent.height
        val statusTop = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (66 * activity.resources.displayMetrics.density).roundToInt()
        } else {
            0
        }

        // The sheet's top is the lowest of three points: the parent's top, the visible frame's top
        // and, in portrait, a 66dp offset. For example, at density 3 with the parent at 0 and
        // height 2400, and a frame of 80..1500 while the keyboard is open: contentTop = 198,
        // visibleBottom = 1500, so sheetHeight = 2202 and bottomInset = 900.
        val contentTop = max(location[1], max(visibleRect.top, statusTop))
        val visibleBottom = min(parentBottom, visibleRect.bottom)
        // If no part of the parent is visible, the last applied sizes stay as they are.
        if (contentTop >= visibleBottom) return

        val sheetHeight = parentBottom - contentTop
        val bottomInset = parentBottom - visibleBottom
        // Each value is written only when it differs, because reassigning layout params requests a
        // layout, and that fires the permanent listener again.
        if (bottomSheet.layoutParams.height != sheetHeight) {
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = sheetHeight }
        }
        if (bottomSheet.paddingBottom != bottomInset) {
            bottomSheet.setPadding(
                bottomSheet.paddingLeft,
                bottomSheet.paddingTop,
                bottomSheet.paddingRight,
                bottomInset,
            )
        }
        if (behavior.peekHeight != sheetHeight) {
            behavior.peekHeight = sheetHeight
        }
    }

    // A settled layout can be measured at once; otherwise a listener waits for one layout pass and
    // then removes itself.
    if (parent.isLaidOut && !parent.isLayoutRequested) {
        adjustHeight()
    } else {
        parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                oldL: Int,
                oldT: Int,
                oldR: Int,
                oldB: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                adjustHeight()
            }
        })
    }

    // 只注册一次持续监听布局变化的 listener，用 tag 记录
    if (parent.getTag(R.id.renewal_sheet_layout_listener) == null) {
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            adjustHeight()
        }
        parent.addOnLayoutChangeListener(listener)
        parent.setTag(R.id.renewal_sheet_layout_listener, listener)
    }

    // Skipping the collapsed state and expanding makes the sheet open directly at the height set
    // above.
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}

/**
 * 设置底部导航栏颜色和图标样式。
 */
fun Window.setupNavigationBar() {
    // The bar is black and set to non-light appearance, so its icons stay light, and it is forced
    // visible.
    navigationBarColor = Color.BLACK
    val controller = WindowCompat.getInsetsController(this, decorView)
    controller.isAppearanceLightNavigationBars = false
    controller.show(WindowInsetsCompat.Type.navigationBars())
}

/**
 * 为续费布局设置窗口边距。
 */
fun ActivitRenewDeviceNewLayoutBinding.applyRenewalInsets() {
    val isPortrait = root.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // Portrait layouts keep at least 64dp of top padding; landscape uses only the bar inset.
    val topPaddingPx = if (isPortrait) {
        (64 * root.resources.displayMetrics.density).roundToInt()
    } else {
        0
    }

    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        // Bottom padding is only the part of the keyboard beyond the navigation bar, because
        // renewNavigationInset takes up the bar's own height. For example, IME 900 and bar 120
        // give 780, and no keyboard gives 0.
        view.updatePadding(
            left = bars.left,
            top = max(bars.top, topPaddingPx),
            right = bars.right,
            bottom = (imeBottom - bars.bottom).coerceAtLeast(0),
        )

        if (renewNavigationInset.layoutParams.height != bars.bottom) {
            renewNavigationInset.updateLayoutParams { height = bars.bottom }
        }
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
    // This triggers a fresh dispatch, so the listener runs even if insets were already applied.
    ViewCompat.requestApplyInsets(root)
}
