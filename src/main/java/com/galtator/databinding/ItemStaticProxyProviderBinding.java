/*
 * Binds an inflated item_static_proxy_provider row, a RelativeLayout, to typed handles for its two
 * icons, title, description and two LinearLayout rows. inflate loads the layout and hands it to
 * bind. bind looks up six ids in order and throws, naming the first one absent. contentLayout is
 * not looked up: bind fills it with the root itself, so root and contentLayout always refer to the
 * same view.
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

/**
 * 静态代理服务商列表项视图绑定。
 */
public final class ItemStaticProxyProviderBinding implements ViewBinding {
/**
 * Public here, and getRoot returns this same reference.
 */
@NonNull
public final RelativeLayout root;

@NonNull
public final ImageView leadingIcon;

@NonNull
public final TextView titleText;

@NonNull
public final ImageView trailingIcon;

@NonNull
public final LinearLayout firstRow;

@NonNull
public final LinearLayout secondRow;

@NonNull
public final TextView descriptionText;

@NonNull
public final RelativeLayout contentLayout;

private ItemStaticProxyProviderBinding(@NonNull RelativeLayout rootView,
    @NonNull ImageView leadingIcon, @NonNull TextView titleText, @NonNull ImageView trailingIcon,
    @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
    @NonNull TextView descriptionText, @NonNull RelativeLayout contentLayout) {
  this.root = rootView;
  this.leadingIcon = leadingIcon;
  this.titleText = titleText;
  this.trailingIcon = trailingIcon;
  this.firstRow = firstRow;
  this.secondRow = secondRow;
  this.descriptionText = descriptionText;
  this.contentLayout = contentLayout;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return root;
}

@NonNull
public static ItemStaticProxyProviderBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemStaticProxyProviderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Not attached by the inflater, so the returned view is the row rather than the parent. The
  // parent only supplies layout params, and it must be non-null when attachToParent is true,
  // because addView is called on it.
  View root = inflater.inflate(R.layout.item_static_proxy_provider, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemStaticProxyProviderBinding bind(@NonNull View rootView) {
  // 逐个查找必需的子视图，任一缺失即跳出并抛出异常
  int id;
  // id is set before each lookup, so a break leaves it naming the missing view. The order is
  // leading icon, title, trailing icon, first row, second row, description. If the title and
  // description were both missing, the message would name proxy_provider_title.
  missingId: {
    id = R.id.proxy_provider_leading_icon;
    ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
    if (leadingIcon == null) {
      break missingId;
    }

    id = R.id.proxy_provider_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    id = R.id.proxy_provider_trailing_icon;
    ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
    if (trailingIcon == null) {
      break missingId;
    }

    id = R.id.proxy_provider_first_row;
    LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
    if (firstRow == null) {
      break missingId;
    }

    id = R.id.proxy_provider_second_row;
    LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
    if (secondRow == null) {
      break missingId;
    }

    id = R.id.proxy_provider_description;
    TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
    if (descriptionText == null) {
      break missingId;
    }

    // Taken from rootView rather than found by id, so it needs no null check. A root that is not a
    // RelativeLayout throws ClassCastException here, after all six lookups have passed.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    return new ItemStaticProxyProviderBinding((RelativeLayout) rootView, leadingIcon, titleText,
        trailingIcon, firstRow, secondRow, descriptionText, contentLayout);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
