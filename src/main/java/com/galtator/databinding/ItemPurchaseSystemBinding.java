/*
 * Binds a layout made of one AppCompatTextView, handed out both as rootView and as label so both
 * fields name the same view. Inflating always goes through bind, which checks for null and casts.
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

public final class ItemPurchaseSystemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  private ItemPurchaseSystemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the parent only provides layout params; the view is attached below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSystemBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the bound text view.
    AppCompatTextView view = (AppCompatTextView) rootView;
    // Both arguments get the same reference, so setting text through label changes the root.
    return new ItemPurchaseSystemBinding(view, view);
  }
}
