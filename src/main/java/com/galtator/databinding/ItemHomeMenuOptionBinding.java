/*
 * Binds R.layout.f4, whose AppCompatTextView root is the only view used: the same object serves as
 * both rootView and secondaryText, so bind needs no child lookup and no missing-id path.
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

public final class ItemHomeMenuOptionBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView secondaryText;

  private ItemHomeMenuOptionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuOptionBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check, a binding with two null
    // fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root itself, not a child, and a root of any other class fails here with
    // ClassCastException.
    AppCompatTextView secondaryText = (AppCompatTextView) rootView;

    return new ItemHomeMenuOptionBinding((AppCompatTextView) rootView, secondaryText);
  }
}
