/*
 * Holds typed references to the four children of layout z2, an image and three text views, plus
 * its RelativeLayout root. inflate builds the tree and delegates to bind, which resolves the
 * children in a fixed order and throws an exception naming the first id it cannot find. The root
 * is exposed twice, as rootView and as container, and both point at the same RelativeLayout.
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

public final class ItemBackupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView detail;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same
   * instance as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  private ItemBackupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView time, @NonNull TextView detail,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.time = time;
    this.detail = detail;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller positions the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching separately keeps the returned root equal to
    // the inflated row rather than the parent.
    View root = inflater.inflate(R.layout.z2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, title, time, detail; on the first null the block is left with id still set
    // to that child's id, which the code after the block reports.
    missingId: {
      id = R.id.Yd;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tB;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.jD;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.UI;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The root doubles as container, so no lookup is needed and there is no missing-id case for
      // it.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemBackupBinding((RelativeLayout) rootView, icon, title, time, detail,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
