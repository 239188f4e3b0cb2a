/*
 * Whenever the app bar's height changes, waits for the next draw and collapses the bar without
 * animation if the pager shows less than 112dp.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.core.view.OneShotPreDrawListener
import com.galtator.databinding.ActivityCloudSpaceBinding
import kotlin.math.roundToInt

/**
 * 当 viewPager 可见高度不足 112dp 时收起 appBar
 */
fun ActivityCloudSpaceBinding.keepRoomForDiskFiles() {

    // Converts 112dp to pixels once; at a density of 2.0 this is 224px.
    val minVisible = (112 * viewPager.resources.displayMetrics.density).roundToInt()

    appBarLayout.addOnLayoutChangeListener { v, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) {
            OneShotPreDrawListener.add(viewPager) {
                // The visible height is what remains of the coordinator below the pager's top
                // edge.
                if (coordinatorLayout.height - viewPager.top < minVisible) {
                    appBarLayout.setExpanded(false, false)
                }
            }
        }
    }
}
