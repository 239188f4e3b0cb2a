/*
 * Binds the item_device_group layout to typed view fields. Inflate builds the view tree from the
 * layout and hands its root to bind, which looks up each required child by ID and stores them in
 * final fields of a new instance. The root must be a LinearLayoutCompat. groupContainer is that
 * same root rather than a separate child, so both fields refer to one view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemDeviceGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  /**
   * Not looked up by ID. Bind assigns the root view itself here, so a change made through this
   * field also affects rootView.
   */
  @NonNull
  public final LinearLayoutCompat groupContainer;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final ImageView ivSelect;

  private ItemDeviceGroupBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull LinearLayoutCompat groupContainer,
      @NonNull TextView tvGroupName, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.groupContainer = groupContainer;
    this.tvGroupName = tvGroupName;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters. Attaching is done by addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is reused without a lookup. A root of any other type throws ClassCastException
      // here, before tv_group_name and iv_select are checked.
      LinearLayoutCompat groupContainer = (LinearLayoutCompat) rootView;

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemDeviceGroupBinding((LinearLayoutCompat) rootView, icon, subtitle,
          groupContainer, tvGroupName, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
