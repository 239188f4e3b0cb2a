/*
 * Wraps a layout made of one AppCompatTextView used directly as the root. The inflate overloads
 * and bind form one chain: inflate, optional attach, then a null check and cast in bind.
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

public final class ItemPurchaseRegionBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  private ItemPurchaseRegionBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means the parent gives layout params even when
    // the view is not attached.
    View root = inflater.inflate(R.layout.item_purchase_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseRegionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if handed a view that is not an AppCompatTextView.
    AppCompatTextView view = (AppCompatTextView) rootView;
    return new ItemPurchaseRegionBinding(view);
  }
}
