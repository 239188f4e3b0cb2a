/*
 * Wraps an inflated item_mirror_update_add view and exposes its root LinearLayout under two
 * fields. inflate builds the tree and passes it to bind, which only casts the root; no child view
 * is looked up, so nothing inside the layout is checked.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class ItemMirrorUpdateAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private ItemMirrorUpdateAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMirrorUpdateAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMirrorUpdateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. Attaching is done below and
    // only on request, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mirror_update_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMirrorUpdateAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout and rootView end up as the same object. A root that is not a LinearLayout
    // fails here with ClassCastException.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ItemMirrorUpdateAddBinding((LinearLayout) rootView, contentLayout);
  }
}
