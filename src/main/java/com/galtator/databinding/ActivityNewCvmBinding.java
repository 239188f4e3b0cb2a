/*
 * Gives typed access to the activity_new_cvm layout: a LinearLayout root and thirteen required
 * descendants. Among them are two tab rows that each pair a container with an icon and a label,
 * plus a price text and a ViewPager2. Both inflate overloads funnel into bind, which looks each
 * child up by id in a fixed order. It either returns a fully populated binding or throws before
 * any instance exists. Every field is assigned once in the private constructor, so callers can use
 * any of them without null checks once a binding is returned.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galtator.R;

/**
 * Typed handles to the views of activity_new_cvm that this class looks up by id.
 */
public final class ActivityNewCvmBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so it is reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final LinearLayout headerBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvRenew;

    /**
     * Each of the two tabs is held as three separate fields: its container, plus an icon and a
     * label found by their own ids rather than through the container.
     */
    @NonNull
    public final LinearLayout tabMonthly;

    @NonNull
    public final ImageView ivTabMonthly;

    @NonNull
    public final TextView tvTabMonthly;

    @NonNull
    public final LinearLayout tabTimed;

    @NonNull
    public final ImageView ivTabTimed;

    @NonNull
    public final TextView tvTabTimed;

    @NonNull
    public final LinearLayout cashbackBanner;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityNewCvmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar, @NonNull LinearLayout headerBar, @NonNull ImageView ivBack, @NonNull TextView tvRenew, @NonNull LinearLayout tabMonthly, @NonNull ImageView ivTabMonthly, @NonNull TextView tvTabMonthly, @NonNull LinearLayout tabTimed, @NonNull ImageView ivTabTimed, @NonNull TextView tvTabTimed, @NonNull LinearLayout cashbackBanner, @NonNull TextView tvPrice, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.headerBar = headerBar;
        this.ivBack = ivBack;
        this.tvRenew = tvRenew;
        this.tabMonthly = tabMonthly;
        this.ivTabMonthly = ivTabMonthly;
        this.tvTabMonthly = tvTabMonthly;
        this.tabTimed = tabTimed;
        this.ivTabTimed = ivTabTimed;
        this.tvTabTimed = tvTabTimed;
        this.cashbackBanner = cashbackBanner;
        this.tvPrice = tvPrice;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewCvmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, giving a root without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewCvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. parent only supplies layout parameters,
        // and the view is added by hand below, which requires parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_new_cvm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ActivityNewCvmBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it is the id that was not found.
        int id;
        // The labelled block lets each failed lookup jump straight to the error code below,
        // skipping the constructor call; control leaves it without returning only through a break.
        missingId: {
            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.header_bar;
            LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_renew;
            TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
            if (tvRenew == null) {
                break missingId;
            }

            id = R.id.tab_monthly;
            LinearLayout tabMonthly = ViewBindings.findChildViewById(rootView, id);
            if (tabMonthly == null) {
                break missingId;
            }

            id = R.id.iv_tab_monthly;
            ImageView ivTabMonthly = ViewBindings.findChildViewById(rootView, id);
            if (ivTabMonthly == null) {
                break missingId;
            }

            id = R.id.tv_tab_monthly;
            TextView tvTabMonthly = ViewBindings.findChildViewById(rootView, id);
            if (tvTabMonthly == null) {
                break missingId;
            }

            id = R.id.tab_timed;
            LinearLayout tabTimed = ViewBindings.findChildViewById(rootView, id);
            if (tabTimed == null) {
                break missingId;
            }

            id = R.id.iv_tab_timed;
            ImageView ivTabTimed = ViewBindings.findChildViewById(rootView, id);
            if (ivTabTimed == null) {
                break missingId;
            }

            id = R.id.tv_tab_timed;
            TextView tvTabTimed = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTimed == null) {
                break missingId;
            }

            id = R.id.cashback_banner;
            LinearLayout cashbackBanner = ViewBindings.findChildViewById(rootView, id);
            if (cashbackBanner == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Last in the order, so with both tv_price and view_pager absent the error reports
            // tv_price, the first missing id met.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes the layout's root is one; a different root type
            // would raise ClassCastException rather than the missing-view error.
            return new ActivityNewCvmBinding((LinearLayout) rootView, titleBar, headerBar, ivBack, tvRenew, tabMonthly, ivTabMonthly, tvTabMonthly, tabTimed, ivTabTimed, tvTabTimed, cashbackBanner, tvPrice, viewPager);
        }
        // For example, if only tv_renew is missing, the first three lookups succeed, id is left at
        // R.id.tv_renew, and the message ends with its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
