/*
 * Binds the item_box_group_operations layout: a LinearLayout root and three TextViews found under
 * tv_action_primary, tv_action_secondary and tv_title, held in typed final fields. inflate builds
 * the tree and calls bind. bind resolves the three IDs in that order and returns a binding only
 * when all exist. Otherwise it throws with the resource name of the first absent one.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemBoxGroupOperationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvActionPrimary;

  @NonNull
  public final TextView tvActionSecondary;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so callers get instances only from bind, and none of the three text fields is ever
   * null.
   */
  private ItemBoxGroupOperationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActionPrimary, @NonNull TextView tvActionSecondary,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvActionPrimary = tvActionPrimary;
    this.tvActionSecondary = tvActionSecondary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxGroupOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxGroupOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_box_group_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxGroupOperationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Order matters for the error. If tv_action_secondary and tv_title are both absent, id is
      // left at R.id.tv_action_secondary and that is the name reported.
      id = R.id.tv_action_primary;
      TextView tvActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPrimary == null) {
        break missingId;
      }

      id = R.id.tv_action_secondary;
      TextView tvActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSecondary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups. A root of another type throws
      // ClassCastException only once every child has been found.
      return new ItemBoxGroupOperationsBinding((LinearLayout) rootView, tvActionPrimary,
          tvActionSecondary, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
