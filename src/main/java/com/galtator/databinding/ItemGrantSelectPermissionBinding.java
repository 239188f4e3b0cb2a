/*
 * Wraps the item_grant_select_permission layout with the same shape as the plain permission row:
 * an AppCompatImageView and a TextView under a ConstraintLayout root. The inflate overloads create
 * the view and pass it to bind. bind finds both children by id, throws with the resource name of
 * the first one absent, and otherwise casts the root and constructs the binding.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemGrantSelectPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view passed to bind, cast only after both lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the same child ids as the non-select permission row, so one layout change to those ids
   * affects both bindings.
   */
  @NonNull
  public final AppCompatImageView permissionIcon;

  @NonNull
  public final TextView permissionText;

  private ItemGrantSelectPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView permissionIcon, @NonNull TextView permissionText) {
    this.rootView = rootView;
    this.permissionIcon = permissionIcon;
    this.permissionText = permissionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrantSelectPermissionBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which is the one named if the block is left early.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      // With both children absent, permission_icon is reported because it is checked first.
      id = R.id.permission_icon;
      AppCompatImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_text;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      // The root cast sits here, so a non-ConstraintLayout root throws only once both children
      // exist.
      return new ItemGrantSelectPermissionBinding((ConstraintLayout) rootView, permissionIcon,
          permissionText);
    }
    // getResourceName turns the failing numeric id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGrantSelectPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrantSelectPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses item_grant_select_permission, not item_grant_permission; attachToRoot stays false and
    // addView needs parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.item_grant_select_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
