/*
 * Binds a tab item layout rooted at a ConstraintLayout that holds a title, a subtitle and a
 * divider. inflate loads R.layout.K5 and hands the root to bind. bind finds the three children by
 * id, throws a NullPointerException naming the first missing id, and otherwise builds the holder.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class LayoutTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * This is the same object as rootView, because bind assigns it from the cast root rather than
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  private LayoutTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K5, parent, false);
    // Needs a non-null parent. Inflation itself never attaches, so the binding's root is the
    // inflated view either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gj;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast runs before the subtitle and divider lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even when later children would be
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Ys;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.pL;
      // divider is typed as a plain View, so a view of any class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LayoutTabItemBinding((ConstraintLayout) rootView, titleText, container,
          subtitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
