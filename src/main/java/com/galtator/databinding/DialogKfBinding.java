/*
 * Binds a dialog layout whose root is a LinearLayoutCompat to 22 typed child fields. bind looks up
 * each child by id in a fixed order and hands the results, with the cast root, to the private
 * constructor. Both inflate methods build the layout and pass its root to bind. The binding only
 * holds view references and keeps no other state. If any child is absent, binding stops at the
 * first missing one and throws an exception that names its id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogKfBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * close holds the view with id iv_kf_close, the first id that bind checks.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView ivKfIcon1;

    @NonNull
    public final ImageView ivKfIcon2;

    @NonNull
    public final ImageView ivKfIcon3;

    @NonNull
    public final ImageView ivKfIcon4;

    @NonNull
    public final ImageView ivKfIcon5;

    @NonNull
    public final ImageView ivKfIcon6;

    @NonNull
    public final ImageView ivKfIcon7;

    @NonNull
    public final ImageView ivKfIcon8;

    @NonNull
    public final ImageView ivKfLogo;

    /**
     * The rl fields do not share numbers with their ids. rl0 to rl5 hold rl_kf_item_1 to
     * rl_kf_item_6, rl7 and rl8 hold rl_kf_item_7 and rl_kf_item_8, and there is no rl6 field.
     */
    @NonNull
    public final RelativeLayout rl0;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final RelativeLayout rl3;

    @NonNull
    public final RelativeLayout rl4;

    @NonNull
    public final RelativeLayout rl5;

    @NonNull
    public final RelativeLayout rl7;

    @NonNull
    public final RelativeLayout rl8;

    @NonNull
    public final RelativeLayout rlKfTop;

    /**
     * textTwo holds tv_kf_content and textOne holds tv_kf_title, so these names do not follow the
     * id names.
     */
    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final RelativeLayout rlTelegram;

    /**
     * The argument order must match the call in bind exactly. Many arguments share a type, so
     * swapping two ImageView or RelativeLayout arguments would still compile but would put the
     * wrong view in a field.
     */
    private DialogKfBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView close,
            @NonNull ImageView ivKfIcon1, @NonNull ImageView ivKfIcon2, @NonNull ImageView ivKfIcon3,
            @NonNull ImageView ivKfIcon4, @NonNull ImageView ivKfIcon5, @NonNull ImageView ivKfIcon6,
            @NonNull ImageView ivKfIcon7, @NonNull ImageView ivKfIcon8, @NonNull ImageView ivKfLogo,
            @NonNull RelativeLayout rl0, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
            @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5,
            @NonNull RelativeLayout rl7, @NonNull RelativeLayout rl8, @NonNull RelativeLayout rlKfTop,
            @NonNull TextView textTwo, @NonNull TextView textOne, @NonNull RelativeLayout rlTelegram) {
        this.rootView = rootView;
        this.close = close;
        this.ivKfIcon1 = ivKfIcon1;
        this.ivKfIcon2 = ivKfIcon2;
        this.ivKfIcon3 = ivKfIcon3;
        this.ivKfIcon4 = ivKfIcon4;
        this.ivKfIcon5 = ivKfIcon5;
        this.ivKfIcon6 = ivKfIcon6;
        this.ivKfIcon7 = ivKfIcon7;
        this.ivKfIcon8 = ivKfIcon8;
        this.ivKfLogo = ivKfLogo;
        this.rl0 = rl0;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.rl5 = rl5;
        this.rl7 = rl7;
        this.rl8 = rl8;
        this.rlKfTop = rlKfTop;
        this.textTwo = textTwo;
        this.textOne = textOne;
        this.rlTelegram = rlTelegram;
    }

    /**
     * This returns the root already cast in bind, so callers get a LinearLayoutCompat without
     * casting it themselves.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogKfBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its id can be reported.
        int id;
        // Lookups run from close down to rlTelegram, and each failure skips every later lookup.
        // Only the first missing id in that order is reported. For example, if both iv_kf_icon_3
        // and rl_kf_top are absent, the message names iv_kf_icon_3, and rl_kf_top is never
        // searched for.
        missingId: {
            id = R.id.iv_kf_close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.iv_kf_icon_1;
            ImageView ivKfIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivKfIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_kf_icon_2;
            ImageView ivKfIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivKfIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_kf_icon_3;
            ImageView ivKfIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivKfIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_kf_icon_4;
            ImageView ivKfIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (ivKfIcon4 == null) {
                break missingId;
            }

            id = R.id.iv_kf_icon_5;
            ImageView ivKfIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (ivKfIcon5 == null) {
                break missingId;
            }

            id = R.id.iv_kf_icon_6;
            ImageView ivKfIcon6 = ViewBindings.findChildViewById(rootView, id);
            if (ivKfIcon6 == null) {
                break missingId;
            }

            id = R.id.iv_kf_icon_7;
            ImageView ivKfIcon7 = ViewBindings.findChildViewById(rootView, id);
            if (ivKfIcon7 == null) {
                break missingId;
            }

            id = R.id.iv_kf_icon_8;
            ImageView ivKfIcon8 = ViewBindings.findChildViewById(rootView, id);
            if (ivKfIcon8 == null) {
                break missingId;
            }

            id = R.id.iv_kf_logo;
            ImageView ivKfLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivKfLogo == null) {
                break missingId;
            }

            // The container ids are read in order from item 1 to item 8, so the shifted field
            // names (rl0 for item 1, rl7 for item 7) apply from here on.
            id = R.id.rl_kf_item_1;
            RelativeLayout rl0 = ViewBindings.findChildViewById(rootView, id);
            if (rl0 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_2;
            RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_3;
            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_4;
            RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
            if (rl3 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_5;
            RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
            if (rl4 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_6;
            RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
            if (rl5 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_7;
            RelativeLayout rl7 = ViewBindings.findChildViewById(rootView, id);
            if (rl7 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_8;
            RelativeLayout rl8 = ViewBindings.findChildViewById(rootView, id);
            if (rl8 == null) {
                break missingId;
            }

            id = R.id.rl_kf_top;
            RelativeLayout rlKfTop = ViewBindings.findChildViewById(rootView, id);
            if (rlKfTop == null) {
                break missingId;
            }

            // The content view is checked before the title view. If both are missing,
            // tv_kf_content is the id reported.
            id = R.id.tv_kf_content;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.tv_kf_title;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            // rl_kf_telegram is the last id checked. If it is missing, every other lookup has
            // already succeeded.
            id = R.id.rl_kf_telegram;
            RelativeLayout rlTelegram = ViewBindings.findChildViewById(rootView, id);
            if (rlTelegram == null) {
              break missingId;
            }
            // The cast requires a LinearLayoutCompat root. Any other root type fails here with
            // ClassCastException, not with the missing-view message.
            return new DialogKfBinding((LinearLayoutCompat) rootView, close, ivKfIcon1, ivKfIcon2, ivKfIcon3,
                    ivKfIcon4, ivKfIcon5, ivKfIcon6, ivKfIcon7, ivKfIcon8, ivKfLogo, rl0, rl1, rl2,
                    rl3, rl4, rl5, rl7, rl8, rlKfTop, textTwo, textOne, rlTelegram);
        }
        // getResourceName turns the numeric id into its readable package:type/entry form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogKfBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no layout params to apply and nothing is attached. The
        // caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogKfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here so that the inflater returns the layout root and not the parent.
        // Adding it to the parent is done separately below, and only when requested.
        View root = inflater.inflate(R.layout.dialog_kf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
