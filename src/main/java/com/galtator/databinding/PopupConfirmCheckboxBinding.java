/*
 * Binds the popup_confirm_checkbox layout, whose ConstraintLayout root holds a check box, a frame
 * layout and four text views, to final fields that are resolved once. Both inflate overloads lead
 * into bind, which checks the six children in a fixed order and fails on the first absent one, so
 * a returned instance has every field set. The single-argument inflate builds a detached tree that
 * the caller must add to a window or parent itself.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class PopupConfirmCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  @NonNull
  public final FrameLayout confirmFrame;

  @NonNull
  public final TextView confirmText1;

  @NonNull
  public final TextView confirmText2;

  @NonNull
  public final TextView confirmText3;

  @NonNull
  public final TextView popupText;

  private PopupConfirmCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox confirmCheckBox, @NonNull FrameLayout confirmFrame,
      @NonNull TextView confirmText1, @NonNull TextView confirmText2,
      @NonNull TextView confirmText3, @NonNull TextView popupText) {
    this.rootView = rootView;
    this.confirmCheckBox = confirmCheckBox;
    this.confirmFrame = confirmFrame;
    this.confirmText1 = confirmText1;
    this.confirmText2 = confirmText2;
    this.confirmText3 = confirmText3;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConfirmCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConfirmCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately means the inflated root, not the
    // parent, is what reaches bind, since inflate with true would return the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_confirm_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConfirmCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.confirm_check_box;
      // findChildViewById is generic over the view type, so a view with this id that is not an
      // AppCompatCheckBox fails with ClassCastException at this assignment rather than with the
      // missing-view error.
      AppCompatCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.confirm_frame;
      FrameLayout confirmFrame = ViewBindings.findChildViewById(rootView, id);
      if (confirmFrame == null) {
        break missingId;
      }

      id = R.id.confirm_text_1;
      TextView confirmText1 = ViewBindings.findChildViewById(rootView, id);
      if (confirmText1 == null) {
        break missingId;
      }

      id = R.id.confirm_text_2;
      TextView confirmText2 = ViewBindings.findChildViewById(rootView, id);
      if (confirmText2 == null) {
        break missingId;
      }

      id = R.id.confirm_text_3;
      TextView confirmText3 = ViewBindings.findChildViewById(rootView, id);
      if (confirmText3 == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      // Reaching this return means all six lookups succeeded; the arguments follow the same order
      // as the lookups above, so adding a view means editing both in step.
      return new PopupConfirmCheckboxBinding((ConstraintLayout) rootView, confirmCheckBox,
          confirmFrame, confirmText1, confirmText2, confirmText3, popupText);
    }
    // getResourceName turns the numeric id into its package:type/entry form; e.g. for a missing
    // frame, the message ends with the confirm_frame entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
