package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Typed handles to the views of auto_renew_cloud_storage_item that this class looks up by id.
 */
public final class AutoRenewCloudStorageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView storageSizeText;

    @NonNull
    public final TextView storageAmountText;

    @NonNull
    public final TextView expirationText;

    @NonNull
    public final SwitchButton switchButton;

    private AutoRenewCloudStorageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView storageSizeText, @NonNull TextView storageAmountText, @NonNull TextView expirationText, @NonNull SwitchButton switchButton) {
        this.rootView = rootView;
        this.storageSizeText = storageSizeText;
        this.storageAmountText = storageAmountText;
        this.expirationText = expirationText;
        this.switchButton = switchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoRenewCloudStorageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoRenewCloudStorageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.auto_renew_cloud_storage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static AutoRenewCloudStorageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.storage_size_text;
            TextView storageSizeText = ViewBindings.findChildViewById(rootView, id);
            if (storageSizeText == null) {
                break missingId;
            }

            id = R.id.storage_amount_text;
            TextView storageAmountText = ViewBindings.findChildViewById(rootView, id);
            if (storageAmountText == null) {
                break missingId;
            }

            id = R.id.expiration_text;
            TextView expirationText = ViewBindings.findChildViewById(rootView, id);
            if (expirationText == null) {
                break missingId;
            }

            id = R.id.switch_button;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            return new AutoRenewCloudStorageItemBinding((LinearLayout) rootView, storageSizeText, storageAmountText, expirationText, switchButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
