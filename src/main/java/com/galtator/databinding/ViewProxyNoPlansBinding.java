/*
 * Exposes a layout whose root is a LinearLayout holding a text view and a back button. inflate
 * builds the layout and hands its root to bind, which checks that both children exist before
 * building the instance. The text view is passed in, while the constructor fetches the back button
 * from the root itself.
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

public final class ViewProxyNoPlansBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;
  @NonNull
  public final TextView backButton;

  private ViewProxyNoPlansBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
    // Looked up again by id; bind has already checked that it exists, so the field is non-null
    // when built through bind, and the assignment casts the found view to TextView.
    this.backButton = rootView.findViewById(R.id.back_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProxyNoPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProxyNoPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProxyNoPlansBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.zn;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.back_button;
      // Checked with findViewById on the root, which can also match the root itself; the found
      // view is not kept, and the constructor repeats the lookup.
      if (rootView.findViewById(id) == null) {
        break missingId;
      }

      return new ViewProxyNoPlansBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
