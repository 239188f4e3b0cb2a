/*
 * Wraps the popup_custome_stop_billing_bulle_attach layout in the same shape as the plain bulle
 * binding: a LinearLayoutCompat root plus one AppCompatTextView, exposed as final fields. Either
 * inflate overload inflates against the optional parent, attaches the root when asked, and hands
 * it to bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class PopupCustomeStopBillingBulleAttachBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView bulleText;

  private PopupCustomeStopBillingBulleAttachBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView bulleText) {
    this.rootView = rootView;
    this.bulleText = bulleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomeStopBillingBulleAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomeStopBillingBulleAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the plain bulle binding; the child id bulle_text is
    // shared, so both bindings expose that child as bulleText.
    View root = inflater.inflate(R.layout.popup_custome_stop_billing_bulle_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomeStopBillingBulleAttachBinding bind(@NonNull View rootView) {
    int id = R.id.bulle_text;
    AppCompatTextView bulleText = ViewBindings.findChildViewById(rootView, id);
    if (bulleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast requires the layout's top element to be a LinearLayoutCompat or a subclass of
    // it; otherwise ClassCastException is thrown here.
    return new PopupCustomeStopBillingBulleAttachBinding((LinearLayoutCompat) rootView, bulleText);
  }
}
