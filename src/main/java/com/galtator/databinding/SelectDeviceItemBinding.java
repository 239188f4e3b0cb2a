/*
 * Wraps a device row rooted at a ConstraintLayout with eleven required children: three image views
 * and eight text views. inflate creates the tree and calls bind, which looks the children up by ID
 * in field order and returns a filled instance only when every one is found. The first absent ID
 * stops the search and is reported by resource name in a NullPointerException. A new child
 * therefore needs a field, a constructor parameter, a lookup and a constructor argument, all kept
 * in matching order.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class SelectDeviceItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView iconView;

  @NonNull public final ImageView badgeView;

  @NonNull public final TextView labelOne;

  @NonNull public final TextView labelTwo;

  @NonNull public final TextView labelThree;

  @NonNull public final TextView labelFour;

  @NonNull public final TextView labelFive;

  @NonNull public final ImageView deviceSelect;

  @NonNull public final TextView tvGoodMonthName;

  @NonNull public final TextView tvTimeRemaining;

  @NonNull public final TextView tvDeviceTips;

  /**
   * Parameters come in the same order bind looks the views up; the constructor only stores them in
   * the final fields.
   */
  private SelectDeviceItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView iconView, @NonNull final ImageView badgeView,
      @NonNull final TextView labelOne, @NonNull final TextView labelTwo,
      @NonNull final TextView labelThree, @NonNull final TextView labelFour,
      @NonNull final TextView labelFive, @NonNull final ImageView deviceSelect, @NonNull final TextView tvGoodMonthName, @NonNull final TextView tvTimeRemaining, @NonNull final TextView tvDeviceTips) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.deviceSelect = deviceSelect;
    this.tvGoodMonthName = tvGoodMonthName;
    this.tvTimeRemaining = tvTimeRemaining;
    this.tvDeviceTips = tvDeviceTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.D6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeviceItemBinding bind(@NonNull final View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so after a break it holds the failing ID; if all five
    // labels and device_select are found but tv_good_month_name is not, the error names
    // tv_good_month_name and the last two IDs are never checked.
    missingId: {
      id = R.id.Vb;
      final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.Sc;
      final ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.Xt;
      final TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.ou;
      final TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.pu;
      final TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.qu;
      final TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.av;
      final TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.device_select;
      final ImageView deviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelect == null) {
        break missingId;
      }

      id = R.id.tv_good_month_name;
      final TextView tvGoodMonthName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodMonthName == null) {
        break missingId;
      }

      id = R.id.tv_time_remaining;
      final TextView tvTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      id = R.id.tv_device_tips;
      final TextView tvDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTips == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SelectDeviceItemBinding((ConstraintLayout) rootView, iconView, badgeView,
          labelOne, labelTwo, labelThree, labelFour, labelFive, deviceSelect, tvGoodMonthName,
          tvTimeRemaining, tvDeviceTips);
    }
    // Reached only by a break from the block above, with id still set to the view that was
    // missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
