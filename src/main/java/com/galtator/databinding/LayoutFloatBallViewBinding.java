/*
 * Binds R.layout.layout_float_ball_view, which holds an icon image and a progress bar under a
 * ConstraintLayout. The inflate overloads create the tree and hand it to bind. bind requires both
 * children and throws, naming the missing id, if either lookup returns null.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * 悬浮球View ViewBinding
 *
 * 这是悬浮球的布局
 */
public final class LayoutFloatBallViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutFloatBallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatBallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent params; the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, the view is added by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_float_ball_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatBallViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This lookup is reached only if icon_image was found, so a layout missing both views
      // reports icon_image.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the inflated layout is not a ConstraintLayout.
      return new LayoutFloatBallViewBinding((ConstraintLayout) rootView, iconImage, progressBar);
    }
    // Turns the integer id from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
