/*
 * Sizes and places home list cards by writing margins, width and height into each child's layout
 * params during offset calculation. Batch mode uses two columns; otherwise the adapter's current
 * slot picks a single centered card, a two-, three- or four-column grid, or a full-height strip
 * with wider end margins. The single card is fitted to the visible part of the list. For that
 * reason, app bar offset and list layout listeners post a deduplicated check that invalidates
 * decorations once the visible rect differs from the one last used.
 */
package cn.galtator.cloudphone.home

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.galtator.databinding.LayoutHomeFragmentBinding
import kotlin.math.roundToInt

/**
 * Registers its listeners on construction but does not add itself to the list.
 */
class CVMItemDecoration(binding: LayoutHomeFragmentBinding) : RecyclerView.ItemDecoration() {

    /**
     * Visible rect that the last SINGLE layout pass used; it is compared with visibleRect to
     * decide whether offsets need recomputing.
     */
    private val lastRect = Rect()
    /**
     * Scratch rect that updateSingleViewport fills when it polls the current visible area.
     */
    private val visibleRect = Rect()

    init {
        val recyclerView = binding.recyclerView

        // One shared Runnable instance lets postUpdate remove a pending copy before posting, so a
        // burst of events collapses into one check.
        val updateSingleViewport = Runnable {
            updateSingleViewport(recyclerView, this)
        }

        // Watch for AppBarLayout offset changes
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            postUpdate(recyclerView, updateSingleViewport)
        })

        // Watch for RecyclerView layout changes
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            postUpdate(recyclerView, updateSingleViewport)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null) return

        val adapter = parent.adapter as HomeCVMAdapter
        // Values go into the child's layout params rather than outRect, so outRect stays zero and
        // the layout pass uses these margins and sizes.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val position = parent.getChildAdapterPosition(view)
        val count = adapter.itemCount

        // Children without an adapter position keep whatever params they already had.
        if (position == RecyclerView.NO_POSITION) return

        val parentWidth = parent.width - parent.paddingLeft - parent.paddingRight
        // Before the first layout the width can be zero or negative; clamping keeps every derived
        // size at least 1.
        val safeParentWidth = parentWidth.coerceAtLeast(1)

        // Batch operation
        if (adapter.isBatchMode) {
            // Parity flips in RTL so the 12dp outer margin stays on the screen edge.
            val isLeftColumn = if (parent.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                position % 2 == 0
            } else {
                position % 2 != 0
            }

            val margin = SizeUtils.dp2px(5f)
            layoutParams.leftMargin = if (isLeftColumn) SizeUtils.dp2px(12f) else margin
            layoutParams.rightMargin = if (isLeftColumn) margin else SizeUtils.dp2px(12f)
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = SizeUtils.dp2px(12f)

            // At 1080px wide and 3x density, 540-36-15 gives a width of 489, and 489*359/196 gives
            // a height of 895 by integer division.
            val itemWidth = (safeParentWidth / 2 - SizeUtils.dp2px(12f) - margin).coerceAtLeast(1)
            layoutParams.width = itemWidth
            layoutParams.height = (itemWidth * 359) / 196
            return
        }

        // Layout based on slot types
        when (adapter.currentSlot) {
            HomeCVMAdapter.ViewSlotType.SINGLE -> {
                // 1. Get current display frame (handles toolbar collapsing)
                if (!parent.getLocalVisibleRect(lastRect)) {
                    lastRect.set(0, 0, parent.width, parent.height)
                }

                // 2. Clamp the visible area to the padded content area
                val contentTop = Math.max(lastRect.top, parent.paddingTop)
                val contentBottom = Math.min(
                    lastRect.bottom,
                    parent.height - parent.paddingBottom
                )
                val contentHeight = (contentBottom - contentTop).coerceAtLeast(0)
                val reservedVerticalMargin = SizeUtils.dp2px(16f)
                val availableHeight = (contentHeight - reservedVerticalMargin).coerceAtLeast(1)

                // 3. Keep the card inside the real viewport. Width is primary; height is
                // checked against the remaining space so short frames do not clip it.
                val targetWidth = minOf(
                    (safeParentWidth * 0.7255269f).roundToInt(),
                    (availableHeight * 0.53982466f).roundToInt()
                ).coerceAtLeast(1)
                // The width is the smaller of 72.55% of the width and 53.98% of the available
                // height. With a width of 1080 that gives 784, and with an available height of
                // 1200 it gives 648, so the width is 648 and the height is
                // round(648*1.8524534)=1200.
                layoutParams.width = targetWidth
                layoutParams.height = (targetWidth * 1.8524534f).roundToInt()

                // 4. Center the compact card in the leftover viewport space.
                val horizontalMargin = safeParentWidth - targetWidth
                layoutParams.leftMargin = horizontalMargin / 2
                // The right margin takes the remainder so an odd leftover is not lost; 297 splits
                // into 148 and 149.
                layoutParams.rightMargin = horizontalMargin - layoutParams.leftMargin

                val verticalMargin = (contentHeight - layoutParams.height).coerceAtLeast(0)
                // Shifts the card down by how far the visible area starts below the top padding,
                // then adds half of the spare height.
                layoutParams.topMargin = contentTop - parent.paddingTop + verticalMargin / 2
                layoutParams.bottomMargin = verticalMargin - verticalMargin / 2
            }
            HomeCVMAdapter.ViewSlotType.FOUR -> {
                // Grid
                val isLeftColumn =
                    if (parent.layoutDirection != View.LAYOUT_DIRECTION_RTL) position % 2 == 0 else position % 2 != 0

                val margin = SizeUtils.dp2px(6f)
                layoutParams.leftMargin = if (isLeftColumn) SizeUtils.dp2px(12f) else margin
                layoutParams.rightMargin = if (isLeftColumn) margin else SizeUtils.dp2px(12f)
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = SizeUtils.dp2px(8f)

                val itemWidth = (safeParentWidth / 2 - SizeUtils.dp2px(12f) - margin).coerceAtLeast(1)
                layoutParams.width = itemWidth
                // At 1080px and 3x density the width is 540-36-18=486, and the height is
                // round((486-60)*1.7042736)=726 plus 186, which is 912.
                layoutParams.height = ((itemWidth - SizeUtils.dp2px(20f)).coerceAtLeast(1) * 1.7042736f).roundToInt() +
                    SizeUtils.dp2px(62f)
            }
            HomeCVMAdapter.ViewSlotType.NINE, HomeCVMAdapter.ViewSlotType.SIXTEEN -> {
                val span = if (adapter.currentSlot == HomeCVMAdapter.ViewSlotType.NINE) 3 else 4
                val margin = SizeUtils.dp2px(12f)
                val column =
                    if (parent.layoutDirection != View.LAYOUT_DIRECTION_RTL) position % span else span - (position % span) - 1

                // These margins split the spacing evenly. With span 3 and a 36px margin, the
                // columns get left/right margins of 36/12, 24/24 and 12/36, so every gap is 36.
                layoutParams.leftMargin = margin - (column * margin) / span
                layoutParams.rightMargin = ((column + 1) * margin) / span
                // Only the first row gets a top margin; bottom margins alone separate the later
                // rows.
                layoutParams.topMargin = if (position < span) margin else 0
                layoutParams.bottomMargin = margin

                // With span 3 at 1080px the width is (1080-144)/3=312, and the height is
                // round((312-36)*1.64)=453 plus 192, which is 645.
                val itemWidth = ((safeParentWidth - margin * (span + 1)) / span).coerceAtLeast(1)
                layoutParams.width = itemWidth
                val calculatePreviewHeight = (itemWidth - SizeUtils.dp2px(12f)).coerceAtLeast(1) * 1.64f
                layoutParams.height = calculatePreviewHeight.roundToInt() + SizeUtils.dp2px(64f)
            }
            HomeCVMAdapter.ViewSlotType.PENETRATE -> {
                layoutParams.topMargin = SizeUtils.dp2px(12f)
                layoutParams.leftMargin = SizeUtils.dp2px(4f)
                layoutParams.bottomMargin = SizeUtils.dp2px(16f)
                layoutParams.rightMargin = SizeUtils.dp2px(4f)

                // Only the first and last items get 24dp outer margins. Because of the else, a
                // one-item list gets only the left one.
                if (position == 0) layoutParams.leftMargin = SizeUtils.dp2px(24f) // 最左侧
                else if (position == count - 1) layoutParams.rightMargin = SizeUtils.dp2px(24f) // 最右侧

                // The width fills the parent minus 48dp, matching the two 24dp end margins.
                layoutParams.width = safeParentWidth - SizeUtils.dp2px(48f)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // ADD items keep their offsets unchanged
            else -> {
                /* No-op */
            }
        }
    }

    companion object {
        private fun updateSingleViewport(
            recyclerView: RecyclerView,
            decoration: CVMItemDecoration
        ) {
            // Only non-batch SINGLE mode depends on the visible rect, so every other case returns
            // early.
            val adapter = recyclerView.adapter as? HomeCVMAdapter ?: return
            if (adapter.isBatchMode) return
            if (adapter.currentSlot != HomeCVMAdapter.ViewSlotType.SINGLE) return

            // Recalculate rect and invalidate offsets if it changed
            if (recyclerView.getLocalVisibleRect(decoration.visibleRect) &&
                decoration.visibleRect != decoration.lastRect
            ) {
                // Re-runs getItemOffsets for the children, and the SINGLE branch there stores the
                // new rect in lastRect.
                recyclerView.invalidateItemDecorations()
            }
        }

        private fun postUpdate(view: RecyclerView, runnable: Runnable) {
            // Removing first leaves at most one pending run of this runnable.
            view.removeCallbacks(runnable)
            view.post(runnable)
        }
    }
}
