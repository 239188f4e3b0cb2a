/*
 * Binds item_single_app, a ConstraintLayout root containing one ImageView. inflate creates the
 * layout without attaching it, optionally adds it to the parent, and hands it to bind. bind finds
 * the image by ID and builds the binding, or throws a NullPointerException naming the missing ID.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemSingleAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ItemSingleAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root's layout parameters be computed, while false leaves the adding
    // to the step below.
    View root = inflater.inflate(R.layout.item_single_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.single_app_image;
      // findChildViewById searches the root's descendants for the ID and returns null when it is
      // not there.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemSingleAppBinding((ConstraintLayout) rootView, imageView);
    }
    // Reached only after the image lookup failed, so id is R.id.single_app_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
