/*
 * Window helpers for an activity. One applies a requested screen orientation on the UI thread, but
 * only while the activity is alive and the session is still current. The other measures the usable
 * window height: the full height in landscape, and in portrait the height minus the bottom
 * navigation-bar inset.
 */
package cn.galtator.cloudphone.activity

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal fun Activity.resolveVisibleHeight() = getVisibleHeight()

internal fun Activity.applyStreamRotation(
    orientation: Int,
    isCurrentSession: () -> Boolean,
    updateControls: () -> Unit,
) {
    runOnUiThread {
        // The checks run inside the posted block, so the orientation is not applied if the
        // activity finishes or the session changes between posting and running.
        if (!isFinishing && !isDestroyed && isCurrentSession()) {
            requestedOrientation = orientation
            updateControls()
        }
    }
}

internal fun Activity.getVisibleHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val bounds = metrics.bounds
        // Wider than tall counts as landscape, and no inset is removed: 2400x1080 bounds give
        // 1080.
        if (bounds.width() > bounds.height()) {
            bounds.height()
        } else metrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
            .bottom
            .let { bounds.height() - it }
    } else {
        val display = windowManager.defaultDisplay
        val screenSize = Point().also(display::getRealSize)
        if (screenSize.x > screenSize.y) {
            screenSize.y
        } else ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            ?.bottom
            ?.let { screenSize.y - it }
            ?: resources.displayMetrics.heightPixels.coerceAtMost(screenSize.y)
    }
}
