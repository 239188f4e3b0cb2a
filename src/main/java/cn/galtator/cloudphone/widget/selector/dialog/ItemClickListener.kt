package cn.galtator.cloudphone.widget.selector.dialog

import android.view.View

/** A tap on a list row: the row's item, its view holder, its position and the tapped view. */
fun interface ItemClickListener<T, VH> {
    fun onItemClick(item: T, holder: VH, position: Int, view: View)
}
