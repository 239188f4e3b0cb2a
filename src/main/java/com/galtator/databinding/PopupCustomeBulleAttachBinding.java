/*
 * Wraps the popup_custome_bulle_attach layout, a LinearLayoutCompat root with one
 * AppCompatTextView, so callers reach the text without a findViewById call. The inflate overloads
 * end in bind, and bind can also be called on an existing view tree whose root is that layout.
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

public final class PopupCustomeBulleAttachBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView bulleText;

  private PopupCustomeBulleAttachBinding(@NonNull LinearLayoutCompat rootView,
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
  public static PopupCustomeBulleAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomeBulleAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_custome_bulle_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomeBulleAttachBinding bind(@NonNull View rootView) {
    // With only one child to find, bind skips the labeled block and throws directly; the message
    // carries the resource name of bulle_text, the same id name the stop-billing bulle binding
    // looks up.
    int id = R.id.bulle_text;
    AppCompatTextView bulleText = ViewBindings.findChildViewById(rootView, id);
    if (bulleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PopupCustomeBulleAttachBinding((LinearLayoutCompat) rootView, bulleText);
  }
}
