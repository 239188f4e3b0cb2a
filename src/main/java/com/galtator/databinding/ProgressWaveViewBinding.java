/*
 * Binds the two text views of layout R.layout.x6, whose root must be a ConstraintLayout. inflate
 * builds the tree and passes its root to bind, which finds tvPercent and then tvStatus. It builds
 * the binding only when both are present, and otherwise throws a NullPointerException naming the
 * first missing ID.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ProgressWaveViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvStatus;

  private ProgressWaveViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPercent,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvPercent = tvPercent;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressWaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressWaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressWaveViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out and reports the missing view ID.
    int id;
    // If R.id.jD is absent, the break leaves id at that value, so R.id.CF is never checked and the
    // message names R.id.jD.
    missingId: {
      id = R.id.jD;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.CF;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast is checked only at runtime; a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new ProgressWaveViewBinding((ConstraintLayout) rootView, tvPercent, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
