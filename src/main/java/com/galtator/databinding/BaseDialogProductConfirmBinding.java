/*
 * Wraps the base_dialog_product_confirm layout: a ConstraintLayout root with two AppCompatButtons,
 * a title, an icon and a LineBoxTextView for the product text. inflate creates the tree and hands
 * its root to bind. bind checks five ids in order and returns the holder when all are found;
 * otherwise it throws naming the first id that is missing.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

public final class BaseDialogProductConfirmBinding implements ViewBinding{
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * leftButton and rightButton are the buttons found by ids dialog_left_button and
     * dialog_right_button.
     */
    @NonNull
    public final AppCompatButton leftButton;

    @NonNull
    public final AppCompatButton rightButton;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * icon is the ImageView found by id dialog_icon.
     */
    @NonNull
    public final ImageView icon;

    /**
     * productText is the LineBoxTextView found by id tv_content.
     */
    @NonNull
    public final LineBoxTextView productText;

    private BaseDialogProductConfirmBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AppCompatButton leftButton,
                                            @NonNull AppCompatButton rightButton,
                                            @NonNull AppCompatTextView titleText,
                                            @NonNull ImageView icon, @NonNull LineBoxTextView productText) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.icon = icon;
        this.productText = productText;
    }


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static BaseDialogProductConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so no container layout params are applied to the
        // root.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static BaseDialogProductConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The inflater never attaches, because it would then return parent. The root returned here
        // is what bind searches and casts.
        View root = inflater.inflate(R.layout.base_dialog_product_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogProductConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dialog_left_button;
            AppCompatButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.dialog_right_button;
            AppCompatButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dialog_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // The generic lookup result is cast to LineBoxTextView at this assignment. A
            // tv_content view of another class therefore fails with a ClassCastException rather
            // than giving null.
            LineBoxTextView productText = ViewBindings.findChildViewById(rootView, id);
            if (productText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new BaseDialogProductConfirmBinding((ConstraintLayout) rootView, leftButton,
                    rightButton, titleText, iconView, productText);
        }
        // Only the last id tried reaches here. For example, with dialog_icon absent, tv_content
        // was never searched and the message names dialog_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
