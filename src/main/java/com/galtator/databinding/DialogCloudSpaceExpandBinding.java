/*
 * Wraps the cloud-space expand dialog layout, whose root is a LinearLayoutCompat holding a
 * SegmentTabLayout and a ViewPager2. Both inflate overloads build the view tree from
 * R.layout.dialog_cloud_space_expand and hand the root to bind. bind finds the two children and
 * stores them in final fields, so a binding only exists once both views are present. If either is
 * absent, bind throws a NullPointerException that names the first ID it could not find.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.galtator.R;

public final class DialogCloudSpaceExpandBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final SegmentTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private DialogCloudSpaceExpandBinding(@NonNull LinearLayoutCompat rootView, @NonNull SegmentTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudSpaceExpandBinding bind(@NonNull View view) {
        int id;
        // id always holds the ID just searched for, so leaving this labelled block reports that
        // exact view. The label and the String declared after the block share a name, but Java
        // keeps labels apart from variables.
        missingId:
        {
            id = R.id.cloud_space_tab_layout;
            SegmentTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.cloud_space_view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    // The root is cast to LinearLayoutCompat, so binding a view of another type
                    // throws ClassCastException instead of returning.
                    return new DialogCloudSpaceExpandBinding((LinearLayoutCompat) view, tabLayout, viewPager);
                }
                break missingId;
            }
        }
        // Reached by the break, or by falling off the end of the block when the tab layout is
        // null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCloudSpaceExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudSpaceExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view; attaching is then done by hand. A true flag with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_cloud_space_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
