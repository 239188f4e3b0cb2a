/*
 * Wraps the item_change_region_device_child layout, a ConstraintLayout root with one check box and
 * one text. The inflate overloads create the view tree and hand it to bind, which resolves both
 * children by ID before building the binding. The result is ready to be filled and returned from
 * getRoot.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemChangeRegionDeviceChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textFirst;

  private ItemChangeRegionDeviceChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView textFirst) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textFirst = textFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeRegionDeviceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeRegionDeviceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added by hand below, and that step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_change_region_device_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeRegionDeviceChildBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups run in order, check box first. If region_check_box is absent, region_text is never
    // searched and the error names region_check_box.
    missingId: {
      id = R.id.region_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.region_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // The constructor runs only after both children are found; a root that is not a
      // ConstraintLayout fails this cast.
      return new ItemChangeRegionDeviceChildBinding((ConstraintLayout) rootView, checkBox,
          textFirst);
    }
    // The name is resolved from the root's resources, so the message shows the resource name
    // rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
