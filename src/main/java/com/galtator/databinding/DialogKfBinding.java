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

/**
 * Binding for dialog_kf. It holds a close image, a logo, rlKfTop, title and content text, eight
 * ivKfIcon images and eight rlKfItem layouts, and every one is required.
 */
public final class DialogKfBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivKfClose;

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

    @NonNull
    public final RelativeLayout rlKfItem1;

    @NonNull
    public final RelativeLayout rlKfItem2;

    @NonNull
    public final RelativeLayout rlKfItem3;

    @NonNull
    public final RelativeLayout rlKfItem4;

    @NonNull
    public final RelativeLayout rlKfItem5;

    @NonNull
    public final RelativeLayout rlKfItem6;

    @NonNull
    public final RelativeLayout rlKfItem7;

    @NonNull
    public final RelativeLayout rlKfItem8;

    @NonNull
    public final RelativeLayout rlKfTop;

    @NonNull
    public final TextView tvKfContent;

    @NonNull
    public final TextView tvKfTitle;

    /**
     * The arguments are positional, and many of them share a type. Swapping two ImageView or
     * RelativeLayout arguments still compiles but stores the wrong view in a field. Keep this
     * order in step with the call at the end of bind.
     */
    private DialogKfBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivKfClose,
            @NonNull ImageView ivKfIcon1, @NonNull ImageView ivKfIcon2, @NonNull ImageView ivKfIcon3,
            @NonNull ImageView ivKfIcon4, @NonNull ImageView ivKfIcon5, @NonNull ImageView ivKfIcon6,
            @NonNull ImageView ivKfIcon7, @NonNull ImageView ivKfIcon8, @NonNull ImageView ivKfLogo,
            @NonNull RelativeLayout rlKfItem1, @NonNull RelativeLayout rlKfItem2, @NonNull RelativeLayout rlKfItem3,
            @NonNull RelativeLayout rlKfItem4, @NonNull RelativeLayout rlKfItem5, @NonNull RelativeLayout rlKfItem6,
            @NonNull RelativeLayout rlKfItem7, @NonNull RelativeLayout rlKfItem8, @NonNull RelativeLayout rlKfTop,
            @NonNull TextView tvKfContent, @NonNull TextView tvKfTitle) {
        this.rootView = rootView;
        this.ivKfClose = ivKfClose;
        this.ivKfIcon1 = ivKfIcon1;
        this.ivKfIcon2 = ivKfIcon2;
        this.ivKfIcon3 = ivKfIcon3;
        this.ivKfIcon4 = ivKfIcon4;
        this.ivKfIcon5 = ivKfIcon5;
        this.ivKfIcon6 = ivKfIcon6;
        this.ivKfIcon7 = ivKfIcon7;
        this.ivKfIcon8 = ivKfIcon8;
        this.ivKfLogo = ivKfLogo;
        this.rlKfItem1 = rlKfItem1;
        this.rlKfItem2 = rlKfItem2;
        this.rlKfItem3 = rlKfItem3;
        this.rlKfItem4 = rlKfItem4;
        this.rlKfItem5 = rlKfItem5;
        this.rlKfItem6 = rlKfItem6;
        this.rlKfItem7 = rlKfItem7;
        this.rlKfItem8 = rlKfItem8;
        this.rlKfTop = rlKfTop;
        this.tvKfContent = tvKfContent;
        this.tvKfTitle = tvKfTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * All 21 child ids are required. They are checked in this order, and the first id that returns
     * null is reported. Ids after it are not looked up.
     */
    @NonNull
    public static DialogKfBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            id = R.id.iv_kf_close;
            ImageView ivKfClose = ViewBindings.findChildViewById(rootView, id);
            if (ivKfClose == null) {
                break missingId;
            }

            // Icons 1 to 8 are separate ids with separate checks. Each numbered icon and each
            // numbered item must exist in the layout, so dropping one from the XML makes bind
            // throw.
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

            id = R.id.rl_kf_item_1;
            RelativeLayout rlKfItem1 = ViewBindings.findChildViewById(rootView, id);
            if (rlKfItem1 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_2;
            RelativeLayout rlKfItem2 = ViewBindings.findChildViewById(rootView, id);
            if (rlKfItem2 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_3;
            RelativeLayout rlKfItem3 = ViewBindings.findChildViewById(rootView, id);
            if (rlKfItem3 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_4;
            RelativeLayout rlKfItem4 = ViewBindings.findChildViewById(rootView, id);
            if (rlKfItem4 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_5;
            RelativeLayout rlKfItem5 = ViewBindings.findChildViewById(rootView, id);
            if (rlKfItem5 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_6;
            RelativeLayout rlKfItem6 = ViewBindings.findChildViewById(rootView, id);
            if (rlKfItem6 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_7;
            RelativeLayout rlKfItem7 = ViewBindings.findChildViewById(rootView, id);
            if (rlKfItem7 == null) {
                break missingId;
            }

            id = R.id.rl_kf_item_8;
            RelativeLayout rlKfItem8 = ViewBindings.findChildViewById(rootView, id);
            if (rlKfItem8 == null) {
                break missingId;
            }

            id = R.id.rl_kf_top;
            RelativeLayout rlKfTop = ViewBindings.findChildViewById(rootView, id);
            if (rlKfTop == null) {
                break missingId;
            }

            id = R.id.tv_kf_content;
            TextView tvKfContent = ViewBindings.findChildViewById(rootView, id);
            if (tvKfContent == null) {
                break missingId;
            }

            id = R.id.tv_kf_title;
            TextView tvKfTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvKfTitle == null) {
                break missingId;
            }

            // The root is not looked up but cast. A layout whose root is not a LinearLayoutCompat
            // throws ClassCastException here instead of the missing-id message.
            return new DialogKfBinding((LinearLayoutCompat) rootView, ivKfClose, ivKfIcon1, ivKfIcon2, ivKfIcon3,
                    ivKfIcon4, ivKfIcon5, ivKfIcon6, ivKfIcon7, ivKfIcon8, ivKfLogo, rlKfItem1, rlKfItem2, rlKfItem3,
                    rlKfItem4, rlKfItem5, rlKfItem6, rlKfItem7, rlKfItem8, rlKfTop, tvKfContent, tvKfTitle);
        }
        // id still holds the last id tried, which is exactly the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the layout_ attributes on the root are not turned into layout params until
     * the view is added somewhere.
     */
    @NonNull
    public static DialogKfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogKfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params. Attaching
        // by hand keeps the return value the inflated root, so bind searches the dialog's own
        // tree.
        View root = inflater.inflate(R.layout.dialog_kf, parent, false);
        // A true attachToParent needs a non-null parent. The one-argument inflate always passes
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
