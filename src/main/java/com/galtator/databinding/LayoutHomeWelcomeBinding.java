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
import com.galtator.R;

/**
 * Binding for R.layout.layout_home_welcome, the panel a new account without cloud phones sees.
 */
public final class LayoutHomeWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcomeBuy;

  @NonNull
  public final TextView welcomeOffer;

  private LayoutHomeWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView welcomeBuy,
      @NonNull TextView welcomeOffer) {
    this.rootView = rootView;
    this.welcomeBuy = welcomeBuy;
    this.welcomeOffer = welcomeOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.welcome_buy;
      TextView welcomeBuy = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBuy == null) {
        break missingId;
      }

      id = R.id.welcome_offer;
      TextView welcomeOffer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOffer == null) {
        break missingId;
      }

      return new LayoutHomeWelcomeBinding((LinearLayout) rootView, welcomeBuy, welcomeOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
