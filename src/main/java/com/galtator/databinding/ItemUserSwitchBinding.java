/*
 * Binds the item_user_switch layout, a LinearLayout root with two ImageViews and two TextViews as
 * required children. inflate inflates the layout and then calls bind, which resolves the four ids
 * in nested checks and throws NullPointerException naming the first one not found.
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

import com.galtator.R;

/**
 * item_user_switch.xml
 * 用户切换选项布局 - LinearLayout 根元素
 */
public final class ItemUserSwitchBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Filled from the layout id image_start; imageArrow below is filled from image_profile.
     */
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final ImageView imageArrow;
    /**
     * textTitle and textSubtitle come from text_user_name and text_account, the same ids
     * ItemUserAccountBinding binds.
     */
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;

    /**
     * Private; only bind creates instances, once all four views were found.
     */
    private ItemUserSwitchBinding(@NonNull LinearLayout root,
            @NonNull ImageView imageIcon,
            @NonNull ImageView imageArrow,
            @NonNull TextView textTitle,
            @NonNull TextView textSubtitle) {
        this.root = root;
        this.imageIcon = imageIcon;
        this.imageArrow = imageArrow;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemUserSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams. The inflated root is returned and attached below
        // only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserSwitchBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the throw below can report the view that was
        // missing.
        int id = R.id.image_start;
        ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
        if (imageIcon != null) {
            id = R.id.image_profile;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow != null) {
                id = R.id.text_user_name;
                TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                if (textTitle != null) {
                    id = R.id.text_account;
                    TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
                    if (textSubtitle != null) {
                        // Casts the root to LinearLayout. Another root type throws
                        // ClassCastException even when all four children exist.
                        return new ItemUserSwitchBinding((LinearLayout) rootView,
                                imageIcon, imageArrow, textTitle, textSubtitle);
                    }
                }
            }
        }
        // Example: if text_account is absent, the first three checks pass, id is
        // R.id.text_account, and the message ends in id/text_account.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
