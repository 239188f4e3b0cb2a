/*
 * Binds the item_device_item_bg layout. Inflate produces the view tree, and bind resolves six
 * children by ID in a fixed order, then returns an instance holding them. Two of the eight
 * non-root fields, contentLayout and container, are not looked up at all: they are the
 * ConstraintLayout root itself, so rootView, contentLayout and container are one object. If any
 * lookup fails, the exception names that ID and no instance is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemDeviceItemBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final TextView subtitle;

  /**
   * Same object as rootView. Bind assigns the root here rather than a child found by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed only as View, so any view type carrying the indicator ID satisfies the lookup.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView deviceNumTips;

  private ItemDeviceItemBgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView icon, @NonNull LinearLayoutCompat actionLayout,
      @NonNull TextView subtitle, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout container, @NonNull View indicator,
      @NonNull TextView deviceNumTips) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.actionLayout = actionLayout;
    this.subtitle = subtitle;
    this.contentLayout = contentLayout;
    this.container = container;
    this.indicator = indicator;
    this.deviceNumTips = deviceNumTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceItemBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceItemBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides layout parameters here. Attaching happens through addView,
    // so attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_device_item_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceItemBgBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run label, icon, actionLayout, subtitle, indicator, device_num_tips. For example, if
    // the first four succeed and indicator is absent, id still holds R.id.indicator when the block
    // is left, so the message names indicator even if device_num_tips is also missing.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayoutCompat actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after four lookups have already passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The selectable card is the root as well; its background marks the selection.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.device_num_tips;
      TextView deviceNumTips = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumTips == null) {
        break missingId;
      }

      return new ItemDeviceItemBgBinding((ConstraintLayout) rootView, label, icon, actionLayout,
          subtitle, contentLayout, container, indicator, deviceNumTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
