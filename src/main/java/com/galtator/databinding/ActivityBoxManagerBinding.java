/*
 * Gives typed access to activity_box_manager, which pairs a title bar with a CommonTabLayout and a
 * ViewPager2. Both inflate overloads end in bind. bind checks title_layout, manager_tab_layout and
 * manager_view_pager in that order and throws a NullPointerException naming the first one that is
 * absent. The binding only holds these views; nothing here links the tabs to the pager.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.galtator.R;

public final class ActivityBoxManagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Bound from the view with ID title_layout, which is checked first in bind.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityBoxManagerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CommonTitleLayoutBinding titleBar, @NonNull CommonTabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBoxManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoxManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only. Passing false makes inflate return the layout's root
        // instead of parent.
        View root = inflater.inflate(R.layout.activity_box_manager, parent, false);
        // parent must be non-null here. The root is added before bind, so a failed bind leaves it
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBoxManagerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID still set.
        int id;
        missingId: {
            id = R.id.title_layout;
            View commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missingId;
            }
            CommonTitleLayoutBinding titleBar = CommonTitleLayoutBinding.bind(commonTitleView);

            id = R.id.manager_tab_layout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.manager_view_pager;
            // A view under this ID that is not a ViewPager2 fails with ClassCastException at this
            // assignment, not with the missing-view error.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast needs a LinearLayoutCompat root. Any other root class throws
            // ClassCastException even when all three views were found.
            return new ActivityBoxManagerBinding((LinearLayoutCompat) rootView, titleBar,
                    tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
