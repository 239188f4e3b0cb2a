/*
 * Binds the change-phone layout: an editor view, an SMS code view, a toolbar and five text views,
 * each held in a final field. The one-argument inflate delegates to the three-argument one. That
 * overload inflates without attaching, optionally adds the view to the parent, then calls bind.
 * bind looks the eight child views up in a fixed order and constructs the binding only when all of
 * them are present; otherwise it throws naming the first missing id.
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
import com.galtator.pro.view.EditorView;
import com.galtator.pro.view.Toolbar;
import com.galtator.widget.SmsVerifyCodeView;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditorView editorView;

  @NonNull
  public final SmsVerifyCodeView smsVerifyCodeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  private ActivityChangePhoneBinding(@NonNull ConstraintLayout root,
      @NonNull EditorView editorView, @NonNull SmsVerifyCodeView smsVerifyCodeView,
      @NonNull Toolbar toolbar, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.root = root;
    this.editorView = editorView;
    this.smsVerifyCodeView = smsVerifyCodeView;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the inflated layout as the returned
    // view in both cases; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.phone_editor;
      EditorView editorView = ViewBindings.findChildViewById(rootView, id);
      if (editorView == null) {
        break missingId;
      }

      id = R.id.sms_verify_code;
      SmsVerifyCodeView smsVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerifyCodeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.phone_text_first;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.phone_text_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.phone_text_third;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.phone_text_fourth;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The fifth text field is bound to phone_shared_text rather than a phone_text_fifth id; the
      // confirm-phone binding maps the same id to its third text field.
      id = R.id.phone_shared_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, editorView,
          smsVerifyCodeView, toolbar, firstText, secondText, thirdText, fourthText, fifthText);
    }
    // getResourceName gives the fully qualified resource name, with package, type and entry, so
    // the message identifies exactly which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
