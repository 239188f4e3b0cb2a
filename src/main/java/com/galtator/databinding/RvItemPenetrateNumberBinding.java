/*
 * Wraps a layout rooted at a ConstraintLayout with one required TextView child. inflate builds the
 * tree and calls bind, which finds that child by ID and throws with its resource name if it is
 * absent.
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

public final class RvItemPenetrateNumberBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView numberText;

  private RvItemPenetrateNumberBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView numberText) {
    this.rootView = rootView;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPenetrateNumberBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPenetrateNumberBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.C6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPenetrateNumberBinding bind(@NonNull final View rootView) {
    // Only one view is required, so a single lookup and check replaces the labeled block that
    // larger bindings use.
    final int id = R.id.FD;
    final TextView numberText = ViewBindings.findChildViewById(rootView, id);
    if (numberText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new RvItemPenetrateNumberBinding((ConstraintLayout) rootView, numberText);
  }
}
