/*
 * Binds the dialog_float_ball_main layout, whose ConstraintLayout root holds a tab strip and a
 * ViewPager2. bind requires tab_layout and view_pager but treats tab_bar_layout as optional, and
 * both inflate methods build the tree and then delegate to bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galtator.R;

public final class DialogFloatBallMainBinding implements ViewBinding {

    /**
     * Null when the layout has no tab_bar_layout view, so callers must check it before use.
     */
    @Nullable
    public final LinearLayoutCompat tabBarLayout;

    @NonNull
    public final LinearLayoutCompat tabLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private DialogFloatBallMainBinding(@NonNull ConstraintLayout rootLayout, @Nullable LinearLayoutCompat tabBarLayout,
                                       @NonNull LinearLayoutCompat tabLayout, @NonNull ViewPager2 viewPager) {

        this.rootLayout = rootLayout;
        this.tabBarLayout = tabBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DialogFloatBallMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up without setting id and without a null check, so its absence never stops
            // binding and never appears in the exception message.
            LinearLayoutCompat tabBarLayout = ViewBindings.findChildViewById(rootView, R.id.tab_bar_layout);
            id = R.id.tab_layout;
            // From here id tracks the current lookup, so the message names tab_layout or
            // view_pager, whichever is missing first.
            LinearLayoutCompat tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // Casting the root throws ClassCastException if the inflated root is not a
                    // ConstraintLayout.
                    return new DialogFloatBallMainBinding((ConstraintLayout) rootView, tabBarLayout,
                            tabLayout, viewPager);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogFloatBallMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFloatBallMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_float_ball_main, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The view is attached before
            // bind, so it stays in the parent if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
