/*
 * Wraps the root of the activity_email_service_detail layout, a FrameLayout, and binds no child
 * views; inflate inflates that layout, and bind only checks and casts the root.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class ActivityEmailServiceDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ActivityEmailServiceDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_email_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailServiceDetailBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so a null root fails here with the message
    // rootView; a root that is not a FrameLayout throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityEmailServiceDetailBinding((FrameLayout) rootView);
  }
}
