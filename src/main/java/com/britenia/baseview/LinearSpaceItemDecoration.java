/*
 * Gives each list item space on its left, right and bottom, and the item at layout position 0 also
 * on its top.
 */
package com.britenia.baseview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int space;//space = rect.xxx
    public int extraSpaceD;
    public int extraSpaceC;

    public LinearSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // With space 8, item 0 gets 8 above and 8 below, and later items get 0 above, so the gap
        // between neighbours is 8 rather than 16.
        rect.left = space;
        rect.right = space;
        rect.bottom = space;

        int pos = recyclerView.getChildLayoutPosition(view);

        if (pos == 0) {
            rect.top = space;
        }

    }


}
