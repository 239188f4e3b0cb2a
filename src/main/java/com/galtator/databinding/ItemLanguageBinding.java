/*
 * Binds a LinearLayoutCompat row to one ImageView and one TextView, and exposes the root again as
 * contentLayout. The inflate overloads build the tree and pass it to bind. bind looks up the two
 * children by id and throws, naming the first one it cannot find.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  private ItemLanguageBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull LinearLayoutCompat contentLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root because attachToRoot is false. Attaching, when requested, happens on
    // the next line.
    View root = inflater.inflate(R.layout.m4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image is checked first. If both views are missing, the exception names R.id.Yd, and jD
      // is never searched.
      id = R.id.Yd;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.jD;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself serves as contentLayout. It is the same object as rootView, so the two
      // fields never differ.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      // Reached only when both lookups succeed. The root must be a LinearLayoutCompat, or the
      // casts throw ClassCastException.
      return new ItemLanguageBinding((LinearLayoutCompat) rootView, iconView, titleText,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
