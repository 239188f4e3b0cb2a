/*
 * Binds a LinearLayout-rooted row of six SingleDigitEditText fields. inflate loads R.layout.N5 and
 * passes the root to bind. bind finds the six digit fields by id in order and throws a
 * NullPointerException naming the first one not found. Otherwise it returns a holder in which
 * digitRow and rootView are the same LinearLayout.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.SingleDigitEditText;

public final class LayoutVerificationCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleDigitEditText digitOne;

  @NonNull
  public final SingleDigitEditText digitTwo;

  @NonNull
  public final SingleDigitEditText digitThree;

  @NonNull
  public final SingleDigitEditText digitFour;

  @NonNull
  public final SingleDigitEditText digitFive;

  @NonNull
  public final SingleDigitEditText digitSix;

  /**
   * This is not looked up by id: bind casts the root into it, so it refers to the same view as
   * rootView.
   */
  @NonNull
  public final LinearLayout digitRow;

  private LayoutVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull SingleDigitEditText digitOne, @NonNull SingleDigitEditText digitTwo,
      @NonNull SingleDigitEditText digitThree, @NonNull SingleDigitEditText digitFour,
      @NonNull SingleDigitEditText digitFive, @NonNull SingleDigitEditText digitSix,
      @NonNull LinearLayout digitRow) {
    this.rootView = rootView;
    this.digitOne = digitOne;
    this.digitTwo = digitTwo;
    this.digitThree = digitThree;
    this.digitFour = digitFour;
    this.digitFive = digitFive;
    this.digitSix = digitSix;
    this.digitRow = digitRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added to parent
    // directly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.N5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run from digitOne through digitSix. If, say, the fifth is absent, id is left at
    // R.id.B7 and that name appears in the exception.
    missingId: {
      id = R.id.x7;
      // findChildViewById returns null when no view below rootView has the id, and the cast to
      // SingleDigitEditText is checked on assignment.
      SingleDigitEditText digitOne = ViewBindings.findChildViewById(rootView, id);
      if (digitOne == null) {
        break missingId;
      }

      id = R.id.y7;
      SingleDigitEditText digitTwo = ViewBindings.findChildViewById(rootView, id);
      if (digitTwo == null) {
        break missingId;
      }

      id = R.id.z7;
      SingleDigitEditText digitThree = ViewBindings.findChildViewById(rootView, id);
      if (digitThree == null) {
        break missingId;
      }

      id = R.id.A7;
      SingleDigitEditText digitFour = ViewBindings.findChildViewById(rootView, id);
      if (digitFour == null) {
        break missingId;
      }

      id = R.id.B7;
      SingleDigitEditText digitFive = ViewBindings.findChildViewById(rootView, id);
      if (digitFive == null) {
        break missingId;
      }

      id = R.id.C7;
      SingleDigitEditText digitSix = ViewBindings.findChildViewById(rootView, id);
      if (digitSix == null) {
        break missingId;
      }

      // The root is cast only after all six digits are found, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      LinearLayout digitRow = (LinearLayout) rootView;

      return new LayoutVerificationCodeBinding((LinearLayout) rootView, digitOne, digitTwo,
          digitThree, digitFour, digitFive, digitSix, digitRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
