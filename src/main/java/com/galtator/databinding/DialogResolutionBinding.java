/*
 * Holds typed references to the views of the dialog_resolution layout: a LinearLayout root, two
 * Buttons, two Spinners and two TextViews. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each child by id, casts the root and passes everything to the
 * private constructor. Callers may also call bind directly on a root they inflated themselves. All
 * fields are final and set once, so a binding refers to a single inflated tree for its whole life.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogResolutionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final Spinner etCol;

  @NonNull
  public final Spinner etRow;

  @NonNull
  public final TextView exChangeMessage;

  @NonNull
  public final TextView exChangeTitle;

  private DialogResolutionBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnPositive, @NonNull Spinner etCol, @NonNull Spinner etRow,
      @NonNull TextView exChangeMessage, @NonNull TextView exChangeTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPositive = btnPositive;
    this.etCol = etCol;
    this.etRow = etRow;
    this.exChangeMessage = exChangeMessage;
    this.exChangeTitle = exChangeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller is
    // responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left false here and done below, so that bind receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_resolution, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResolutionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.et_col;
      Spinner etCol = ViewBindings.findChildViewById(rootView, id);
      if (etCol == null) {
        break missingId;
      }

      id = R.id.et_row;
      Spinner etRow = ViewBindings.findChildViewById(rootView, id);
      if (etRow == null) {
        break missingId;
      }

      id = R.id.exChangeMessage;
      TextView exChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (exChangeMessage == null) {
        break missingId;
      }

      id = R.id.exChangeTitle;
      TextView exChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exChangeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when bind is
      // given the root of another layout.
      return new DialogResolutionBinding((LinearLayout) rootView, btnConfirm, btnPositive, etCol,
          etRow, exChangeMessage, exChangeTitle);
    }
    // Reached only through a break, so id still holds the first id that was not found.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
