/*
 * Gives typed access to the popup_full_screen_guide layout, a ConstraintLayout root containing one
 * ImageView. Each inflate overload passes through bind, so the image is found once and held in a
 * final field.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class PopupFullScreenGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is named ivGuide although the layout id is full_screen_guide_image; search by the id
   * when tracing it in the layout.
   */
  @NonNull
  public final ImageView ivGuide;

  private PopupFullScreenGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFullScreenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFullScreenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_full_screen_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFullScreenGuideBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block: a null lookup throws at once with the
    // resource name of full_screen_guide_image, and a root that is not a ConstraintLayout fails at
    // the cast below.
    int id = R.id.full_screen_guide_image;
    ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
    if (ivGuide == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PopupFullScreenGuideBinding((ConstraintLayout) rootView, ivGuide);
  }
}
