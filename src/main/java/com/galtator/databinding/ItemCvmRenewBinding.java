package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Typed handles to the views of item_cvm_renew that this class looks up by id.
 */
public final class ItemCvmRenewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llCard;

    @NonNull
    public final CheckBox cbSelected;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvTimeRemaining;

    private ItemCvmRenewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCard, @NonNull CheckBox cbSelected, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvDeviceId, @NonNull TextView tvTimeRemaining) {
        this.rootView = rootView;
        this.llCard = llCard;
        this.cbSelected = cbSelected;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvDeviceId = tvDeviceId;
        this.tvTimeRemaining = tvTimeRemaining;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCvmRenewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCvmRenewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cvm_renew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemCvmRenewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_card;
            LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
            if (llCard == null) {
                break missingId;
            }

            id = R.id.cb_selected;
            CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
            if (cbSelected == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_time_remaining;
            TextView tvTimeRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeRemaining == null) {
                break missingId;
            }

            return new ItemCvmRenewBinding((FrameLayout) rootView, llCard, cbSelected, ivAvatar, tvName, tvDeviceId, tvTimeRemaining);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
