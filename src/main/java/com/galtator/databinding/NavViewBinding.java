/*
 * Binds the nav_view layout, a LinearLayoutCompat root holding three FrameLayouts found by
 * nav_first_layout, nav_second_layout and nav_third_layout. inflate builds the layout and
 * delegates to bind. bind looks the three containers up in that order and either returns all of
 * them or throws, naming the first one missing. getRoot gives back the LinearLayoutCompat itself.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class NavViewBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, which throws ClassCastException if that view is not a
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout firstLayout;

  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final FrameLayout thirdLayout;

  private NavViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout firstLayout,
      @NonNull FrameLayout secondLayout, @NonNull FrameLayout thirdLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent, so bind
    // searches the right tree; addView is done separately and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nav_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If nav_first_layout and nav_second_layout exist but nav_third_layout does not, id still
      // holds nav_third_layout at the break and the exception names it.
      id = R.id.nav_first_layout;
      FrameLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.nav_second_layout;
      FrameLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.nav_third_layout;
      FrameLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      return new NavViewBinding((LinearLayoutCompat) rootView, firstLayout, secondLayout,
          thirdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
