/*
 * Gives typed access to activity_box_group_list, which holds a title bar bound through
 * CommonTitleLayoutBinding and a RecyclerView. Both inflate overloads end in bind. bind checks
 * common_title first and group_recycler_view second, and throws a NullPointerException naming the
 * first absent ID.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityBoxGroupListBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so a layout with a different root class fails
     * with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityBoxGroupListBinding(@NonNull LinearLayout rootView,
            @NonNull CommonTitleLayoutBinding titleBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBoxGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoxGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root LayoutParams from parent and still
        // returns the layout's own root.
        View root = inflater.inflate(R.layout.activity_box_group_list, parent, false);
        // parent must be non-null when attachToParent is true. The view is added before bind
        // checks it, so a failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBoxGroupListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID still set.
        int id;
        missingId: {
            id = R.id.common_title;
            View commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missingId;
            }
            // Only the checked, non-null view reaches CommonTitleLayoutBinding.bind. Because the
            // title is checked first, a layout lacking both views reports common_title.
            CommonTitleLayoutBinding titleBar = CommonTitleLayoutBinding.bind(commonTitleView);

            id = R.id.group_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivityBoxGroupListBinding((LinearLayout) rootView, titleBar,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
