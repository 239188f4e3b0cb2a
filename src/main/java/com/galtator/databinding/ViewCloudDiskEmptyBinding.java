/*
 * Wraps a layout whose root is a LinearLayout and that has no child views to bind, so the instance
 * holds only the root. inflate builds the layout and hands its root to bind, which only checks it
 * and casts it.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class ViewCloudDiskEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ViewCloudDiskEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudDiskEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudDiskEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudDiskEmptyBinding bind(@NonNull View rootView) {
    // No ids are looked up here; a null root fails at once with a message naming the parameter,
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCloudDiskEmptyBinding((LinearLayout) rootView);
  }
}
