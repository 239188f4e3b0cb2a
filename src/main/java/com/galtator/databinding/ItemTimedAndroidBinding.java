/*
 * Binds item_timed_android rows: a LinearLayout root holding an icon and a title. bind looks up
 * the icon id, then the title id, and throws naming the first one missing. container is not found
 * by id; it is the root cast to LinearLayout, so root and container are one view. The icon id
 * timed_icon is also used by ItemTimedPackageBinding, and each binding searches only under its own
 * root.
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
 * 定时安卓列表项视图绑定。
 */
public final class ItemTimedAndroidBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

@NonNull
public final ImageView iconView;

/**
 * Always the same reference as root, set from the cast of rootView in bind.
 */
@NonNull
public final LinearLayout container;

@NonNull
public final TextView titleText;

private ItemTimedAndroidBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
    @NonNull LinearLayout container, @NonNull TextView titleText) {
  this.root = rootView;
  this.iconView = iconView;
  this.container = container;
  this.titleText = titleText;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return root;
}

@NonNull
public static ItemTimedAndroidBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemTimedAndroidBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_timed_android, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemTimedAndroidBinding bind(@NonNull View rootView) {
  // 逐个查找必需的子视图，任一缺失即跳出并抛出异常
  int id;
  missingId: {
    id = R.id.timed_icon;
    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView == null) {
      break missingId;
    }

    // This cast sits between the two lookups. A root that is not a LinearLayout therefore fails
    // here with ClassCastException even when the title is also missing.
    LinearLayout container = (LinearLayout) rootView;

    id = R.id.timed_android_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    return new ItemTimedAndroidBinding((LinearLayout) rootView, iconView, container, titleText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
