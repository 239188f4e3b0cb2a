/*
 * Wraps a row layout rooted at a RelativeLayout that holds an icon and three text views. inflate
 * builds the row and calls bind, which finds the four children by ID in a fixed order: icon,
 * title, subtitle, status. The first one not found ends the search, and its resource name goes
 * into a NullPointerException; otherwise the cast root and the children go to the private
 * constructor.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class RenewIplistItemBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView statusText;

  private RenewIplistItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView iconView, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView statusText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewIplistItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewIplistItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row that parent's layout params without
    // adding it, for hosts that add the row themselves; true needs a non-null parent.
    final View root = inflater.inflate(R.layout.B6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewIplistItemBinding bind(@NonNull final View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Because id is set just before each lookup, a break leaves it on the failing ID: if Wb and jD
    // are found but pI is absent, the error names pI and UI is never looked up.
    missingId: {
      id = R.id.Wb;
      final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.jD;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pI;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.UI;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new RenewIplistItemBinding((RelativeLayout) rootView, iconView, titleText, subtitleText,
          statusText);
    }
    // Reached only through a break; getResourceName gives the full resource name for the numeric
    // ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
