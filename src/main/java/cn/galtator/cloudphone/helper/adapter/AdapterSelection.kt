/*
 * Keeps one selected row position for a RecyclerView adapter and asks the adapter to redraw the
 * affected rows when it moves. The position lives in an AtomicInteger created on first use, and -1
 * means no row is selected.
 */
package cn.galtator.cloudphone.helper.adapter

import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.atomic.AtomicInteger

internal class AdapterSelection(
    private val initialPosition: Int = -1,
    val adapter: RecyclerView.Adapter<*>
) : Selectable {

    private val state by lazy {
        AtomicInteger(initialPosition)
    }

    /**
     * Only stores the value; no row is redrawn.
     */
    override fun setPosition(position: Int) {
        state.set(position)
    }

    override fun currentPosition(): Int {
        return state.get()
    }

    override fun isPosition(position: Int): Boolean {
        return state.get() == position
    }

    override fun updatePosition(position: Int, block: (position: Int) -> Unit) {
        // Choosing the same row again does nothing, and block is not called.
        if (position == state.get()) return
        val oldPosition = state.get()
        state.set(position)
        // Both rows are redrawn, e.g. moving from 2 to 5 refreshes rows 2 and 5, then calls
        // block(5); moving from -1 to 3 refreshes only row 3.
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
        block(position)
    }

    private fun notifyItemChanged(position: Int) {
        if (-1 != position) adapter.notifyItemChanged(position)
    }

}
