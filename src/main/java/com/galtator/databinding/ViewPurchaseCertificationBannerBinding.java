/*
 * Binds a layout whose root is a ConstraintLayout holding one required LinearLayout, and exposes
 * both as final fields. Callers either use an inflate overload, which creates the root and hands
 * it to bind, or pass an already inflated root straight to bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/** 购买界面中的认证横幅。 */
public final class ViewPurchaseCertificationBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  private ViewPurchaseCertificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseCertificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseCertificationBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. When attachToParent
    // is true the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_purchase_certification_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseCertificationBannerBinding bind(@NonNull View rootView) {
    int id = R.id.banner_container;
    LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
    if (bannerContainer == null) {
      // Fails at once with the missing id's resource name instead of returning a binding with a
      // null field.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ViewPurchaseCertificationBannerBinding((ConstraintLayout) rootView, bannerContainer);
  }
}
