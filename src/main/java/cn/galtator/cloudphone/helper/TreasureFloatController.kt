/*
 * Shows a single floating icon window over the activity through WindowManager. It appears at a
 * random spot inside the area left by the system bars, with a small close button at its top right
 * and an endless pulse animation. showFloat builds the views, sizes the window, adds it and starts
 * the animation. A click on the icon runs the caller's callback and then removes the window, while
 * a click on close only removes it. removeFloat also runs when the activity's lifecycle is
 * destroyed, and floatView is the guard that keeps a second window from appearing.
 */
package cn.galtator.cloudphone.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galtator.R

/**
 * Registers for lifecycle callbacks only if the activity is a LifecycleOwner. Otherwise onDestroy
 * never runs here, and the window stays until removeFloat is called.
 */
class TreasureFloatController(
    private val activity: Activity
) : DefaultLifecycleObserver {

    /**
     * Non-null exactly while a window is attached, and showFloat returns early whenever it is set.
     */
    var floatView: View? = null
    var animatorSet: AnimatorSet? = null
    private val windowManager by lazy {
        activity.getSystemService(Activity.WINDOW_SERVICE) as WindowManager
    }

    init {
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * Used only before Android R, when the decor view has no insets yet. getIdentifier returns 0
     * when the dimension is not found, which yields a height of 0.
     */
    private fun statusBarHeight(): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun createLayoutParams(size: Int): WindowManager.LayoutParams {
        val startPosition = randomPosition(size)
        // The window is a square of size px placed from the top-left, so x and y are absolute
        // pixel offsets. FLAG_NOT_FOCUSABLE keeps key input going to the activity.
        return WindowManager.LayoutParams(
            size,
            size,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            x = startPosition.first
            y = startPosition.second
        }
    }

    /** 将dp值转换为px */
    fun dpToPx(value: Int): Int {
        val scale = activity.resources.displayMetrics.density
        // Example: 120 dp at density 2.75 gives 330 px, with toInt truncating any fraction.
        return (value * scale).toInt()
    }

    fun screenBounds(): Rect {
        val metrics = activity.resources.displayMetrics
        var left = 0
        var top = 0
        var right = metrics.widthPixels
        var bottom = metrics.heightPixels
        // From Android R on, insets are read ignoring visibility, so hidden system bars still
        // shrink the bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = activity.windowManager.currentWindowMetrics
                .windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            left = insets.left
            top = insets.top
            right -= insets.right
            bottom -= insets.bottom
        } else {
            // rootWindowInsets is null until the decor view is attached, in which case only the
            // status bar height is reserved at the top.
            val decorInsets = activity.window.decorView.rootWindowInsets
            if (decorInsets != null) {
                left = decorInsets.systemWindowInsetLeft
                top = decorInsets.systemWindowInsetTop
                right -= decorInsets.systemWindowInsetRight
                bottom -= decorInsets.systemWindowInsetBottom
            } else {
                top = statusBarHeight()
            }
        }
        return Rect(left, top, right, bottom)
    }

    fun removeFloat() {
        // The animation is stopped first, so it does not keep running on a view that has been
        // detached.
        animatorSet?.cancel()
        animatorSet = null

        val currentView = floatView ?: return
        // A failure here is only logged, and floatView is still cleared so a new window can be
        // shown.
        try {
            windowManager.removeView(currentView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        floatView = null
    }

    fun canShow(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    private fun randomPosition(size: Int): Pair<Int, Int> {
        val bounds = screenBounds()
        // Example: bounds 0..1080 with a 363 px window give maxX 717, so x is uniform in 0..717. A
        // window larger than the bounds coerces to 0 and sits at the bounds' origin.
        val maxX = (bounds.right - bounds.left - size).coerceAtLeast(0)
        val maxY = (bounds.bottom - bounds.top - size).coerceAtLeast(0)
        val randomX = bounds.left + (0..maxX).random()
        val randomY = bounds.top + (0..maxY).random()
        return randomX to randomY
    }

    fun showFloat(@DrawableRes iconRes: Int, sizeDp: Int = 120, onClick: () -> Unit) {
        if (!canShow()) {
            return
        }
        if (floatView != null) {
            return
        }

        val container = FrameLayout(activity).apply {
            isClickable = true
        }

        val closeSizeDp = 24// 关闭按钮宽高
        val topMarginDp = 16 // 顶部边距

        val sizePx = dpToPx(sizeDp)
        val closeSizePx = dpToPx(closeSizeDp)
        val topMarginPx = dpToPx(topMarginDp)

        // The window is taller and wider than the icon by half the close button, leaving room at
        // the top right for the button. Example at density 2.75: 33 + 330 = 363 px.
        val windowSize  = closeSizePx / 2 + sizePx

        val floatIcon = ImageView(activity).apply {
            setImageResource(iconRes)
            isClickable = true
            setOnClickListener {
                // The callback runs before removal, while the window is still attached.
                onClick()
                removeFloat()
            }
        }

        val closeIcon = ImageView(activity).apply {
            setImageResource(R.drawable.ic_float_close)
            isClickable = true
            setOnClickListener {
                removeFloat()
            }
        }

        val iconParams = FrameLayout.LayoutParams(sizePx, sizePx).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            topMargin = topMarginPx

        }

        val closeParams = FrameLayout.LayoutParams(closeSizePx, closeSizePx).apply {
            gravity = Gravity.TOP or Gravity.END

        }


        container.addView(floatIcon, iconParams)
        container.addView(closeIcon, closeParams)

        val params = createLayoutParams(windowSize)

        try {
            windowManager.addView(container, params)
            // floatView is set only after addView succeeds, so a failed add leaves the guard open
            // and a later call can try again.
            floatView = container
            startPulse(floatIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPulse(view: View) {
        animatorSet?.cancel()
        // Both axes scale from 1.0 to 1.2 over 500 ms and back, forever, until removeFloat cancels
        // the set.
        animatorSet = AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f).apply {
                duration = 500
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
            }
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f).apply {
                duration = 500
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
            }
            playTogether(scaleX, scaleY)
            start()
        }
    }


    /**
     * Detaches the window and unregisters, so no further lifecycle callbacks reach this
     * controller.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        removeFloat()
        owner.lifecycle.removeObserver(this)
    }
}
