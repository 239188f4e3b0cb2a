/*
 * Binds the item_device_selected layout, whose root must be a LinearLayout. Inflate creates the
 * views, and bind looks up one CheckBox and four TextViews by ID in the order checkBox, idText,
 * nameText, statusText, detailText, then stores them in final fields of a new instance. The first
 * missing ID ends the lookups and is reported by name in a NullPointerException.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemDeviceSelectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  private ItemDeviceSelectedBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView idText, @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.idText = idText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout parameters. The addView below needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_device_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSelectedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to that lookup. For example, if checkBox and idText are found but nameText is not, the
    // message names nameText and statusText is never searched.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.idText;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view message.
      return new ItemDeviceSelectedBinding((LinearLayout) rootView, checkBox, idText, nameText,
          statusText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
