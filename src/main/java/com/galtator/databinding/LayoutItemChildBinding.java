/*
 * Gives typed access to the views of one child item layout: an icon, a title, a subtitle, a
 * ProgressButton, a container, a badge image and the root. The inflate overloads inflate
 * R.layout.layout_item_child and pass the root to bind, which looks up six children by id in a
 * fixed order and fails on the first one that is absent. The root is stored twice, as rootView and
 * as innerLayout, so both fields refer to the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.ProgressButton;

public final class LayoutItemChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout innerLayout;

  private LayoutItemChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ProgressButton progressButton, @NonNull LinearLayout container,
      @NonNull ImageView badgeImage, @NonNull ConstraintLayout innerLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressButton = progressButton;
    this.container = container;
    this.badgeImage = badgeImage;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; the parent, if given, only
    // supplies layout params unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.layout_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemChildBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the child that was
    // missing. With the icon and title present but no subtitle, the message carries
    // item_child_subtitle's resource name.
    missingId: {
      id = R.id.item_child_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_child_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_child_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The element with this id must be a ProgressButton or a subclass of it, or the assignment
      // from the generic lookup throws ClassCastException.
      id = R.id.item_child_progress_button;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.item_child_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_child_badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // innerLayout needs no lookup because it is the root itself, so it cannot be missing and is
      // always identical to rootView.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      return new LayoutItemChildBinding((ConstraintLayout) rootView, iconImage, titleText,
          subtitleText, progressButton, container, badgeImage, innerLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
