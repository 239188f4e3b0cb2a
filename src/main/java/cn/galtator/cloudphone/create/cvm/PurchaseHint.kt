/*
 * Shows a hint popup for an anchor view, sized to the anchor's visible window frame. It computes
 * the width and the larger free height above or below the anchor first. It then sets the root
 * background and padding and the text view's layout rules, size and line height. Finally it
 * measures the text at its final width to choose between its full height and a capped, scrollable
 * one.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.Rect
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat
import cn.galtator.cloudphone.dialog.HintPopup
import com.galtator.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

fun HintPopup.showHint(anchor: View, @StringRes textResId: Int) {
    // A detached anchor has no screen position or frame to measure against.
    if (!anchor.isAttachedToWindow) return
    val visibleFrame = Rect().also(anchor::getWindowVisibleDisplayFrame)
    val metrics = anchor.resources.displayMetrics

    fun dp(value: Int): Int = (value * metrics.density).roundToInt()

    // 248dp capped to the visible width minus a 12dp margin on each side: at density 3 with a
    // 600px frame, 744 against 528 gives 528.
    val popupWidth = min(dp(248), visibleFrame.width() - dp(12) * 2)
    // Shows nothing if the width is at most 26dp, barely more than the 24dp taken by horizontal
    // padding.
    if (popupWidth <= dp(26)) return

    val anchorLocation = IntArray(2).also(anchor::getLocationOnScreen)
    val anchorTop = anchorLocation[1]
    val anchorBottom = anchorTop + anchor.height
    // Larger of the space above and below the anchor
    val availableHeight =
        max(anchorTop - visibleFrame.top, visibleFrame.bottom - anchorBottom) -
            dp(26)
    // Kept at least 1 so the later min and max heights stay positive when the anchor nearly fills
    // the frame.
    val maxTextHeight = availableHeight.coerceAtLeast(1)
    val lineHeightPx =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            22f,
            metrics,
        ).roundToInt()
    val horizontalPadding = dp(13)
    val textWidth = popupWidth - dp(24)

    mBinding.root.run {
        setBackgroundResource(R.drawable.bg_hint_popup)
        setPaddingRelative(
            horizontalPadding,
            dp(13),
            popupWidth - textWidth - horizontalPadding,
            dp(13),
        )
    }
    setText(anchor.resources.getString(textResId))
    mBinding.tvHint.run {
        val params = layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.CENTER_IN_PARENT)
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_START)
        layoutParams = params
        setWidth(textWidth)
        minHeight = 0
        maxHeight = Int.MAX_VALUE
        includeFontPadding = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setFallbackLineSpacing(false)
        }
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(anchor.context.getColor(R.color.hint_text_color))
        TextViewCompat.setLineHeight(this, lineHeightPx)

        // Exact width with unbounded height yields the full height the text needs on its final
        // line breaks.
        measure(
            View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        // Scroll the text when it is taller than the available space
        val fullHeight = max(measuredHeight, lineCount * lineHeightPx)
        // Example: a full height of 400px with 300px of room gives min and max 300 and scrolling;
        // a full height of 200px gives min 200 and no movement method.
        minHeight = fullHeight.coerceAtMost(maxTextHeight)
        maxHeight = maxTextHeight
        movementMethod =
            if (fullHeight > maxTextHeight) ScrollingMovementMethod.getInstance() else null
        // Clears any scroll offset left from earlier text.
        scrollTo(0, 0)
    }
    e(true)
    s0(anchor)
}
