/*
 * Provides typed access to the item_gift_country layout: a LinearLayout row with a CheckBox and a
 * name TextView. inflate creates the row from the layout resource, optionally attaches it, then
 * calls bind. bind finds the checkbox and then the name text, and returns a holder only when both
 * are present.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemGiftCountryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView nameText;

    /**
     * Both child references are non-null by construction, since the only caller is bind after its
     * lookups succeed.
     */
    private ItemGiftCountryBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gift_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the newly inflated row even when attachToParent is true, because the
        // inflater was told not to attach and the add happened separately.
        return bind(root);
    }

    @NonNull
    public static ItemGiftCountryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path while id still
        // holds the ID that was not found. For example, a layout lacking country_name_text yields
        // a message naming that resource.
        missingId: {
            id = R.id.country_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.country_name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new ItemGiftCountryBinding((LinearLayout) rootView, checkBox, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
