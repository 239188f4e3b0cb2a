/*
 * Places its first child vertically and turns a tap outside that child into a call to
 * cancelDialog. onLayout lifts the panel slightly while the IME is visible and otherwise centres
 * it on the root view. The translation is clamped so the panel stays inside the padded bounds.
 * onTouchEvent follows one gesture: a pending tap starts only when the down lands outside the
 * panel. Moving beyond touch slop, touching the panel, a cancel or a second pointer clears it.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.roundToInt

/** Hosts a panel as its first child and cancels the dialog on a tap outside that panel. */
class TouchDismissLayout(
    context: Context,
    private val cancelDialog: () -> Unit,
) : FrameLayout(context) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private var clickPending = false
    private var downX = 0f
    private var downY = 0f
    private val rootLocation = IntArray(2)
    private val ownLocation = IntArray(2)

    init {
        isFocusableInTouchMode = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val panel = getChildAt(0) ?: return
        // panelTop and panelBottom are the translations that align the panel's top with the top
        // padding and its bottom with the bottom padding.
        val panelTop = paddingTop - panel.top
        val panelBottom = height - paddingBottom - panel.bottom
        // A panel taller than the padded space keeps its current translation.
        if (panelTop > panelBottom) return
        val density = resources.displayMetrics.density
        val keyboardVisible =
            ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true
        val nominal = if (keyboardVisible) {
            -2.5f * density
        } else {
            rootView.getLocationOnScreen(rootLocation)
            getLocationOnScreen(ownLocation)
            // For example, with a 2000 px root, an 800 px panel and density 2.5: 1200 / 5 = 240
            // dp, which is 600 px. The panel top then aims 600 px below the root top, which
            // centres it, rounded to whole dp.
            val bottomDp = ((rootView.height - panel.height) / (2f * density)).roundToInt()
            rootLocation[1] + bottomDp * density - ownLocation[1] - panel.top
        }
        panel.translationY = nominal.coerceIn(panelTop.toFloat(), panelBottom.toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val panel = getChildAt(0) ?: return false
        // panel.x and panel.y include translationY, so the hit test matches where the panel is
        // drawn.
        val keepsFocus = event.x >= panel.x && event.x < panel.x + panel.width &&
            event.y >= panel.y && event.y < panel.y + panel.height
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                clickPending = !keepsFocus
            }
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP,
            -> {
                // Touching the panel at any point clears the tap, even if the pointer moves back
                // outside.
                if (!keepsFocus) {
                    val deltaX = event.x - downX
                    val deltaY = event.y - downY
                    if (deltaX * deltaX + deltaY * deltaY > touchSlop * touchSlop) {
                        clickPending = false
                    }
                } else {
                    clickPending = false
                }
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    val shouldDismiss = clickPending
                    clickPending = false
                    if (shouldDismiss) cancelDialog()
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN -> clickPending = false
        }
        // Consuming every event, including the down, keeps the later move and up events coming to
        // this view.
        return true
    }
}
