/*
 * Binds a RelativeLayout row to its icon, two LinearLayouts and two TextViews. inflate creates the
 * tree and passes it to bind. bind looks up five children by id in order and exposes the root a
 * second time as contentLayout. A missing child stops binding with an exception that names its id,
 * so every returned binding has all fields set.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemIpNumberShopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout contentLayout;

  private ItemIpNumberShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpNumberShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpNumberShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this row's root. When requested,
    // the row is attached to the parent on the next line.
    View root = inflater.inflate(R.layout.k4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpNumberShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in field order and each sets id first. If Yd, Ig and vh are found but Jz is
      // not, the exception reports R.id.Jz, and FD is never searched.
      id = R.id.Yd;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.Ig;
      // A view with this id that is not a LinearLayout fails with ClassCastException here rather
      // than reaching the missing-view path.
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.vh;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Jz;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.FD;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // contentLayout is not looked up. It is the root itself, so contentLayout and rootView
      // reference the same RelativeLayout object.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Both this cast and the one above require the root to be a RelativeLayout. Any other type
      // throws ClassCastException before a binding exists.
      return new ItemIpNumberShopBinding((RelativeLayout) rootView, iconView, firstLayout,
          secondLayout, titleText, subtitleText, contentLayout);
    }
    // Only ids checked inside the block can reach this point. The root is never looked up, so it
    // is never reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
