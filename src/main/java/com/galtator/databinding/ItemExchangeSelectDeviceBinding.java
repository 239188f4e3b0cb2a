/*
 * Provides a typed holder for the item_exchange_select_device layout: a ConstraintLayout root
 * containing a checkbox and two text views. Code gets it either by inflating the layout through
 * inflate or by passing an already inflated row view to bind. Both paths end in bind, which finds
 * the three children in a fixed order and either returns a fully populated holder or throws. The
 * fields are final and set once in the private constructor, so a holder always refers to the views
 * found at bind time.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemExchangeSelectDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox selectBox;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView detailText;

    /**
     * Private so that instances only come from bind, which ensures that none of the three child
     * references is null.
     */
    private ItemExchangeSelectDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox selectBox, @NonNull TextView nameText,
            @NonNull TextView detailText) {
        this.rootView = rootView;
        this.selectBox = selectBox;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout_ attributes from the XML are not applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_exchange_select_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeSelectDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order: select box, then name, then detail. If both the
            // name and detail views were missing, the exception would name only the name view,
            // because the first failed lookup ends the search.
            id = R.id.select_device_box;
            AppCompatCheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
            if (selectBox == null) {
                break missingId;
            }

            id = R.id.select_device_name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.select_device_detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type fails here with
            // ClassCastException even after all children are found.
            return new ItemExchangeSelectDeviceBinding((ConstraintLayout) rootView, selectBox,
                    nameText, detailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
