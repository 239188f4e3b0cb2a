/*
 * Binds layout A2, a LinearLayout root holding an AppCompatImageView, a nested LinearLayout and
 * two text views. The inflate overloads funnel into bind, which looks the four children up in
 * order and builds the binding only when all of them are present; otherwise it throws an exception
 * naming the first missing id. As in the other row bindings, the root is also stored a second
 * time, as container.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemBatchAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A LinearLayout found by id inside the root; it is a different view from container, which is
   * the root itself.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Set by bind to the root view, so it and rootView are the same object.
   */
  @NonNull
  public final LinearLayout container;

  private ItemBatchAppsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout content, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the row itself, which bind then expects
    // as its root.
    View root = inflater.inflate(R.layout.A2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is icon, content, title, subtitle; each step overwrites id first so the error
      // path knows which child failed.
      id = R.id.r1;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Jh;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // R.id.jD is also bound as time in ItemBackupBinding; the lookup is scoped to this rootView,
      // so reusing the id across layouts does not mix them.
      id = R.id.jD;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.aE;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Taking the root as container means this binding needs only four lookups for its five
      // non-root fields.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemBatchAppsBinding((LinearLayout) rootView, icon, content, title, subtitle,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
