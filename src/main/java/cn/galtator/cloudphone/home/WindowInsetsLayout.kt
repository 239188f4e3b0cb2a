/*
 * Frame layout that pads its content to stay clear of the status bar, navigation bar and keyboard
 * of the given window, and keeps a navigation backdrop in that window's decor overlay. Insets
 * arrive through an apply-insets listener and on every global layout, and both lead to
 * updateInsets. That method measures this view's place against the screen bounds and turns the
 * overlapping part of each inset into padding. Listeners and the backdrop are added on attach and
 * removed on detach, where cached state is also reset.
 */
package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.galtator.R

/**
 * Provides built-in handling of WindowInsets overlay on window.
 */
class WindowInsetsLayout(private val modal: Window) : FrameLayout(modal.context), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Added to the decor view's overlay while attached; updateInsets passes it the screen bounds,
     * the decor's screen position and the navigation insets.
     */
    private val backdrop =NavigationBackdrop(context.getColor(R.color.h2))
    private val screenBounds = Rect()
    private val layoutFrame = Rect()
    /**
     * Insets from the last dispatch, used when getRootWindowInsets returns null.
     */
    private var lastInsets: WindowInsetsCompat? = null
    /**
     * Combined bar and IME insets last applied by updateInsets, readable from outside.
     */
    var systemInsets = Insets.NONE
        private set
    var navigationInsets = Insets.NONE
        private set
    private val screenLocation = IntArray(2)
    private val displaySize = Point()
    private val visibleFrame = Rect()

    private val systemBarTypes =
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
    /**
     * The ignoring-visibility call below gets systemBarTypes alone, because the IME type is not
     * accepted there.
     */
    private val insetsTypes = systemBarTypes or WindowInsetsCompat.Type.ime()

    /**
     * Caches the insets and forces a refresh, so the unchanged-geometry shortcut in updateInsets
     * is bypassed.
     */
    private fun onApplyInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        lastInsets = windowInsets
        updateInsets(force = true)
        // Descendants therefore see these types as zero and invisible and don't pad for them a
        // second time.
        return WindowInsetsCompat.Builder(windowInsets)
                // Hide the system bars & IME from the insets passed on to children
                .setInsets(insetsTypes, Insets.NONE)
                .setInsetsIgnoringVisibility(systemBarTypes, Insets.NONE)
                .setVisible(insetsTypes, false)
                .build()
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; returns null when the chain ends
     * in a context that is not a wrapper.
     */
    private fun findActivity(context: Context): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            ctx = if (ctx is Activity) {
                return ctx
            } else {
                ctx.baseContext
            }
        }
        return null
    }

    fun updateInsets(force: Boolean = false) {
        // Before the first layout the size is 0 and padding cannot be computed; a later global
        // layout retries.
        if (width == 0 || height == 0) {
            return
        }
        // Prefers live root insets and falls back to the cached ones; with neither, nothing
        // changes.
        val rootInsets = ViewCompat.getRootWindowInsets(this)
                ?: lastInsets
                ?: return
        val decorView = modal.decorView
        val insets = rootInsets.getInsets(insetsTypes)
        val navInsets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        getLocationOnScreen(screenLocation)
        val left = screenLocation[0]
        val top = screenLocation[1]

        // Without force, skips the work when position, size and both insets equal the last applied
        // values, since onGlobalLayout calls this on every layout pass.
        if (!force && layoutFrame.left == left && layoutFrame.top == top &&
                layoutFrame.width() == width && layoutFrame.height() == height &&
                systemInsets == insets && navigationInsets == navInsets
        ) {
            return
        }

        // Recorded before the screen bounds are known, so an early return on empty bounds still
        // suppresses the next unforced call with the same geometry.
        layoutFrame.set(left, top, left + width, top + height)
        systemInsets = insets
        navigationInsets = navInsets

        // From API 30 the window manager reports current window bounds directly; older versions
        // derive them below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screenBounds.set(modal.windowManager.currentWindowMetrics.bounds)
        } else {
            val activity = findActivity(context)
            // In multi-window mode the bounds are the host activity's decor view rectangle on
            // screen, not the whole display.
            if (activity != null && activity.isInMultiWindowMode) {
                val activityRoot = activity.window.decorView
                activityRoot.getLocationOnScreen(screenLocation)
                val activityLeft = screenLocation[0]
                screenBounds.set(
                        activityLeft,
                        screenLocation[1],
                        activityLeft + activityRoot.width,
                        screenLocation[1] + activityRoot.height,
                )

                // Raises the bottom only when visible-frame bottom plus IME height lies further
                // down: visible bottom 1200 and IME 600 turn a bottom of 1200 into 1800.
                val imeBottom = rootInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                if (imeBottom > 0) {
                    // Extend the bounds down over the area taken by the IME
                    decorView.getWindowVisibleDisplayFrame(visibleFrame)
                    if (!visibleFrame.isEmpty) {
                        screenBounds.bottom =
                                screenBounds.bottom.coerceAtLeast(visibleFrame.bottom + imeBottom)
                    }
                }
            } else {
                // Otherwise the bounds are the display's real size from the origin, bar areas
                // included.
                @Suppress("DEPRECATION")
                modal.windowManager.defaultDisplay.getRealSize(displaySize)
                screenBounds.set(0, 0, displaySize.x, displaySize.y)
            }
        }

        // Empty bounds give no edges to measure from, so padding and backdrop keep their previous
        // values.
        if (screenBounds.isEmpty) {
            return
        }

        // Place the content within the insets
        val paddingLeft = insetPadding(insets.left, left - screenBounds.left, width)
        // Example: a status bar inset of 80 with the view 30 px below the screen top gives top
        // padding 50; a view 100 px down gets 0.
        val paddingTop = insetPadding(insets.top, top - screenBounds.top, height)
        // Right and bottom room leaves out the left and top padding, so opposite paddings together
        // never exceed the width or height.
        val paddingRight =
                insetPadding(insets.right, screenBounds.right - (left + width), width - paddingLeft)
        val paddingBottom =
                insetPadding(insets.bottom, screenBounds.bottom - (top + height), height - paddingTop)
        // Calls setPadding only on change, since it requests a layout that brings another
        // onGlobalLayout.
        if (this.paddingLeft != paddingLeft ||
                this.paddingTop != paddingTop ||
                this.paddingRight != paddingRight ||
                this.paddingBottom != paddingBottom
        ) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // Keep the navigation bar background
        decorView.getLocationOnScreen(screenLocation)
        // screenLocation is reused and now holds the decor view's position, not this view's.
        backdrop.updateBounds(screenBounds, screenLocation, navInsets)
    }

    /**
     * The part of an inset this view overlaps: the inset less the view's distance from that
     * screen edge, never below 0 nor above the room the view has on that axis.
     */
    private fun insetPadding(inset: Int, distanceFromEdge: Int, room: Int): Int =
        (inset - distanceFromEdge).coerceIn(0, room.coerceAtLeast(0))

    /**
     * Requests an insets dispatch right after adding the listener so onApplyInsets runs with this
     * window's current insets.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        modal.decorView.overlay.add(backdrop)
        viewTreeObserver.addOnGlobalLayoutListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(this, this::onApplyInsets)
        ViewCompat.requestApplyInsets(this)
    }

    /**
     * The observer may have died since attach, hence the isAlive check; clearing lastInsets and
     * layoutFrame makes a later attach start with no cached state.
     */
    override fun onDetachedFromWindow() {
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        modal.decorView.overlay.remove(backdrop)
        lastInsets = null
        layoutFrame.setEmpty()
        super.onDetachedFromWindow()
    }

    /**
     * Catches moves and resizes that bring no insets dispatch; unforced, so unchanged geometry
     * returns early.
     */
    override fun onGlobalLayout() {
        updateInsets()
    }
}
