package com.britenia.baseview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class DefaultGoodItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取当前View的位置
        val position = parent.getChildAdapterPosition(view)
        // 获取列表总数
        val itemCount = parent.adapter?.itemCount ?: 0

        outRect.set(0, 0, 0, 0)

        // Every row after the first gets a top offset of armdevice_x(4F).
        if (position >= spanCount) {
            outRect.top = SizeUtils.dp2px(4F)
        }

        if (position % spanCount == 0) {
            outRect.left = 0
            outRect.right = SizeUtils.dp2px(4F)
        } else {
            // Middle and right columns are told apart by position % spanCount; the last column is the right one.
            if (position % spanCount != spanCount - 1) {
                // 中间列：左右都加
                outRect.left = SizeUtils.dp2px(4F)
                outRect.right = SizeUtils.dp2px(4F)
            } else {
                // 右列：只加左边
                outRect.left = SizeUtils.dp2px(4F)
                outRect.right = 0
            }
        }

        // Rounds itemCount up to a multiple of spanCount and drops one row. With three columns and
        // 7 items, 9 - 3 = 6, so positions 0..5 get a bottom gap and the last row does not.
        val lastRowCount = when (itemCount % spanCount) {
            0 -> itemCount
            else -> itemCount + spanCount - itemCount % spanCount
        }.let {
            it - spanCount
        }

        if (position + 1 <= lastRowCount) {
            outRect.bottom = SizeUtils.dp2px(4F)
        }
    }
}
