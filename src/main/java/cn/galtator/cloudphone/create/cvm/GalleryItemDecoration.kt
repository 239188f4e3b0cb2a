/*
 * Spaces the items of a horizontal list by setting item margins instead of filling outRect. The
 * first item gets 24dp before it, the last gets 24dp after it, and every other side gets 4dp, so
 * neighbours sit 8dp apart. Vertical lists are left unchanged.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtator.utils.ex.dp2px

class GalleryItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * dp2px runs on first use, and the pixel value is kept for this instance.
     */
    private val edgeSpacingLazy = lazy { edgeSpacingPx() }
    private val itemSpacingLazy = lazy { itemSpacingPx() }

    fun edgeSpacing(): Int = edgeSpacingLazy.value

    fun itemSpacing(): Int = itemSpacingLazy.value

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The list must use a LinearLayoutManager or a subclass, or this cast throws.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            applyHorizontalSpacing(parent, view, position, itemCount)
        }
    }

    fun applyHorizontalSpacing(parent: RecyclerView, view: View, position: Int, itemCount: Int) {
        val start = if (position == 0) edgeSpacing() else itemSpacing()
        // A lone item is both first and last (position 0, itemCount 1), so it gets 24dp on each
        // side.
        val end = if (position == itemCount - 1) edgeSpacing() else itemSpacing()
        applyMargins(view, start, 0, end, 0)
    }

    fun applyMargins(itemView: View, start: Int, top: Int, end: Int, bottom: Int) {
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        params.setMargins(start, top, end, bottom)
        // Reassigning the params makes the view request a new layout, so the new margins take
        // effect.
        itemView.layoutParams = params
    }

    companion object {
        fun edgeSpacingPx(): Int = dp2px(24)

        fun itemSpacingPx(): Int = dp2px(4)
    }
}
