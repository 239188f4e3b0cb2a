/*
 * Binds the item_brand layout, a FrameLayout root with a marker view and a LineBoxTextView, into
 * typed final fields. bind resolves view_indicator and then tv_brand, builds the binding only when
 * both exist, and otherwise throws naming the first absent ID. inflate creates the tree and
 * delegates to bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

/**
 * Typed views of item_brand. selectedMarker is a plain View, so any view class with that ID
 * satisfies the binding.
 */
public final class ItemBrandBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View selectedMarker;

  @NonNull
  public final LineBoxTextView brandName;

  private ItemBrandBinding(@NonNull FrameLayout rootView, @NonNull View selectedMarker,
      @NonNull LineBoxTextView brandName) {
    this.rootView = rootView;
    this.selectedMarker = selectedMarker;
    this.brandName = brandName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, since
    // the view is then added to it.
    View root = inflater.inflate(R.layout.item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The selectedMarker field is filled from the view with ID view_indicator. Its field name
      // and ID differ, so search the layout by the ID.
      id = R.id.view_indicator;
      View selectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarker == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      // Assigning to a LineBoxTextView local variable casts the lookup result. A view of another
      // class under tv_brand throws ClassCastException here, not the missing-view error.
      LineBoxTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after both lookups have succeeded.
      return new ItemBrandBinding((FrameLayout) rootView, selectedMarker, brandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
