/*
 * Wraps the item_grant_permission layout, giving typed access to an AppCompatImageView and a
 * TextView under a ConstraintLayout root. Both inflate overloads pass the new view to bind. bind
 * requires both ids to be present, throws with the resource name of the first one absent, and
 * otherwise builds an immutable binding.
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

public final class ItemGrantPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast only once both children are found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup is typed as AppCompatImageView, so a plain ImageView under permission_icon throws
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final AppCompatImageView permissionIcon;

  @NonNull
  public final TextView permissionText;

  private ItemGrantPermissionBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGrantPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      // permission_icon is checked before permission_text, so it is reported when both are
      // missing.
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

      return new ItemGrantPermissionBinding((ConstraintLayout) rootView, permissionIcon,
          permissionText);
    }
    // Reached only by a break; id still holds the failed lookup, resolved here to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGrantPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrantPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when requested; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_grant_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
