/*
 * Wraps the activity_renew_ip layout: a LinearLayoutCompat root holding a title area, bound
 * through CommonTitleLayoutBinding from the id include_title, and a FrameLayout from
 * renew_ip_container. inflate builds the tree and passes its root to bind. bind checks the two ids
 * in that order and builds the binding only if both exist; otherwise it throws
 * NullPointerException with the name of the missing id.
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

/**
 * A view binding class for the layout activity_renew_ip.xml.
 */
public final class ActivityRenewIpBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  /**
   * The binding holds only the frame itself; views added inside it later get no fields here.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityRenewIpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root; parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_renew_ip, parent, false);
    // Requires a non-null parent when true; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewIpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding titleLayoutBinding = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.renew_ip_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat fails with ClassCastException if the layout's top
      // element is another type.
      return new ActivityRenewIpBinding((LinearLayoutCompat) rootView, titleLayoutBinding, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
