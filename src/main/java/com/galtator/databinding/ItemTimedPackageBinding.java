/*
 * Binds an item_timed_package row, whose root is a ConstraintLayout, to an icon, an inner
 * ConstraintLayout and five text views for title, version, size, date and status. inflate loads
 * the layout and passes it to bind. bind resolves seven ids in a fixed order and throws, naming
 * the first missing one. Unlike ItemTimedAndroidBinding, container here is a separate child found
 * by its own id, not the root.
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

/**
 * 定时包列表项视图绑定。
 */
public final class ItemTimedPackageBinding implements ViewBinding {
@NonNull
public final ConstraintLayout root;

@NonNull
public final ImageView iconView;

/**
 * Found by timed_package_container, so it is a child view distinct from root.
 */
@NonNull
public final ConstraintLayout container;

@NonNull
public final TextView titleText;

@NonNull
public final TextView versionText;

@NonNull
public final TextView sizeText;

@NonNull
public final TextView dateText;

@NonNull
public final TextView statusText;

private ItemTimedPackageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
    @NonNull ConstraintLayout container, @NonNull TextView titleText,
    @NonNull TextView versionText, @NonNull TextView sizeText, @NonNull TextView dateText,
    @NonNull TextView statusText) {
  this.root = rootView;
  this.iconView = iconView;
  this.container = container;
  this.titleText = titleText;
  this.versionText = versionText;
  this.sizeText = sizeText;
  this.dateText = dateText;
  this.statusText = statusText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return root;
}

@NonNull
public static ItemTimedPackageBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemTimedPackageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The row is not attached by the inflater, so bind receives the row itself. The parent only
  // supplies layout params, and it must be non-null when attachToParent is true.
  View root = inflater.inflate(R.layout.item_timed_package, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemTimedPackageBinding bind(@NonNull View rootView) {
  // 逐个查找必需的子视图，任一缺失即跳出并抛出异常
  int id;
  // Example: if the icon is present but the container is absent, the break after the second lookup
  // leaves id as timed_package_container. The five text lookups never run.
  missingId: {
    id = R.id.timed_icon;
    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView == null) {
      break missingId;
    }

    id = R.id.timed_package_container;
    ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      break missingId;
    }

    id = R.id.timed_package_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    id = R.id.timed_package_version;
    TextView versionText = ViewBindings.findChildViewById(rootView, id);
    if (versionText == null) {
      break missingId;
    }

    id = R.id.timed_package_size;
    TextView sizeText = ViewBindings.findChildViewById(rootView, id);
    if (sizeText == null) {
      break missingId;
    }

    id = R.id.timed_package_date;
    TextView dateText = ViewBindings.findChildViewById(rootView, id);
    if (dateText == null) {
      break missingId;
    }

    id = R.id.timed_package_status;
    TextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText == null) {
      break missingId;
    }

    // Runs only after all seven lookups succeed. A root that is not a ConstraintLayout throws
    // ClassCastException here rather than producing the missing-view message.
    return new ItemTimedPackageBinding((ConstraintLayout) rootView, iconView, container, titleText,
        versionText, sizeText, dateText, statusText);
  }
  // Converts the failing id to its resource name so the exception names the missing view readably.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
