/*
 * Extension on Window that makes the window draw its own system-bar backgrounds, sets the
 * navigation bar color, turns off the contrast scrim and non-light bar appearance, then moves
 * every child of the content frame into one WindowInsetsLayout. The wrapping step needs
 * setContentView to have run already and skips a window that is already wrapped, so repeated calls
 * add no further layers.
 */
package cn.galtator.cloudphone.home

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import com.galtator.R

fun Window.applyEdgeToEdge() {
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    navigationBarColor = context.getColor(R.color.h2)
    // 从 Android Q（API 29）起，系统可能在导航栏背后绘制对比层；这里将其关闭。
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        @Suppress("DEPRECATION")
        isNavigationBarContrastEnforced = false
    }
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars = false

    val contentRoot = findViewById<View>(android.R.id.content) as? FrameLayout ?: return
    if (contentRoot.childCount == 0) return // 内容尚未 setContentView 时跳过
    if (contentRoot.getChildAt(0) is WindowInsetsLayout) return // 防止在同一 Window 上重复挂载

    val resolvedContentRoot = contentRoot
    val wrapper = WindowInsetsLayout(this)
    // Always take index 0: each removal shifts the rest down, so children keep their original
    // order, and each one is re-added with its own layout params.
    while (resolvedContentRoot.childCount > 0) {
        val child = resolvedContentRoot.getChildAt(0)
        val childParams = child.layoutParams
        resolvedContentRoot.removeViewAt(0)
        wrapper.addView(child, childParams)
    }
    resolvedContentRoot.addView(
        wrapper,
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ),
    )
}
