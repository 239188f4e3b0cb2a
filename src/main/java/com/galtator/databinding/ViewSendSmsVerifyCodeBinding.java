/*
 * Binds a layout that is inflated straight into a required parent, so the binding's root is that
 * parent rather than a view of its own. inflate adds the layout's views to parent and then calls
 * bind on parent, which looks up the one required TextView.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/** 发送短信验证码的视图布局。 */
public final class ViewSendSmsVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView sendCodeText;

  private ViewSendSmsVerifyCodeBinding(@NonNull View rootView, @NonNull TextView sendCodeText) {
    this.rootView = rootView;
    this.sendCodeText = sendCodeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendSmsVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the two-argument inflate attaches into parent and bind then
    // searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // 布局直接附加到 parent，绑定以 parent 为根。
    inflater.inflate(R.layout.view_send_sms_verify_code, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSendSmsVerifyCodeBinding bind(@NonNull View rootView) {
    int id = R.id.send_code_text;
    TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
    if (sendCodeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // rootView is stored uncast as a plain View, so a parent of any type is accepted.
    return new ViewSendSmsVerifyCodeBinding(rootView, sendCodeText);
  }
}
