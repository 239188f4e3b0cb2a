/*
 * Binds the confirm-phone layout, which repeats the change-phone layout's editor, SMS code view,
 * toolbar and shared text ids. In place of four screen-specific text views it has two. Inflation
 * goes through the three-argument inflate into bind, which resolves the six child views in order
 * and builds the binding only when every one is found. Fields are final and set once in the
 * private constructor, so an instance always reflects one bound view tree.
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

public final class ActivityChangePhoneConfirmBinding implements ViewBinding {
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

  private ActivityChangePhoneConfirmBinding(@NonNull ConstraintLayout root,
      @NonNull EditorView editorView, @NonNull SmsVerifyCodeView smsVerifyCodeView,
      @NonNull Toolbar toolbar, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.root = root;
    this.editorView = editorView;
    this.smsVerifyCodeView = smsVerifyCodeView;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChangePhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_phone_confirm, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must not be null; the root is added
      // carrying the layout params the inflater generated from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids such as phone_editor are shared with the change-phone layout; the lookups are scoped
      // to rootView, so they resolve only inside the tree being bound.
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

      id = R.id.phone_confirm_text_first;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.phone_confirm_text_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // thirdText holds phone_shared_text, not a phone_confirm_text_third id, so its name does not
      // follow the id pattern of the two fields above.
      id = R.id.phone_shared_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ActivityChangePhoneConfirmBinding((ConstraintLayout) rootView, editorView,
          smsVerifyCodeView, toolbar, firstText, secondText, thirdText);
    }
    // id still holds the value set just before the failed check, which is why each step assigns id
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
