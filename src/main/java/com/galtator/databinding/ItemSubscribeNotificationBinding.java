/*
 * Binds an inflated item_subscribe_notification row, whose root is a LinearLayout, to its icon and
 * title views. Both inflate overloads end in bind. bind looks up the icon, then the title, and
 * throws a NullPointerException naming the first id not found. Otherwise it casts the root and
 * builds the binding.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * 订阅通知列表项视图绑定。
 */
public final class ItemSubscribeNotificationBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

@NonNull
public final ImageView iconView;

@NonNull
public final TextView titleText;

/**
 * Stores views that bind has already checked; only bind calls it.
 */
private ItemSubscribeNotificationBinding(@NonNull LinearLayout rootView,
    @NonNull ImageView iconView, @NonNull TextView titleText) {
  this.root = rootView;
  this.iconView = iconView;
  this.titleText = titleText;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return root;
}

@NonNull
public static ItemSubscribeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemSubscribeNotificationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params. Attaching happens below and needs a non-null parent
  // when attachToParent is true.
  View root = inflater.inflate(R.layout.item_subscribe_notification, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemSubscribeNotificationBinding bind(@NonNull View rootView) {
  // 逐个查找必需的子视图，任一缺失即跳出并抛出异常
  int id;
  // A break leaves id at the lookup that failed. For example, if only the title is missing, id is
  // subscribe_notification_title when the message is built.
  missingId: {
    id = R.id.subscribe_notification_icon;
    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView == null) {
      break missingId;
    }

    id = R.id.subscribe_notification_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    return new ItemSubscribeNotificationBinding((LinearLayout) rootView, iconView, titleText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
