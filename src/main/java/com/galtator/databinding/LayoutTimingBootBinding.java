/*
 * Binds a ConstraintLayout-rooted layout with title, confirm, label and cancel TextViews, an icon,
 * a WheelView picker and a DisallowInterceptLinearLayout. inflate loads R.layout.L5 and passes the
 * root to bind. bind resolves the seven children in field order and stops at the first id that is
 * not found, reporting it by resource name in a NullPointerException. Otherwise it returns a
 * holder whose fields never change.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.galtator.R;
import com.galtator.widget.DisallowInterceptLinearLayout;

public final class LayoutTimingBootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final DisallowInterceptLinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final TextView cancelText;

  /**
   * Only bind calls this, after all seven lookups are non-null.
   */
  private LayoutTimingBootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView confirmText, @NonNull DisallowInterceptLinearLayout contentLayout,
      @NonNull ImageView iconView, @NonNull TextView labelText, @NonNull WheelView wheelView,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.labelText = labelText;
    this.wheelView = wheelView;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimingBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimingBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams without
    // attaching. Attaching is done below, and only when asked.
    View root = inflater.inflate(R.layout.L5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If every child is found but rootView is not a ConstraintLayout, this fails with
   * ClassCastException at the final cast instead.
   */
  @NonNull
  public static LayoutTimingBootBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Q0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Y4;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.G6;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      DisallowInterceptLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ea;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nt;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.ot;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.xt;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new LayoutTimingBootBinding((ConstraintLayout) rootView, titleText, confirmText,
          contentLayout, iconView, labelText, wheelView, cancelText);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
