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
 * Typed handles to the views of item_cvm_upload_file (one file or folder in the upload picker's file page).
 */
public final class ItemCvmUploadFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final ImageView moreView;

    private ItemCvmUploadFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull ImageView checkBox, @NonNull ImageView moreView) {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.checkBox = checkBox;
        this.moreView = moreView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCvmUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCvmUploadFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cvm_upload_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemCvmUploadFileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_cvm_upload_file_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_cvm_upload_file_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_cvm_upload_file_size;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.iv_cvm_upload_file_check;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iv_cvm_upload_file_more;
            ImageView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            return new ItemCvmUploadFileBinding((LinearLayout) rootView, icon, nameText, sizeText, checkBox, moreView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
