/*
 * Static helpers for views: lookup by id, testing whether a touch falls outside an EditText's
 * on-screen bounds, and setting image, click listener, margins and visibility. Most helpers return
 * quietly on a null view, but setMargins expects a non-null one.
 */
package com.britenia.ability.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public class ViewUtils {


    /**
     * get the specify view by {@param resId}
     *
     * @param rootView the root view which stores the item
     * @param resId    id of item
     * @param <T>      type of view
     * @return item view, or null if rootView is null or resId is -1
     */
    public static <T extends View> T findView(View rootView, @IdRes int resId) {
        if (rootView == null || resId == -1) {
            return null;
        }
        return rootView.findViewById(resId);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside it. Any other view,
     * including null, gives false.
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean returnValue = false;
        if (v instanceof EditText) {
            int[] xy = {0, 0};
            v.getLocationOnScreen(xy);
            int leftEdge = xy[0];
            int topEdge = xy[1];
            int bottomEdge = topEdge + v.getHeight();
            int rightEdge = leftEdge + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. For example, at
            // screen x 100 with width 50, a raw x of 100 returns true.
            if (!(event.getRawX() > leftEdge && event.getRawX() < rightEdge && event.getRawY() > topEdge && event.getRawY() < bottomEdge)) {
                returnValue = true;
            }
        }
        return returnValue;
    }

    public static void setImageRes(ImageView image, @DrawableRes int res) {
        if(image == null){
            return;
        }

        image.setImageResource(res);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if(view == null){
            return;
        }

        view.setOnClickListener(listener);
    }

    public static void setMargins(@NonNull View v, int l, int t, int r, int b) {
        // Does nothing unless the layout params carry margins. requestLayout is needed for the new
        // margins to take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static void setVisibility(View view, int visibility) {
        if(view == null){
            return;
        }
        view.setVisibility(visibility);
    }

    public static void setVisible(View view, boolean visible) {
        if(view == null){
            return;
        }
        // false maps to GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
