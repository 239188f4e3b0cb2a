/*
 * Binds the views of the activity_wallet layout to typed final fields so callers reach them
 * without repeated id lookups. Either inflate overload builds the tree from
 * R.layout.activity_wallet and passes its root to bind. bind then finds each required child by id
 * in a fixed order and hands them to the private constructor. bind can also be called directly on
 * a tree inflated elsewhere. The title bar is stored as its own CommonTitleLayoutBinding rather
 * than as a raw view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galtator.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed handles to the views of activity_wallet that this class looks up by id.
 */
public final class ActivityWalletBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot; bind fills it by
     * casting the view it was given to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the view found under title_bar, so the title bar's own children
     * are reached through this object.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView btnRecharge;

    /**
     * Filled from the view with id autoRenew, not an id matching this field's name; in the same
     * way recordLayout comes from balanceRemind and filterLayout from filter.
     */
    @NonNull
    public final LinearLayout assetsLayout;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleLayoutBinding titleBar, @NonNull TextView emptyText, @NonNull TextView btnRecharge, @NonNull LinearLayout assetsLayout, @NonNull LinearLayout recordLayout, @NonNull LinearLayout filterLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
        this.btnRecharge = btnRecharge;
        this.assetsLayout = assetsLayout;
        this.recordLayout = recordLayout;
        this.filterLayout = filterLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root takes no layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent can still supply layout
        // params while bind receives this layout's own root rather than the parent; attachToParent
        // true needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id just
        // tried, so only the first missing view in this order is reported.
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.btnRecharge;
            TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.autoRenew;
            LinearLayout assetsLayout = ViewBindings.findChildViewById(rootView, id);
            if (assetsLayout == null) {
                break missingId;
            }

            id = R.id.balanceRemind;
            LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.id.filter;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast requires the view passed to
            // bind to be a LinearLayout.
            return new ActivityWalletBinding((LinearLayout) rootView, binding_titleBar, emptyText, btnRecharge, assetsLayout, recordLayout, filterLayout, tabLayout, viewPager);
        }
        // Turns the numeric id into its resource name so the message names the missing view; for
        // example, a tree lacking view_pager fails here only after the seven earlier lookups have
        // all succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
