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

/**
 * Holds the views of layout_purchase_ip_detail, the proxy-IP section of a purchase page: its
 * title, the chosen IP row and the two hint icons. ipDetailLayout is the root itself.
 */
public final class LayoutPurchaseIpDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ipDetailLayout;

  @NonNull
  public final TextView ipTitleText;

  @NonNull
  public final RelativeLayout rlIpAddress;

  @NonNull
  public final TextView ipAddressText;

  @NonNull
  public final ImageView ivIpAdddressHint;

  @NonNull
  public final ImageView ivIpEmulationHint;

  private LayoutPurchaseIpDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ipDetailLayout, @NonNull TextView ipTitleText,
      @NonNull RelativeLayout rlIpAddress, @NonNull TextView ipAddressText,
      @NonNull ImageView ivIpAdddressHint, @NonNull ImageView ivIpEmulationHint) {
    this.rootView = rootView;
    this.ipDetailLayout = ipDetailLayout;
    this.ipTitleText = ipTitleText;
    this.rlIpAddress = rlIpAddress;
    this.ipAddressText = ipAddressText;
    this.ivIpAdddressHint = ivIpAdddressHint;
    this.ivIpEmulationHint = ivIpEmulationHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseIpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseIpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_purchase_ip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseIpDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout ipDetailLayout = (LinearLayout) rootView;

      id = R.id.ip_title_text;
      TextView ipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ipTitleText == null) {
        break missingId;
      }

      id = R.id.rl_ip_address;
      RelativeLayout rlIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlIpAddress == null) {
        break missingId;
      }

      id = R.id.ip_address_text;
      TextView ipAddressText = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressText == null) {
        break missingId;
      }

      id = R.id.iv_ip_adddress_hint;
      ImageView ivIpAdddressHint = ViewBindings.findChildViewById(rootView, id);
      if (ivIpAdddressHint == null) {
        break missingId;
      }

      id = R.id.iv_ip_emulation_hint;
      ImageView ivIpEmulationHint = ViewBindings.findChildViewById(rootView, id);
      if (ivIpEmulationHint == null) {
        break missingId;
      }

      return new LayoutPurchaseIpDetailBinding((LinearLayout) rootView, ipDetailLayout, ipTitleText,
          rlIpAddress, ipAddressText, ivIpAdddressHint, ivIpEmulationHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
