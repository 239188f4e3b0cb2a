/*
 * Binds the adapter_mobile_ip_goods layout to eleven typed child views and its ConstraintLayout
 * root. inflate builds the tree and delegates to bind. bind looks up each id in turn, stops at the
 * first one not found and throws with its resource name; otherwise it hands all references to the
 * private constructor. Several fields have names that differ from their ids, so the mapping in
 * bind, not the field name, tells which layout element each field holds.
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

public final class AdapterMobileIpGoodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id tv_box_status, not tv_title. The separate tvTitle field holds tv_title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds R.id.v_divider and is typed as plain View, so a widget of any class under that id is
   * accepted.
   */
  @NonNull
  public final View divider;

  /**
   * A nested ConstraintLayout found by id layout_info. It is a descendant of the root, distinct
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvTag;

  private AdapterMobileIpGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull View divider,
      @NonNull ConstraintLayout layoutInfo, @NonNull TextView tvGoodsName,
      @NonNull TextView tvTitle, @NonNull TextView tvOldPrice, @NonNull TextView tvRating,
      @NonNull TextView tvSubtitle, @NonNull TextView tvStock, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.divider = divider;
    this.layoutInfo = layoutInfo;
    this.tvGoodsName = tvGoodsName;
    this.tvTitle = tvTitle;
    this.tvOldPrice = tvOldPrice;
    this.tvRating = tvRating;
    this.tvSubtitle = tvSubtitle;
    this.tvStock = tvStock;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMobileIpGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMobileIpGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's own root. Passing
    // attachToParent true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.adapter_mobile_ip_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMobileIpGoodsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups start with tv_box_status and end with tv_tag. If several ids are missing, only the
    // first in this order appears in the message; for example, with both tv_rating and tv_stock
    // absent, the error names tv_rating.
    missingId: {
      id = R.id.tv_box_status;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_info;
      // Assigned to ConstraintLayout without a check, so a layout_info element of another view
      // class throws ClassCastException here rather than the missing-view error.
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have succeeded. The root must be a ConstraintLayout
      // for this cast to pass.
      return new AdapterMobileIpGoodsBinding((ConstraintLayout) rootView, titleText, imageView,
          divider, layoutInfo, tvGoodsName, tvTitle, tvOldPrice, tvRating, tvSubtitle, tvStock,
          tvTag);
    }
    // Resolves the failed id to its package:id/entry name, for example ending in id/tv_tag when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
