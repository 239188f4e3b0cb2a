/*
 * Gives typed, final references to the views of the verification-code login layout, whose
 * top-level view is a LinearLayout. inflate inflates the layout, attaches it to a parent if asked,
 * and passes the layout's root to bind. bind can also be used on a root inflated elsewhere. bind
 * resolves each child by resource ID in a fixed order and throws at the first one missing, naming
 * its resource, so an instance exists only when every lookup succeeded. Container views and the
 * views inside them are resolved separately, each straight from the root.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.VerificationCodeInputView;

public final class FragmentLoginByVerificationCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView registerHint;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final VerificationCodeInputView codeInput;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final EditText inviteCode;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvResetSendCode;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Private, so instances come only from bind, once each view has been found. The constructor just
   * stores them.
   */
  private FragmentLoginByVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView clearIcon, @NonNull LinearLayout contentLayout, @NonNull TextView noticeText,
      @NonNull TextView forgotText, @NonNull TextView registerHint, @NonNull TextView tipText,
      @NonNull TextView submitText, @NonNull VerificationCodeInputView codeInput, @NonNull TextView tvEmail, @NonNull EditText inviteCode, @NonNull ImageView ivAd, @NonNull TextView tvResetSendCode, @NonNull LinearLayout llLanguage, @NonNull ImageView languageIcon, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.clearIcon = clearIcon;
    this.contentLayout = contentLayout;
    this.noticeText = noticeText;
    this.forgotText = forgotText;
    this.registerHint = registerHint;
    this.tipText = tipText;
    this.submitText = submitText;
    this.codeInput = codeInput;
    this.tvEmail = tvEmail;
    this.inviteCode = inviteCode;
    this.ivAd = ivAd;
    this.tvResetSendCode = tvResetSendCode;
    this.llLanguage = llLanguage;
    this.languageIcon = languageIcon;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Overload with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's LinearLayout root rather
    // than the parent. Attaching is left to addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_by_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByVerificationCodeBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it keeps the ID of the lookup that failed once control
    // breaks out.
    int id;
    // Each null result breaks to the throw and skips construction. Checks run top to bottom, so if
    // page_title and code_input were both absent, page_title would be reported because it is
    // checked first.
    missingId: {
      id = R.id.back_icon;
      // findChildViewById searches below rootView at any depth. The result is cast to ImageView on
      // assignment, so a view of another class under back_icon throws ClassCastException.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.page_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      id = R.id.register_hint;
      TextView registerHint = ViewBindings.findChildViewById(rootView, id);
      if (registerHint == null) {
        break missingId;
      }

      id = R.id.vc_tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.code_input;
      VerificationCodeInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.login_code_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.login_code_invite;
      // Cast to EditText on assignment, so the view under login_code_invite must be an EditText or
      // a subclass.
      EditText inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.login_code_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.login_code_resend;
      TextView tvResetSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSendCode == null) {
        break missingId;
      }

      id = R.id.login_code_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.login_code_language_icon;
      // Looked up from rootView, not from llLanguage. Because the search covers every depth below
      // the root, a view nested inside the language container is still found.
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.login_code_language_text;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }


      // Reached only when every lookup returned a view. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new FragmentLoginByVerificationCodeBinding((LinearLayout) rootView, backIcon,
          titleText, subtitleText, clearIcon, contentLayout, noticeText, forgotText, registerHint,
          tipText, submitText, codeInput, tvEmail, inviteCode, ivAd, tvResetSendCode, llLanguage, languageIcon, tvLanguage);
    }
    // Resolves the failed ID to its full resource name for the message, and reports any missing
    // view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
