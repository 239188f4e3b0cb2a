/*
 * Binds a RelativeLayout row to two ImageViews, two TextViews and two LinearLayouts, and exposes
 * the root again as contentLayout. inflate builds the tree and passes it to bind. bind checks six
 * ids in a fixed order and either returns a fully populated binding or throws, naming the first id
 * it could not find.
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

public final class ItemIpShopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout contentLayout;

  private ItemIpShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull ImageView arrowView, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView priceText,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.arrowView = arrowView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.priceText = priceText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Passing false keeps the returned view as the row
    // root so that bind receives the right tree.
    View root = inflater.inflate(R.layout.l4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups run in sequence, each setting id first. A gap at any step skips the later
      // ones. With Zc and cd present but Yd absent, the exception names R.id.Yd.
      id = R.id.Zc;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.cd;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The declared ImageView type decides the cast inside findChildViewById. A non-image view
      // under this id throws ClassCastException at this assignment.
      id = R.id.Yd;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.Ig;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.vh;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The last required lookup. Passing it means all six children were found, since each earlier
      // null would already have broken out.
      id = R.id.wJ;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so it needs no check and cannot be the
      // cause of the missing-view exception.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The root must be a RelativeLayout for both casts to succeed; otherwise ClassCastException
      // is thrown.
      return new ItemIpShopBinding((RelativeLayout) rootView, iconView, titleText, arrowView,
          leftLayout, rightLayout, priceText, contentLayout);
    }
    // id still holds the value set just before the failing lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
