/*
 * Binds an item_move_group_layout row: a ConstraintLayout root with three TextViews. inflate
 * produces the tree and calls bind. bind looks up title_text, count_text and status_text in that
 * order, then either wraps them with the root in a binding or throws, naming the first one
 * missing.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemMoveGroupLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  private ItemMoveGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.countText = countText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view, while the parent still sizes it.
    // Adding is done by hand just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_move_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveGroupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before every lookup, and this ordering decides which id the error message
      // carries.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      // status_text is checked last, so it is reported only when title_text and count_text were
      // both found.
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // All three children are known to exist here. The root cast to ConstraintLayout is the
      // remaining way bind can fail, with ClassCastException.
      return new ItemMoveGroupLayoutBinding((ConstraintLayout) rootView, titleText, countText,
          statusText);
    }
    // Only a break reaches this line, and id is the lookup that came back null. Its resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
