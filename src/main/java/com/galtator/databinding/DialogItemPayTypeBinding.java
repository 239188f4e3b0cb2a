/*
 * Binds the pay-type row layout to typed fields. bind looks up three child views by id inside the
 * given root and returns them together with the root, cast to ConstraintLayout. Both inflate
 * methods first build the layout and then pass its root to bind. If a child is missing, binding
 * stops with an exception that names its id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogItemPayTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPayTypeCheck;

    @NonNull
    public final ImageView ivPayTypeIcon;

    @NonNull
    public final TextView tvPayTypeName;

    /**
     * The constructor is private, so the only way to get an instance is through bind or one of the
     * inflate methods that call it.
     */
    private DialogItemPayTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPayTypeCheck,
            @NonNull ImageView ivPayTypeIcon, @NonNull TextView tvPayTypeName) {
        this.rootView = rootView;
        this.ivPayTypeCheck = ivPayTypeCheck;
        this.ivPayTypeIcon = ivPayTypeIcon;
        this.tvPayTypeName = tvPayTypeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogItemPayTypeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its id can be reported.
        int id;
        // The lookups run in the order check image, icon, name. When more than one view is absent,
        // the message names the first missing one in that order, because id still holds that value
        // at the break.
        missingId: {
            id = R.id.iv_pay_type_check;
            ImageView ivPayTypeCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivPayTypeCheck == null) {
                break missingId;
            }

            id = R.id.iv_pay_type_icon;
            ImageView ivPayTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPayTypeIcon == null) {
                break missingId;
            }

            id = R.id.tv_pay_type_name;
            TextView tvPayTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvPayTypeName == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Any other root type fails here with
            // ClassCastException, not with the missing-view message.
            return new DialogItemPayTypeBinding((ConstraintLayout) rootView, ivPayTypeCheck, ivPayTypeIcon,
                    tvPayTypeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogItemPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogItemPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it without adding the view. The add happens on the next lines, so bind always
        // receives the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.dialog_item_pay_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
