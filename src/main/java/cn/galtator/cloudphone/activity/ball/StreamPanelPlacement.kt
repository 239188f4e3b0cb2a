/*
 * Positions tool panels inside a FrameLayout stream host and hides the EasyFloat ball window while
 * a panel is shown. Each instance must pair hideFloatBall with restoreFloatBall, and it tracks at
 * most one covered view. A companion WeakHashMap, shared by all instances, counts owners per
 * covered window and keeps that window's original visibility. placePanel centres the panel in
 * landscape. In portrait it puts the panel a fixed dp distance below the window top, clamped into
 * the visible display frame.
 */
package cn.galtator.cloudphone.activity.ball

import android.content.res.Configuration
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import com.lzf.easyfloat.EasyFloat
import java.util.WeakHashMap
import kotlin.math.roundToInt

/**
 * Places tool panels within a stream host and hides the floating ball while a panel is shown.
 */
class StreamPanelPlacement {

    /**
     * The ball root this instance hid; while non-null, further hideFloatBall calls do nothing.
     */
    private var coveredView: View? = null
    /**
     * Scratch buffers reused across placements instead of being allocated on each call.
     */
    private val visibleFrame = Rect()
    private val parentLocation = IntArray(2)
    private val rootLocation = IntArray(2)

    /**
     * Hides the float ball's window beneath [popup] until [restoreFloatBall].
     * A shared cover keeps the original visibility and an owner count, so the ball only
     * reappears when its last owner restores it.
     */
    fun hideFloatBall(popup: View) {
        if (coveredView != null) return
        // Hides only a ball in a different window that shares the popup's application token;
        // otherwise nothing is covered.
        val covered = EasyFloat.getFloatView("byte_dance_float_ball")?.rootView
            ?.takeIf { it != popup.rootView && it.applicationWindowToken == popup.applicationWindowToken }
            ?: return
        coveredView = covered
        // The first owner records the visibility to restore; later owners reuse that value.
        val cover = covers.getOrPut(covered) { Cover(covered.visibility, 0) }
        cover.owners++
        covered.isInvisible = true
    }

    fun placePanel(parent: FrameLayout, panel: View, bottom: Int) {
        val params = panel.layoutParams as? FrameLayout.LayoutParams ?: return
        if (parent.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.gravity = Gravity.CENTER
            params.topMargin = 0
            return
        }

        parent.getLocationOnScreen(parentLocation)
        parent.rootView.getLocationOnScreen(rootLocation)
        parent.getWindowVisibleDisplayFrame(visibleFrame)

        // Highest allowed top in parent coordinates: below the padding and below whatever the
        // visible frame excludes at the top.
        val minTop = maxOf(
            parent.paddingTop,
            visibleFrame.top - parentLocation[1],
        )
        // An empty frame gives no bounds, so only the bottom argument and the padding limit the
        // panel.
        val maxTop = if (visibleFrame.isEmpty) {
            bottom - parent.paddingBottom
        } else {
            minOf(bottom - parent.paddingBottom, visibleFrame.bottom - parentLocation[1])
        }

        // Converts the dp offset below the root's top into parent coordinates; for example, root
        // at 0, density 2 and parent at 100 give 152 - 100 = 52.
        val requestedTop = rootLocation[1] +
            (BITE_RATE_BALL_Y_DP * parent.resources.displayMetrics.density).roundToInt() -
            parentLocation[1]
        // When the panel fits, the request is clamped so that its bottom stays at or above maxTop.
        // For example, minTop 24, maxTop 800 and height 900 do not fit, so the top is pinned at
        // 24.
        val predictedTop = if (maxTop - panel.measuredHeight >= minTop) {
            requestedTop.coerceIn(minTop, maxTop - panel.measuredHeight)
        } else {
            minTop
        }
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // The margin counts from the padded edge, so the padding is subtracted.
        params.topMargin = predictedTop - parent.paddingTop
    }

    fun restoreFloatBall() {
        val view = coveredView ?: return
        coveredView = null
        val cover = covers[view] ?: return
        // Visibility comes back only when the last owner leaves and the view is still attached.
        if (--cover.owners == 0) {
            covers.remove(view)
            if (view.isAttachedToWindow) view.visibility = cover.visibility
        }
    }

    private data class Cover(val visibility: Int, var owners: Int)

    private companion object {
        const val BITE_RATE_BALL_Y_DP = 76
        val covers = WeakHashMap<View, Cover>()
    }
}
