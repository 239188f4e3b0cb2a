/*
 * Holds typed references to the two text views of the menu_batch_device_type layout, created
 * either by inflating that layout or by binding an existing view. Both inflate overloads end in
 * bind, which looks up batch_primary_type_text and then batch_secondary_type_text. If either is
 * not found, bind throws with the resource name of the first one missing.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class MenuBatchDeviceTypeBinding implements ViewBinding {
    /**
     * Root LinearLayout returned by getRoot; bind casts the given view to this type, so a
     * different root class throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView batchPrimaryTypeText;

    @NonNull
    public final AppCompatTextView batchSecondaryTypeText;

    private MenuBatchDeviceTypeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView batchPrimaryTypeText,
            @NonNull AppCompatTextView batchSecondaryTypeText) {
        this.rootView = rootView;
        this.batchPrimaryTypeText = batchPrimaryTypeText;
        this.batchSecondaryTypeText = batchSecondaryTypeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attachment.
     */
    @NonNull
    public static MenuBatchDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBatchDeviceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, is used only for layout params. Attaching happens separately, so
        // the inflated view, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.menu_batch_device_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBatchDeviceTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If the primary text is missing, id keeps batch_primary_type_text and the secondary
        // lookup is never tried.
        missingId: {
            id = R.id.batch_primary_type_text;
            AppCompatTextView batchPrimaryTypeText = ViewBindings.findChildViewById(rootView, id);
            if (batchPrimaryTypeText == null) {
                break missingId;
            }

            id = R.id.batch_secondary_type_text;
            AppCompatTextView batchSecondaryTypeText = ViewBindings.findChildViewById(rootView, id);
            if (batchSecondaryTypeText == null) {
                break missingId;
            }

            return new MenuBatchDeviceTypeBinding((LinearLayout) rootView, batchPrimaryTypeText,
                    batchSecondaryTypeText);
        }
        // Resolves the last id that was set, which is the first one not found, into a readable
        // name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
