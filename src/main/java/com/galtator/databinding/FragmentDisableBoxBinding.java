/*
 * Inflates R.layout.fragment_disable_box and exposes its root and children through public final
 * fields whose names start with v. The two inflate overloads end in bind. bind looks up each child
 * below the root in a fixed order and calls the private constructor only after every lookup
 * returned a view. A failed lookup ends the search at once and becomes a NullPointerException
 * carrying that id's name. Field names differ from the ids they come from, so the layout ids are
 * what bind depends on.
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

/**
 * Holds the views of R.layout.fragment_disable_box. It has the same children as
 * FragmentDisableAccountBinding plus vInfoText, and the LinearLayout root and all five children are
 * non-null once bind returns.
 */
public final class FragmentDisableBoxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vSubmitButton;

  @NonNull
  public final TextView vPhoneText;

  @NonNull
  public final Toolbar vTitlebar;

  @NonNull
  public final TextView vInfoText;

  @NonNull
  public final SmsVerifyCodeView vSmsCode;

  private FragmentDisableBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView vSubmitButton,
      @NonNull TextView vPhoneText, @NonNull Toolbar vTitlebar, @NonNull TextView vInfoText,
      @NonNull SmsVerifyCodeView vSmsCode) {
    this.rootView = rootView;
    this.vSubmitButton = vSubmitButton;
    this.vPhoneText = vPhoneText;
    this.vTitlebar = vTitlebar;
    this.vInfoText = vInfoText;
    this.vSmsCode = vSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisableBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisableBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflated LinearLayout root is returned; with
    // attachToParent true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.fragment_disable_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisableBoxBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // vSubmitButton is a TextView taken from id submit_button and is the first child checked.
      id = R.id.submit_button;
      TextView vSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (vSubmitButton == null) {
        break missingId;
      }

      // vPhoneText is read from id subtitleText, the id the account layout binds to a field named
      // subtitleText.
      id = R.id.subtitleText;
      TextView vPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar vTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (vTitlebar == null) {
        break missingId;
      }

      // vInfoText is read from id infoText, so a failure here reports a name ending in
      // ":id/infoText".
      id = R.id.infoText;
      TextView vInfoText = ViewBindings.findChildViewById(rootView, id);
      if (vInfoText == null) {
        break missingId;
      }

      id = R.id.smsCodeView;
      SmsVerifyCodeView vSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (vSmsCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDisableBoxBinding((LinearLayout) rootView, vSubmitButton, vPhoneText, vTitlebar,
          vInfoText, vSmsCode);
    }
    // Reached only through a break, e.g. "Missing required view with ID: <package>:id/vInfoText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
