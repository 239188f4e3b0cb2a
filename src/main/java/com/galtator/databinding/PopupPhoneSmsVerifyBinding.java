/*
 * Binds the popup_phone_sms_verify layout, a ConstraintLayout root with four text views and an
 * SmsVerifyCodeView, into final typed fields. Both inflate overloads inflate the layout and go
 * through bind. bind checks five ids in order and reports the first one it cannot find as a
 * NullPointerException carrying that id's resource name. Callers read the fields after binding;
 * the fields never change afterwards.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.SmsVerifyCodeView;

/**
 * popup_phone_sms_verify.xml 的 ViewBinding。
 */
public final class PopupPhoneSmsVerifyBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.primary_text.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Filled from R.id.secondary_text.
   */
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView phoneView;

  /**
   * Filled from R.id.action_text, the same id the other popup bindings use for one of their views.
   */
  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final SmsVerifyCodeView codeInput;

  private PopupPhoneSmsVerifyBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView titleView,
      @NonNull TextView subtitleView,
      @NonNull TextView phoneView,
      @NonNull TextView sendCodeButton,
      @NonNull SmsVerifyCodeView codeInput) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.phoneView = phoneView;
    this.sendCodeButton = sendCodeButton;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPhoneSmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPhoneSmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only by the addView
    // below, and only when attachToParent is true; that path calls addView on parent, so parent
    // must not be null there.
    View root = inflater.inflate(R.layout.popup_phone_sms_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPhoneSmsVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.primary_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      // primary_text, secondary_text and action_text are app-wide ids that other layouts reuse;
      // the lookup is scoped to this rootView, so it finds only this layout's copy.
      id = R.id.action_text;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      // Looked up last. The result is cast to SmsVerifyCodeView on assignment, so a view of
      // another class with this id fails with ClassCastException.
      id = R.id.sms_code_view;
      SmsVerifyCodeView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PopupPhoneSmsVerifyBinding((ConstraintLayout) rootView, titleView, subtitleView,
          phoneView, sendCodeButton, codeInput);
    }
    // If sms_code_view is the only absent child, all four earlier lookups succeed, and id still
    // holds R.id.sms_code_view here, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
