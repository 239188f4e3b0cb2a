/*
 * Wraps a layout whose root is itself a PurchaseBrandPicker, so the binding holds only that root
 * and does no child lookups. Both inflate overloads pass the inflated view to bind, as in the
 * other bindings here.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galtator.cloudphone.create.cvm.PurchaseBrandPicker;

import com.galtator.R;

public final class MenuPurchaseBrandsBinding implements ViewBinding {
    @NonNull
    public final PurchaseBrandPicker rootView;

    private MenuPurchaseBrandsBinding(@NonNull PurchaseBrandPicker rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public PurchaseBrandPicker getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuPurchaseBrandsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuPurchaseBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_purchase_brands, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuPurchaseBrandsBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is on the root itself, and the null test
        // runs before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a PurchaseBrandPicker.
        return new MenuPurchaseBrandsBinding((PurchaseBrandPicker) rootView);
    }
}
