/*
 * Wraps the base_dialog_double_button_hint layout: a LinearLayoutCompat root with an icon, a
 * title, a message, two further texts, cancel and confirm texts and a close image. inflate creates
 * the tree and passes its root to bind. bind looks up the eight children in a fixed order and
 * stops at the first one missing, throwing with that id's resource name. When all are present it
 * returns a holder whose public final fields give direct access to each view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class BaseDialogDoubleButtonHintBinding implements ViewBinding{
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * leftText is the view found by id tv_content, and rightText is the one found by tv_hint.
     */
    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    /**
     * tvCancel and tvConfirm are plain TextViews found by tv_cancel and tv_confirm, while the five
     * text and image fields above use AppCompat types.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * ivClose is the ImageView found by id iv_close.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Private, so instances come only from bind after all eight lookups have returned non-null
     * views.
     */
    private BaseDialogDoubleButtonHintBinding(@NonNull LinearLayoutCompat rootView,
                                              @NonNull AppCompatImageView icon,
                                              @NonNull AppCompatTextView titleText,
                                              @NonNull AppCompatTextView messageText,
                                              @NonNull AppCompatTextView leftText,
                                              @NonNull AppCompatTextView rightText, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.ivClose = ivClose;
    }


    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }


    @NonNull
    public static BaseDialogDoubleButtonHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static BaseDialogDoubleButtonHintBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The inflater is never asked to attach, because it would then return parent. The explicit
        // addView below keeps root as the inflated view for bind.
        View root = inflater.inflate(R.layout.base_dialog_double_button_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogDoubleButtonHintBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_hint_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_hint_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // The lookup itself does not check the AppCompatTextView type, so a view of another
            // class at tv_content fails at this assignment with a ClassCastException.
            AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
              break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
              // A missing tv_confirm ends the search here and leaves iv_close unchecked, so the
              // error names tv_confirm.
              break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
              break missingId;
            }
            // The root must be a LinearLayoutCompat for this cast to succeed.
            return new BaseDialogDoubleButtonHintBinding((LinearLayoutCompat) rootView, icon,
                    titleText, messageText, leftText, rightText, tvCancel, tvConfirm, ivClose);
        }
        // getResourceName converts the last id tried into its full resource name for the message.
        // For example, when only iv_close is absent, the message names iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
