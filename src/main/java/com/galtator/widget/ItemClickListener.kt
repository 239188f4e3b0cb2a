package com.galtator.widget

import android.view.View

/**
 * A click on one row of a list: the row's item, its view holder, its position and the view tapped
 * (the row itself or a child the adapter listens to).
 */
fun interface ItemClickListener<T, VH> {
    fun onItemClick(data: T, holder: VH, position: Int, view: View)
}

// The names the lists' owners give the same listener.
typealias OnItemClickListener<T, VH> = ItemClickListener<T, VH>
typealias OnFileItemClickListener<T, VH> = ItemClickListener<T, VH>
