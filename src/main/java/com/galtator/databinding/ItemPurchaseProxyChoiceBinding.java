/*
 * Wraps a layout whose root is a single AppCompatRadioButton, exposed through rootView and
 * getRoot. No child lookup is done; bind checks the root for null and casts it.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class ItemPurchaseProxyChoiceBinding implements ViewBinding {
  @NonNull
  public final AppCompatRadioButton rootView;

  private ItemPurchaseProxyChoiceBinding(@NonNull AppCompatRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseProxyChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseProxyChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the button is added to it solely when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_purchase_proxy_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseProxyChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    AppCompatRadioButton view = (AppCompatRadioButton) rootView;
    return new ItemPurchaseProxyChoiceBinding(view);
  }
}
