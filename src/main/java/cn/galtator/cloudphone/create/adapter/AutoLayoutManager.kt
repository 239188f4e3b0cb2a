/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item would pass
 * the manager's width. Each layout pass scraps every attached view, then measures and places all
 * adapter items in order. While it goes, it tracks the current row's right edge, the tallest item
 * in that row and the row's top offset.
 */
package cn.galtator.cloudphone.create.adapter

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class AutoLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        detachAndScrapAttachedViews(recycler)
        val width = width
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        for (index in 0 until itemCount) {
            val viewForPosition = recycler.getViewForPosition(index)
            addView(viewForPosition)
            measureChildWithMargins(viewForPosition, 0, 0)
            val measuredWidth = getDecoratedMeasuredWidth(viewForPosition)
            val measuredHeight = getDecoratedMeasuredHeight(viewForPosition)
            lineWidth += measuredWidth
            // An item stays on the current row if it fits, or if it is alone in the row. That
            // keeps an item wider than the manager on the first row instead of pushing it down.
            // Example with width 300 and items 120 wide: 120 and 240 fit, but 360 wraps the third
            // item.
            if (lineWidth <= width || lineWidth == measuredWidth) {
                layoutDecorated(
                    viewForPosition,
                    lineWidth - measuredWidth,
                    totalHeight,
                    lineWidth,
                    totalHeight + measuredHeight
                )
                lineHeight = max(lineHeight, measuredHeight)
            } else {
                // If the finished row measured zero height, the row still advances by this item's
                // height.
                if (lineHeight == 0) lineHeight = measuredHeight
                totalHeight += lineHeight
                layoutDecorated(
                    viewForPosition,
                    0,
                    totalHeight,
                    measuredWidth,
                    totalHeight + measuredHeight
                )
                // The wrapped item starts the new row, so its width and height seed the row's
                // totals.
                lineWidth = measuredWidth
                lineHeight = measuredHeight
            }
        }
    }

}
