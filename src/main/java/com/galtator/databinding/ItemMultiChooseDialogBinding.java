/*
 * Binds an item_multi_choose_dialog row: a ConstraintLayout root with a single TextView found by
 * id. inflate creates the tree and calls bind, which returns a binding holding both views or
 * throws, naming the id it could not find.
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

/**
 * Binding for R.layout.item_multi_choose_dialog. The field tvItem is bound to
 * R.id.choose_label_text, so renaming that id in the layout needs a matching change in bind.
 */
public final class ItemMultiChooseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItem;

  private ItemMultiChooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent provide layout params without adding the view. Attaching
    // is done on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_multi_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiChooseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.choose_label_text;
      // findChildViewById returns null when no view under rootView carries this id, which leaves
      // the block.
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root cast runs only after the child was found, so a wrong root type shows up as
      // ClassCastException rather than a missing-view error.
      return new ItemMultiChooseDialogBinding((ConstraintLayout) rootView, tvItem);
    }
    // This is the only failure path for a missing child, so the message always ends with
    // choose_label_text's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
