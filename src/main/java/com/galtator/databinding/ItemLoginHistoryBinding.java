/*
 * Binds a ConstraintLayout login-history row to one ImageView and three TextViews. inflate creates
 * the tree and passes it to bind. bind checks four ids in a fixed order and either returns a
 * binding with every field set or throws, naming the first missing id.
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

public final class ItemLoginHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView deviceText;

  private ItemLoginHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView deviceText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.deviceText = deviceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and never attaches the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this row's root for bind. Attaching to the parent,
    // if requested, happens separately on the next line.
    View root = inflater.inflate(R.layout.o4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run image first, then the three texts. If tc and jz are present but jD is absent,
      // id is R.id.jD when the block is left, and wJ is not searched.
      id = R.id.tc;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.jz;
      // The declared TextView type sets the cast inside findChildViewById, so a non-text view
      // under this id throws ClassCastException here.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.jD;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.wJ;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemLoginHistoryBinding((ConstraintLayout) rootView, iconView, titleText, timeText,
          deviceText);
    }
    // Converts the failing numeric id into its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
