/*
 * Adds a top gap of space pixels before every RecyclerView item except the item at adapter
 * position 0, so spacing appears only between items and not above the first.
 */
package cn.galtator.cloudphone.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space:Int):RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view)==0){
            outRect.top=0
        }else{
            outRect.top=space
        }
    }
}
