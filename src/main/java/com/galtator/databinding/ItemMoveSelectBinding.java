/*
 * Binds an item_move_select row. The root LinearLayout is exposed twice, as rootView and
 * checkLayout, alongside one TextView found by id. inflate builds the tree and calls bind, which
 * either returns a binding or throws naming label_text.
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

public final class ItemMoveSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final TextView labelText;

  private ItemMoveSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without adding the view.
    // attachToParent true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_move_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveSelectBinding bind(@NonNull View rootView) {
    // checkLayout is the root itself, not a child. The cast runs before the lookup, so a
    // non-LinearLayout root throws ClassCastException even when label_text is missing.
    LinearLayout checkLayout = (LinearLayout) rootView;

    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.label_text;
      // label_text is the only child looked up. If it is missing, control leaves the block with id
      // set to it.
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast again here, and it is the same object as checkLayout.
      return new ItemMoveSelectBinding((LinearLayout) rootView, checkLayout, labelText);
    }
    // The message ends with label_text's full resource name, in package:id/entry form, since no
    // other lookup can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
