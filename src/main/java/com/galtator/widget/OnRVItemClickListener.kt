package com.galtator.widget

import android.view.View

/**
 * Child-view clicks of a RecyclerView row, handed on by the row's provider with its data, holder,
 * adapter position and the clicked view.
 */
interface OnRVItemClickListener<T, VH> {
    fun onItemChildClick(data: T, vh: VH, pos: Int, v: View)
}
