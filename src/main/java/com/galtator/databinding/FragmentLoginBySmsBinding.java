/*
 * Gives typed, final references to the views of the SMS login layout, whose top-level view is a
 * ConstraintLayout. inflate inflates the layout without attaching it, optionally adds it to a
 * parent, then calls bind; bind can also take a root inflated elsewhere. bind resolves each child
 * by resource ID in a fixed order and throws at the first one missing, naming that ID, so an
 * instance exists only when all lookups succeeded. Several IDs here, such as agreement_check and
 * password_input, also appear in the password layout's binding. This does not collide, because
 * lookups are scoped to the given root.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.EditorView;
import com.galtator.widget.PasswordInputView;
import com.galtator.widget.SmsVerifyCodeView;

public final class FragmentLoginBySmsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final PasswordInputView passwordInput;

  @NonNull
  public final EditorView agreementEditor;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView smsRegisterText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final SmsVerifyCodeView verifyCodeView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView tvKf;

  @NonNull
  public final TextView tvInvite;

  /**
   * Private, so every instance goes through bind, which passes only views it has found. The
   * constructor just stores them.
   */
  private FragmentLoginBySmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox agreementCheck, @NonNull EditText phoneInput,
      @NonNull ImageView clearIcon, @NonNull ImageView headerImage, @NonNull ImageView logoImage,
      @NonNull TextView hintText, @NonNull PasswordInputView passwordInput, @NonNull EditorView agreementEditor,
      @NonNull TextView forgotText, @NonNull TextView smsRegisterText, @NonNull TextView tipText,
      @NonNull TextView registerText, @NonNull TextView submitText,
      @NonNull SmsVerifyCodeView verifyCodeView, @NonNull ImageView backIcon, @NonNull TextView confirmButton, @NonNull TextView tvKf, @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.phoneInput = phoneInput;
    this.clearIcon = clearIcon;
    this.headerImage = headerImage;
    this.logoImage = logoImage;
    this.hintText = hintText;
    this.passwordInput = passwordInput;
    this.agreementEditor = agreementEditor;
    this.forgotText = forgotText;
    this.smsRegisterText = smsRegisterText;
    this.tipText = tipText;
    this.registerText = registerText;
    this.submitText = submitText;
    this.verifyCodeView = verifyCodeView;
    this.backIcon = backIcon;
    this.confirmButton = confirmButton;
    this.tvKf = tvKf;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's ConstraintLayout root, not the
    // parent, which bind must be able to cast. When attachToParent is true, the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_login_by_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBySmsBinding bind(@NonNull View rootView) {
    // Outside the labeled block so the ID of the failed lookup is still available after the break.
    int id;
    // Any failed lookup breaks here to the throw and skips construction. Checks run in the order
    // written, so if phone_input and header_image were both absent, phone_input would be named.
    missingId: {
      id = R.id.agreement_check;
      // findChildViewById searches below rootView at any depth. Its result is cast to
      // AppCompatCheckBox on assignment, so a view of another type under this ID throws
      // ClassCastException.
      AppCompatCheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The field is named clearIcon but is looked up under clear_icon_sms. The field name and the
      // ID need not match; bind decides which ID feeds each field.
      id = R.id.clear_icon_sms;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.password_input;
      PasswordInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.agreement_editor;
      EditorView agreementEditor = ViewBindings.findChildViewById(rootView, id);
      if (agreementEditor == null) {
        break missingId;
      }

      id = R.id.sms_forgot_text;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.sms_register_text;
      TextView smsRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (smsRegisterText == null) {
        break missingId;
      }

      id = R.id.sms_tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.register_text;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      SmsVerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = R.id.login_sms_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.login_sms_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.login_sms_kf;
      TextView tvKf = ViewBindings.findChildViewById(rootView, id);
      if (tvKf == null) {
        break missingId;
      }

      id = R.id.login_sms_invite_label;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }


      // Reached only when every lookup returned a view. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentLoginBySmsBinding((ConstraintLayout) rootView, agreementCheck, phoneInput,
          clearIcon, headerImage, logoImage, hintText, passwordInput, agreementEditor, forgotText,
          smsRegisterText, tipText, registerText, submitText, verifyCodeView, backIcon, confirmButton, tvKf, tvInvite);
    }
    // Converts the numeric ID to its full resource name so the message identifies the view, and
    // reports any missing view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
