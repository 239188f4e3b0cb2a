/*
 * Binds popup_usable_coupons, whose root is a LinearLayout, to a TextView, a TabLayout, a
 * RecyclerView and a second TextView. Both inflate overloads end in bind. bind finds the four
 * children by id in order and constructs the binding only when all are present, so every public
 * field of an instance is non-null.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed handles to the views of popup_usable_coupons that this class looks up by id.
 */
public final class PopupUsableCouponsBinding implements ViewBinding {
    /**
     * Unlike the child fields, this field is private, so callers reach the root only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvConfirm;

    private PopupUsableCouponsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip, @NonNull TabLayout tab, @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvTip = tvTip;
        this.tab = tab;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupUsableCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the returned root is unattached and carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupUsableCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_usable_coupons, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static PopupUsableCouponsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id changes before every lookup so that, after a break, it still names the view whose
            // lookup returned null.
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when all four
            // children were found.
            return new PopupUsableCouponsBinding((LinearLayout) rootView, tvTip, tab, recyclerView, tvConfirm);
        }
        // Example: if tab and recycler_view are both missing, id still holds R.id.tab, because the
        // search stops at the first miss and never reaches recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
