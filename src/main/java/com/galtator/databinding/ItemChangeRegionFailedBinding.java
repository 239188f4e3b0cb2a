/*
 * Wraps the item_change_region_failed layout, a CardView root holding four text views. inflate
 * builds the tree and calls bind, which looks up failed_text_first through failed_text_fourth in
 * that order. Either every view is found and a binding comes back, or a NullPointerException names
 * the first missing ID.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemChangeRegionFailedBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  private ItemChangeRegionFailedBinding(@NonNull CardView rootView, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeRegionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeRegionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // parameters. The optional addView below then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_change_region_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeRegionFailedBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is kept so a missing view can be named in the error.
    int id;
    // Each break skips the remaining lookups. If failed_text_third is missing, failed_text_fourth
    // is never looked up, and the error reports failed_text_third because id was set to it just
    // before.
    missingId: {
      id = R.id.failed_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.failed_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.failed_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.failed_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // getRoot returns this CardView, so the root in the layout must be a CardView or the cast
      // throws ClassCastException.
      return new ItemChangeRegionFailedBinding((CardView) rootView, textFirst, textSecond,
          textThird, textFourth);
    }
    // The exception is thrown here only after a break, because a successful pass returns from
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
