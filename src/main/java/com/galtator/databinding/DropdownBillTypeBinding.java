/*
 * Gives typed, final references to the ConstraintLayout root of layout z1 and its single
 * RecyclerView child. inflate loads z1 and passes its root to bind. bind looks up the RecyclerView
 * by id. It returns the binding when the view is found, or throws a NullPointerException naming
 * the id when it is not.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DropdownBillTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  private DropdownBillTypeBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DropdownBillTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownBillTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the z1 root, not parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownBillTypeBinding bind(@NonNull View rootView) {
    // Only one id is checked, so a failure always names R.id.yp.
    int id;
    // Breaks out with the id of the view when it is missing.
    missingId: {
      id = R.id.yp;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DropdownBillTypeBinding((ConstraintLayout) rootView, list);
    }
    // Reached only when R.id.yp was not found; the message carries its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
