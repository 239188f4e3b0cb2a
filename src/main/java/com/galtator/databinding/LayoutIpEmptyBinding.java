/*
 * Wraps the root of R.layout.layout_ip_empty, which exposes no child views, so the binding carries
 * only its LinearLayoutCompat root.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class LayoutIpEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  private LayoutIpEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIpEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIpEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.layout_ip_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIpEmptyBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into an NPE named rootView. A root of any other
    // class fails at the LinearLayoutCompat cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutIpEmptyBinding((LinearLayoutCompat) rootView);
  }
}
