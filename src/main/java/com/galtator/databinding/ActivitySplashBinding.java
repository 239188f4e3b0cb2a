/*
 * Wraps the root of R.layout.activity_splash, a SplashArtworkView, which is the only view this
 * binding holds. Both inflate overloads go through bind, which just checks the root for null and
 * casts it.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galtator.cloudphone.widget.SplashArtworkView;

import com.galtator.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final SplashArtworkView rootView;

  private ActivitySplashBinding(@NonNull SplashArtworkView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SplashArtworkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // An explicit null guard is needed because there are no child lookups that would fail first; a
    // null root gives a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SplashArtworkView, or the cast throws ClassCastException.
    return new ActivitySplashBinding((SplashArtworkView) rootView);
  }
}
