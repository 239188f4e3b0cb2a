/*
 * Wraps a layout whose root is itself a single AppCompatTextView, so there are no child lookups:
 * bind only checks for null and casts the root, and both inflate overloads reach the same bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class ItemPurchaseBrandBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  private ItemPurchaseBrandBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view joins it through addView
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBrandBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatTextView.
    AppCompatTextView view = (AppCompatTextView) rootView;
    return new ItemPurchaseBrandBinding(view);
  }
}
