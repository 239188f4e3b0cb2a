/*
 * Binds the activity_auto_renew layout to three typed child references under a LinearLayout root.
 * Inflate passes the inflated root to bind, which looks up the title, tab and pager children in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtator.R;

public final class ActivityAutoRenewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonTitleLayoutBinding titleLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityAutoRenewBinding(@NonNull LinearLayout rootView,
            @NonNull CommonTitleLayoutBinding titleLayout, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityAutoRenewBinding bind(@NonNull View rootView) {
        // Uses the unprefixed R.id.title_layout, which the apply-custom-image layout also uses for
        // its title child.
        int id = R.id.title_layout;
        View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (titleLayoutView != null) {
            CommonTitleLayoutBinding titleLayout = CommonTitleLayoutBinding.bind(titleLayoutView);
            id = R.id.auto_renew_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.auto_renew_view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // rootView is cast to LinearLayout only after all three lookups succeed; any
                    // other root type throws ClassCastException here.
                    return new ActivityAutoRenewBinding((LinearLayout) rootView, titleLayout, tabLayout, viewPager);
                }
            }
        }
        // Holds the id of the lookup that failed, for example auto_renew_view_pager when only the
        // pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAutoRenewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAutoRenewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; the root is attached by hand below, so parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_auto_renew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
