/*
 * Binds the refresh loading layout and exposes its image and text twice, as refreshImage and
 * refreshText and again as loadingIcon and statusText, with each pair referring to the same view
 * object. inflate loads R.layout.layout_refresh_loading and passes the root to bind. bind finds
 * both children by id before calling the private constructor, where the aliases are assigned.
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

public final class LayoutRefreshLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final TextView refreshText;

  /** The spinning icon and the state text under the names RefreshHeader uses. */
  @NonNull
  public final ImageView loadingIcon;

  /**
   * This is the same TextView instance as refreshText, so setting text through either field
   * changes the one view.
   */
  @NonNull
  public final TextView statusText;

  private LayoutRefreshLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView refreshImage, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.refreshImage = refreshImage;
    this.refreshText = refreshText;
    // The aliases take the constructor arguments rather than doing new lookups, so they can never
    // differ from refreshImage and refreshText.
    this.loadingIcon = refreshImage;
    this.statusText = refreshText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned for bind, and addView below is the
    // only attaching step.
    View root = inflater.inflate(R.layout.layout_refresh_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A missing refresh_image breaks out before refresh_text is searched, so only the first absent
    // id is ever reported.
    missingId: {
      id = R.id.refresh_image;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      return new LayoutRefreshLoadingBinding((ConstraintLayout) rootView, refreshImage,
          refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
