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
 * A view binding class for the layout layout_login_title.xml: the e-mail login page's top bar (Google sign-in, language).
 */
public final class LayoutLoginTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView googleLoginButton;

  @NonNull
  public final TextView googleLoginText;

  private LayoutLoginTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView googleLoginButton, @NonNull TextView googleLoginText) {
    this.rootView = rootView;
    this.googleLoginButton = googleLoginButton;
    this.googleLoginText = googleLoginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_title_google;
      TextView googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.login_title_language;
      TextView googleLoginText = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginText == null) {
        break missingId;
      }

      return new LayoutLoginTitleBinding((LinearLayout) rootView, googleLoginButton, googleLoginText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
