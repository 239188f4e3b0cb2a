/*
 * Gives typed, final references to the views of the password login layout so callers can reach
 * each view without their own lookups. An instance comes from inflate, which inflates the layout
 * and passes its root to bind, or from bind called directly on a root that is already inflated.
 * bind looks up each child by resource ID in a fixed order and stops at the first one it cannot
 * find, throwing with that ID's resource name. A returned instance therefore only exists when
 * every lookup succeeded. Two sub-views are exposed as their own binding objects rather than as
 * raw views.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.EditorView;
import com.galtator.widget.PasswordInputView;

public final class FragmentLoginByPasswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final PasswordInputView passwordInput;

  @NonNull
  public final EditorView agreementEditor;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView tvKf;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final LayoutLoginTitleBinding titleBar;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSms;

  /**
   * Private, so the only way to create an instance is through bind, which has already checked
   * every argument it passes in. The constructor only stores the references.
   */
  private FragmentLoginByPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox agreementCheck, @NonNull CommonTitleLayoutBinding titleLayout,
      @NonNull TextView titleText, @NonNull ImageView logoImage, @NonNull LinearLayout formLayout,
      @NonNull TextView hintText, @NonNull PasswordInputView passwordInput, @NonNull EditorView agreementEditor,
      @NonNull TextView forgotText, @NonNull TextView registerText, @NonNull TextView tipText, @NonNull TextView agreementText,
      @NonNull TextView submitText, @NonNull TextView tvKf, @NonNull TextView tvLogin, @NonNull LayoutLoginTitleBinding titleBar, @NonNull TextView tvForget, @NonNull TextView tvRegister, @NonNull TextView tvSms) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.formLayout = formLayout;
    this.hintText = hintText;
    this.passwordInput = passwordInput;
    this.agreementEditor = agreementEditor;
    this.forgotText = forgotText;
    this.registerText = registerText;
    this.tipText = tipText;
    this.agreementText = agreementText;
    this.submitText = submitText;
    this.tvKf = tvKf;
    this.tvLogin = tvLogin;
    this.titleBar = titleBar;
    this.tvForget = tvForget;
    this.tvRegister = tvRegister;
    this.tvSms = tvSms;
  }

  /**
   * Returns the same root instance on every call: the view that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the inflated root is neither attached nor given layout params by a
   * parent.
   */
  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is requested. The parent, if any, still
    // supplies layout params, while the explicit addView below does the attaching. If the inflater
    // attached the view, it would return the parent instead of the layout's own top view, and
    // bind's FrameLayout cast would get the wrong view.
    View root = inflater.inflate(R.layout.fragment_login_by_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment. Lookups search only below root, so the result is the same whether
    // or not root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, for use in the error message.
    int id;
    // Labeled block used as a single failure exit. Any failed lookup breaks out to the throw at
    // the end and skips the return. Lookups run in the order written, so if both hint_text and
    // tip_text were absent, hint_text would be reported because it is checked first.
    missingId: {
      id = R.id.agreement_check;
      // findChildViewById searches below rootView at any depth. Its generic result is cast to the
      // declared type on assignment, so a view of another class under this ID raises
      // ClassCastException rather than yielding null.
      AppCompatCheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind is called only after the null check, so it always receives a view that was
      // found. Anything it throws propagates out of this bind unchanged.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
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

      id = R.id.forgot_text;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.register_text;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.login_password_kf;
      TextView tvKf = ViewBindings.findChildViewById(rootView, id);
      if (tvKf == null) {
        break missingId;
      }

      id = R.id.login_password_submit;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.login_password_title;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Wrapped only once its view is confirmed present, as with titleLayout above.
      LayoutLoginTitleBinding titleBar = LayoutLoginTitleBinding.bind(titleBarView);

      id = R.id.login_password_forgot;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.login_password_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.login_password_sms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }


      // Reached only when every lookup succeeded. The cast requires the layout's top view to be a
      // FrameLayout, otherwise it throws ClassCastException.
      return new FragmentLoginByPasswordBinding((FrameLayout) rootView, agreementCheck,
          binding_titleLayout, titleText, logoImage, formLayout, hintText, passwordInput, agreementEditor,
          forgotText, registerText, tipText, agreementText, submitText, tvKf, tvLogin, titleBar, tvForget, tvRegister, tvSms);
    }
    // Converts the numeric ID into its full resource name (package, type and entry) so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as a NullPointerException, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
