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
 * A view binding class for the layout fragment_login_by_google.xml: Google sign-in, with links to the password page and the agreements. The button ids are the ones onSafeClick dispatches on.
 */
public final class FragmentLoginByGoogleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutLoginGoogleTitleBinding titleBar;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginByPwd;

  @NonNull
  public final TextView privacy1;

  @NonNull
  public final TextView privacy2;

  @NonNull
  public final TextView tvKf;

  private FragmentLoginByGoogleBinding(@NonNull LinearLayout rootView, @NonNull LayoutLoginGoogleTitleBinding titleBar, @NonNull TextView loginButton, @NonNull TextView loginByPwd, @NonNull TextView privacy1, @NonNull TextView privacy2, @NonNull TextView tvKf) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.loginButton = loginButton;
    this.loginByPwd = loginByPwd;
    this.privacy1 = privacy1;
    this.privacy2 = privacy2;
    this.tvKf = tvKf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_by_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByGoogleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_google_title;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      LayoutLoginGoogleTitleBinding titleBar = LayoutLoginGoogleTitleBinding.bind(titleBarView);

      id = R.id.loginByGoogleBtn;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginByPwd;
      TextView loginByPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginByPwd == null) {
        break missingId;
      }

      id = R.id.privacy1;
      TextView privacy1 = ViewBindings.findChildViewById(rootView, id);
      if (privacy1 == null) {
        break missingId;
      }

      id = R.id.privacy2;
      TextView privacy2 = ViewBindings.findChildViewById(rootView, id);
      if (privacy2 == null) {
        break missingId;
      }

      id = R.id.login_google_kf;
      TextView tvKf = ViewBindings.findChildViewById(rootView, id);
      if (tvKf == null) {
        break missingId;
      }

      return new FragmentLoginByGoogleBinding((LinearLayout) rootView, titleBar, loginButton, loginByPwd, privacy1, privacy2, tvKf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
