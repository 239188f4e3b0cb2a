/*
 * Binds layout C2, whose root is itself an AppCompatTextView with no children to look up. bind
 * only checks for null and casts, so the same view is returned both by getRoot and as label.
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

public final class ItemBatchGroupMenuBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * Same instance as rootView; it gives callers a named field for the text.
   */
  @NonNull
  public final AppCompatTextView label;

  private ItemBatchGroupMenuBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemBatchGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the only view in C2, so bind has nothing to search and works on it
    // directly.
    View root = inflater.inflate(R.layout.C2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchGroupMenuBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; besides this null check, the only failure
    // is a ClassCastException when the root is not an AppCompatTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView label = (AppCompatTextView) rootView;

    return new ItemBatchGroupMenuBinding((AppCompatTextView) rootView, label);
  }
}
