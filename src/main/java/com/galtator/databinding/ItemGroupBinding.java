/*
 * Wraps the item_group layout, whose root is itself the AppCompatTextView. No child lookup takes
 * place. bind checks for null, casts the root, and stores it in both fields, so rootView and
 * groupText always name the same view.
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

public final class ItemGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; identical to groupText.
   */
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView groupText;

  private ItemGroupBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView groupText) {
    this.rootView = rootView;
    this.groupText = groupText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation, because there are no child ids to search.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is cast twice and passed twice, so a root of any other class throws
    // ClassCastException here.
    AppCompatTextView groupText = (AppCompatTextView) rootView;

    return new ItemGroupBinding((AppCompatTextView) rootView, groupText);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the text view itself; attaching through addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
