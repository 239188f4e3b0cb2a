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
 * Typed handles to the views of item_cvm_upload_app (one app, APK, picture or video in the upload picker).
 */
public final class ItemCvmUploadAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView unsupportedLabel;

    private ItemCvmUploadAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull ImageView checkIcon, @NonNull TextView name, @NonNull TextView sizeText, @NonNull TextView unsupportedLabel) {
        this.rootView = rootView;
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.name = name;
        this.sizeText = sizeText;
        this.unsupportedLabel = unsupportedLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCvmUploadAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCvmUploadAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cvm_upload_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemCvmUploadAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_cvm_upload_app_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_cvm_upload_app_select;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.tv_cvm_upload_app_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_cvm_upload_app_size;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.tv_cvm_upload_app_unsupported;
            TextView unsupportedLabel = ViewBindings.findChildViewById(rootView, id);
            if (unsupportedLabel == null) {
                break missingId;
            }

            return new ItemCvmUploadAppBinding((LinearLayout) rootView, icon, checkIcon, name, sizeText, unsupportedLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
