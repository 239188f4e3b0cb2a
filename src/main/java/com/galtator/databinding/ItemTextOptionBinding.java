/*
 * Binds item_text_option, whose root is itself the single TextView, so no child lookups are done
 * and root and text refer to the same view. inflate loads the layout and passes it straight to
 * bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

/**
 * 文本选项列表项视图绑定（item_text_option.xml）。
 */
public final class ItemTextOptionBinding implements ViewBinding {
/**
 * Same object as text; both come from one cast of the root in bind.
 */
@NonNull
public final TextView root;

@NonNull
public final TextView text;

private ItemTextOptionBinding(@NonNull TextView rootView, @NonNull TextView text) {
  this.root = rootView;
  this.text = text;
}

@Override
@NonNull
public TextView getRoot() {
  return root;
}

@NonNull
public static ItemTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemTextOptionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_text_option, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemTextOptionBinding bind(@NonNull View rootView) {
  // The explicit check gives a NullPointerException with the message "rootView" instead of failing
  // later. A non-null root that is not a TextView throws ClassCastException at the cast on the
  // next line.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  TextView text = (TextView) rootView;

  return new ItemTextOptionBinding((TextView) rootView, text);
}
}
