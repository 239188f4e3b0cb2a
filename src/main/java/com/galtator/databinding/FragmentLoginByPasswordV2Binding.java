/*
 * Gives typed, final references to the views of the second password login layout, whose top-level
 * view is a LinearLayout. inflate inflates that layout and hands the root to bind; bind can also
 * be called directly on an already inflated root. bind looks up each child by resource ID in a
 * fixed order and stops at the first absent one, throwing with that ID's resource name, so an
 * instance exists only when every lookup succeeded. Every field is a plain view; no nested
 * bindings are involved.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.PasswordInputView;

public final class FragmentLoginByPasswordV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final PasswordInputView passwordInput;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView registerLink;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tvSmsLogin;

  @NonNull
  public final ImageView iconBackIcon;

  /**
   * Private, so instances come only from bind after all lookups have passed. The constructor just
   * stores them.
   */
  private FragmentLoginByPasswordV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button loginButton, @NonNull PasswordInputView passwordInput,
      @NonNull ImageView eyeIcon, @NonNull ImageView clearIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView noticeText, @NonNull TextView forgotText, @NonNull TextView registerLink,
      @NonNull TextView submitButton, @NonNull TextView hintText, @NonNull TextView tvSmsLogin, @NonNull ImageView iconBackIcon) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.eyeIcon = eyeIcon;
    this.clearIcon = clearIcon;
    this.contentLayout = contentLayout;
    this.noticeText = noticeText;
    this.forgotText = forgotText;
    this.registerLink = registerLink;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.tvSmsLogin = tvSmsLogin;
    this.iconBackIcon = iconBackIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByPasswordV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByPasswordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own LinearLayout root rather
    // than the parent. Attachment, when requested, is done by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_login_by_password_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByPasswordV2Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing ID after a break.
    int id;
    // Each failed lookup breaks to the throw below and skips the return. Because checks run top to
    // bottom, only the first missing ID in this order is reported, even if several are absent.
    missingId: {
      id = R.id.login_button;
      // The result is cast to Button on assignment, so a view of a different class under
      // login_button throws ClassCastException instead of yielding null.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_field;
      PasswordInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.vc_forgot_text;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.register_link;
      TextView registerLink = ViewBindings.findChildViewById(rootView, id);
      if (registerLink == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.login_v2_email;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.login_v2_sms;
      TextView tvSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLogin == null) {
        break missingId;
      }

      id = R.id.login_v2_back;
      ImageView iconBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconBackIcon == null) {
        break missingId;
      }


      // Reached only when every lookup returned a view. The cast fails with ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new FragmentLoginByPasswordV2Binding((LinearLayout) rootView, loginButton,
          passwordInput, eyeIcon, clearIcon, contentLayout, noticeText, forgotText, registerLink, submitButton, hintText, tvSmsLogin, iconBackIcon);
    }
    // Resolves the ID to its full resource name for a readable message, then reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
