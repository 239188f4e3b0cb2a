/*
 * Wraps the item_change_region_area_head layout, whose ConstraintLayout root holds two images and
 * one text, so callers reach those views as typed fields. Either inflate overload builds the view
 * tree and passes it to bind. bind finds each child by ID and builds the binding through the
 * private constructor. bind can also be called directly on a view already inflated from the same
 * layout.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemChangeRegionAreaHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textFirst;

  private ItemChangeRegionAreaHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull TextView textFirst) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeRegionAreaHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeRegionAreaHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout parameters that suit it;
    // attaching happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_change_region_area_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeRegionAreaHeadBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is kept so a missing view can be named in the error.
    int id;
    // Any lookup that finds nothing breaks out of this block to the error path, so the constructor
    // runs only when all three views exist.
    missingId: {
      id = R.id.head_image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.head_image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.head_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChangeRegionAreaHeadBinding((ConstraintLayout) rootView, imageFirst,
          imageSecond, textFirst);
    }
    // id still holds the ID of the lookup that failed. If head_image_second is missing, for
    // example, the message names that ID and not the image found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
