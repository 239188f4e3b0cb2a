/*
 * Binds the LinearLayout root of popup_top_notification and its two TextViews into final fields.
 * inflate inflates the layout, attaches it only on request and delegates to bind. bind requires
 * both children and throws before constructing anything if either is absent.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for popup_top_notification. tvTitle is the view with id heading_text, and tvContent
 * is the one with id action_text.
 */
public final class PopupTopNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  private PopupTopNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.galtator.R.layout.popup_top_notification, parent, false);
    // parent is used only here and must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is assigned before the lookup so that a break leaves it pointing at the failed view.
      id = com.galtator.R.id.heading_text;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.galtator.R.id.action_text;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopupTopNotificationBinding((LinearLayout) rootView, tvTitle, tvContent);
    }
    // If heading_text is missing, the action_text lookup never runs, so the message names
    // heading_text even when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
