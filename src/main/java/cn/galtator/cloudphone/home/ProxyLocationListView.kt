/*
 * A `ListView` that caps its height at 320dp unless its parent demands an exact height.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView
import kotlin.math.roundToInt

internal class ProxyLocationListView(context: Context, attrs: AttributeSet) : ListView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, at density 2.0 the cap is 640px. An `AT_MOST` 1000 spec becomes `AT_MOST`
        // 640, and an unspecified spec also becomes `AT_MOST` 640.
        val maxHeight = (320 * resources.displayMetrics.density).roundToInt()
        val measureSpec = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(
                minOf(maxHeight, MeasureSpec.getSize(heightMeasureSpec)),
                MeasureSpec.AT_MOST
            )

            MeasureSpec.EXACTLY -> heightMeasureSpec
            else -> MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
