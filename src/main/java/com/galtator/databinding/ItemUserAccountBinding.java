/*
 * Binds the item_user_account layout, whose root is a RelativeLayout, and exposes six required
 * children: a FrameLayout container, two ImageViews, a ShapeableImageView and two TextViews.
 * inflate inflates the layout and delegates to bind, which looks the children up one by one in
 * nested ifs and builds the binding only when all are present. A missing child ends the chain and
 * produces a NullPointerException naming the last id tried.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galtator.R;

/**
 * item_user_account.xml
 * 用户账户项布局 - RelativeLayout 根元素
 */
public final class ItemUserAccountBinding implements ViewBinding {

    /**
     * Public root, returned by getRoot. It is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout layoutContainer;
    @NonNull
    public final ImageView imageStart;
    @NonNull
    public final ImageView imageEnd;
    /**
     * Declared as ShapeableImageView, so the view under image_profile must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView imageProfile;
    /**
     * Filled from the layout id text_user_name.
     */
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textAccount;

    /**
     * Private; bind is the only caller and passes the views in the order it looked them up.
     */
    private ItemUserAccountBinding(@NonNull RelativeLayout root,
            @NonNull FrameLayout layoutContainer,
            @NonNull ImageView imageStart,
            @NonNull ImageView imageEnd,
            @NonNull ShapeableImageView imageProfile,
            @NonNull TextView textName,
            @NonNull TextView textAccount) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.imageProfile = imageProfile;
        this.textName = textName;
        this.textAccount = textAccount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the LayoutParams. attachToRoot stays false, so the layout root is
        // returned, and it is added to parent below when asked.
        View root = inflater.inflate(R.layout.item_user_account, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or NullPointerException is
            // thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserAccountBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; when a check fails, it still holds that id for the
        // error message.
        int id = R.id.layout_container;
        FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
        if (layoutContainer != null) {
            id = R.id.image_start;
            ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
            if (imageStart != null) {
                id = R.id.image_end;
                ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
                if (imageEnd != null) {
                    id = R.id.image_profile;
                    ShapeableImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
                    if (imageProfile != null) {
                        id = R.id.text_user_name;
                        TextView textName = ViewBindings.findChildViewById(rootView, id);
                        if (textName != null) {
                            id = R.id.text_account;
                            TextView textAccount = ViewBindings.findChildViewById(rootView, id);
                            if (textAccount != null) {
                                // Reached only when all six children exist. A root that is not a
                                // RelativeLayout throws ClassCastException here.
                                return new ItemUserAccountBinding((RelativeLayout) rootView,
                                        layoutContainer, imageStart, imageEnd, imageProfile,
                                        textName, textAccount);
                            }
                        }
                    }
                }
            }
        }
        // Example: with image_end missing, the chain stops at the third check and the message ends
        // in id/image_end.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
