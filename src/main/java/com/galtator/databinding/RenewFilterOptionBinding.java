/*
 * Wraps a layout whose root is itself an AppCompatTextView, so the binding holds only that root
 * and makes no child lookups. inflate creates the view and passes it straight to bind.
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

public final class RenewFilterOptionBinding implements ViewBinding {
  @NonNull public final AppCompatTextView rootView;

  private RenewFilterOptionBinding(@NonNull final AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewFilterOptionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewFilterOptionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only lends layout params here; attachToParent true with a null parent fails at
    // addView.
    final View root = inflater.inflate(R.layout.A6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewFilterOptionBinding bind(@NonNull final View rootView) {
    // The root is the only view this binding needs, so a null check takes the place of the
    // missing-ID check other bindings make; a non-null view of another type fails at the cast
    // below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RenewFilterOptionBinding((AppCompatTextView) rootView);
  }
}
