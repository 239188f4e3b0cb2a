/*
 * Wraps LinearLayoutManager with the same constructor arguments but turns off horizontal
 * scrolling.
 */
package cn.galtator.cloudphone.home.strategy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 禁止横向滚动的 LinearLayoutManager
 */
class NoScrollLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Returning false stops RecyclerView from scrolling horizontally, whatever orientation was
     * passed in.
     */
    override fun canScrollHorizontally(): Boolean = false
}
