/*
 * Spaces grid items: each item gets leftSpacing on its left, and only items from the second row
 * onward (adapter position at least spanCount) get topSpacing; with spanCount 3, positions 0 to 2
 * get no top space and 3 onward do.
 */
package com.britenia.baseview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int leftSpacing;
    public int topSpacing;//只设置Top Spacing
    public int spanCount;

    public GridSpaceItemDecoration(int spanCount, int topSpacing, int leftSpacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.leftSpacing = leftSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position yields -1, which is below spanCount, so it gets no top
        // space.
        int pos = parent.getChildAdapterPosition(view);
        outRect.left = leftSpacing;//设置左侧

        if (pos >= spanCount) {
            outRect.top = topSpacing;//只有非第一行才去设置top
        }
    }
}
