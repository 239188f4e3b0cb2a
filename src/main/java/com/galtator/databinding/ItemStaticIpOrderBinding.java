package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * 静态 IP 订单列表项视图绑定（item_static_ip_order.xml）。
 */
public final class ItemStaticIpOrderBinding implements ViewBinding {
@NonNull
public final CardView root;

@NonNull
public final LinearLayout container;

@NonNull
public final ImageView icon;

@NonNull
public final LinearLayout footer;

@NonNull
public final ConstraintLayout headerLayout;

@NonNull
public final TextView titleText;

@NonNull
public final TextView subtitleText;

@NonNull
public final TextView statusText;

@NonNull
public final TextView ipAddressText;

@NonNull
public final TextView gatewayText;

@NonNull
public final TextView dnsText;

@NonNull
public final TextView subnetText;

@NonNull
public final TextView priceText;

@NonNull
public final TextView timeText;

@NonNull
public final TextView amountText;

@NonNull
public final TextView stateText;

/**
 * Only bind() calls this, and only after every child lookup has succeeded, so every public field
 * is non-null.
 */
private ItemStaticIpOrderBinding(@NonNull CardView rootView, @NonNull LinearLayout container,
    @NonNull ImageView icon, @NonNull LinearLayout footer,
    @NonNull ConstraintLayout headerLayout, @NonNull TextView titleText,
    @NonNull TextView subtitleText, @NonNull TextView statusText,
    @NonNull TextView ipAddressText, @NonNull TextView gatewayText, @NonNull TextView dnsText,
    @NonNull TextView subnetText, @NonNull TextView priceText, @NonNull TextView timeText,
    @NonNull TextView amountText, @NonNull TextView stateText) {
  this.root = rootView;
  this.container = container;
  this.icon = icon;
  this.footer = footer;
  this.headerLayout = headerLayout;
  this.titleText = titleText;
  this.subtitleText = subtitleText;
  this.statusText = statusText;
  this.ipAddressText = ipAddressText;
  this.gatewayText = gatewayText;
  this.dnsText = dnsText;
  this.subnetText = subnetText;
  this.priceText = priceText;
  this.timeText = timeText;
  this.amountText = amountText;
  this.stateText = stateText;
}

@Override
@NonNull
public CardView getRoot() {
  return root;
}

@NonNull
public static ItemStaticIpOrderBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
  // attributes in the XML are dropped until the view is added somewhere.
  return inflate(inflater, null, false);
}

/**
 * Inflating with attach=false still uses parent to build the root's LayoutParams. When
 * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
 */
@NonNull
public static ItemStaticIpOrderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_static_ip_order, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemStaticIpOrderBinding bind(@NonNull View rootView) {
  // 逐个查找必需的子视图，任一缺失即跳出并抛出异常
  int id;
  // Success returns from inside this block, so the code after it runs only after a break. At that
  // point id still holds the ID whose lookup failed. If several children are missing, the first
  // one in this order is reported.
  missingId: {
    id = R.id.static_ip_order_container;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      break missingId;
    }

    id = R.id.static_ip_order_icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      break missingId;
    }

    id = R.id.static_ip_order_footer;
    LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
    if (footer == null) {
      break missingId;
    }

    id = R.id.static_ip_order_header;
    ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
    if (headerLayout == null) {
      break missingId;
    }

    id = R.id.static_ip_order_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_subtitle;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_status;
    TextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_ip_address;
    TextView ipAddressText = ViewBindings.findChildViewById(rootView, id);
    if (ipAddressText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_gateway;
    TextView gatewayText = ViewBindings.findChildViewById(rootView, id);
    if (gatewayText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_dns;
    TextView dnsText = ViewBindings.findChildViewById(rootView, id);
    if (dnsText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_subnet;
    TextView subnetText = ViewBindings.findChildViewById(rootView, id);
    if (subnetText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_price;
    TextView priceText = ViewBindings.findChildViewById(rootView, id);
    if (priceText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_time;
    TextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_amount;
    TextView amountText = ViewBindings.findChildViewById(rootView, id);
    if (amountText == null) {
      break missingId;
    }

    id = R.id.static_ip_order_state;
    TextView stateText = ViewBindings.findChildViewById(rootView, id);
    if (stateText == null) {
      break missingId;
    }

    // The root of item_static_ip_order must be a CardView. Any other type fails here with a
    // ClassCastException, not the missing-view message.
    return new ItemStaticIpOrderBinding((CardView) rootView, container, icon, footer, headerLayout,
        titleText, subtitleText, statusText, ipAddressText, gatewayText, dnsText, subnetText,
        priceText, timeText, amountText, stateText);
  }
  // getResourceName gives the full "package:id/entry" name, so the error names the exact view. An
  // id unknown to these resources would throw Resources.NotFoundException instead.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
