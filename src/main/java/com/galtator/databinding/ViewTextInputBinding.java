/*
 * Binds a layout inflated directly into a required parent. The parent becomes the binding root,
 * and bind finds the single required ImageView under it. There is no overload without a parent and
 * no attach flag.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/** 文本输入视图的布局。 */
public final class ViewTextInputBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView inputIcon;

  private ViewTextInputBinding(@NonNull View rootView, @NonNull ImageView inputIcon) {
    this.rootView = rootView;
    this.inputIcon = inputIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly: without a parent the views have nowhere to attach and bind has no root
    // to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // 布局直接附加到 parent，绑定以 parent 为根。
    inflater.inflate(R.layout.view_text_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTextInputBinding bind(@NonNull View rootView) {
    int id = R.id.input_icon;
    ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
    // A missing icon throws with its resource name instead of leaving inputIcon null.
    if (inputIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ViewTextInputBinding(rootView, inputIcon);
  }
}
