/*
 * Inflates R.layout.fragment_disable_account and exposes its LinearLayout root and five required
 * children, including a Toolbar and an SmsVerifyCodeView, as public final fields. The inflate
 * overloads lead to bind. bind finds each child by id below the root and builds the binding
 * through the private constructor only when all five are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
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
import com.galtator.pro.view.Toolbar;
import com.galtator.widget.SmsVerifyCodeView;

public final class FragmentDisableAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SmsVerifyCodeView smsCodeView;

  @NonNull
  public final TextView confirmButton;

  private FragmentDisableAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Toolbar toolbar,
      @NonNull SmsVerifyCodeView smsCodeView, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.smsCodeView = smsCodeView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisableAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisableAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds to parent by hand, so root is the LinearLayout itself;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_disable_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisableAccountBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // titleText and subtitleText come from ids of the same names; the confirm view further down
      // does not.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.smsCodeView;
      SmsVerifyCodeView smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      // confirmButton is typed TextView and read from id disable_account_confirm, the last child
      // checked, so it is reported only if the four before it were found.
      id = R.id.disable_account_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }


      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new FragmentDisableAccountBinding((LinearLayout) rootView, titleText, subtitleText,
          toolbar, smsCodeView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
