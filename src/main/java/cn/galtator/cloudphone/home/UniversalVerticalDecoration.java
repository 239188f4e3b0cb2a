/*
 * Item decoration giving every RecyclerView child fixed left and right insets, with its own top
 * spacing for the first item and bottom spacing for the last. Sizes arrive in dp and become pixels
 * once in the constructor.
 */
package cn.galtator.cloudphone.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * @DESC 通用竖向分割线样式
 */
public class UniversalVerticalDecoration extends RecyclerView.ItemDecoration {

    /**
     * These public fields hold pixels, so any value assigned after construction must already be in
     * px.
     */
    public int firstTop;
    public int middleTop;
    public int middleBottom;
    public int lastBottom;
    public int left;
    public int right;

    /**
     * Each value goes through SizeUtils.dp2px once here; getItemOffsets uses the stored results
     * directly.
     */
    public UniversalVerticalDecoration(int firstTop, int left, int middleTop, int right, int middleBottom, int lastBottom) {
        this.firstTop = SizeUtils.dp2px(firstTop);
        this.left = SizeUtils.dp2px(left);
        this.middleTop = SizeUtils.dp2px(middleTop);
        this.right = SizeUtils.dp2px(right);
        this.middleBottom = SizeUtils.dp2px(middleBottom);
        this.lastBottom = SizeUtils.dp2px(lastBottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // All four sides are overwritten below, so the super call's zeroing only matters as a
        // starting state.
        super.getItemOffsets(outRect, view, parent, state);
        // 获取最后一个item的适配器索引等于总item数减一
        if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = lastBottom;
        } else {
            outRect.bottom = middleBottom;
        }

        if (parent.getChildLayoutPosition(view) != 0) {
            // The gap between two middle items is middleBottom plus middleTop, so 8 dp each gives
            // 16 dp.
            outRect.top = middleTop;
        } else {
            outRect.top = firstTop;
        }

        outRect.left = left;
        outRect.right = right;
    }
}
