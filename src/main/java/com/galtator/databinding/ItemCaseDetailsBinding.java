/*
 * Binds the item_case_details layout, a ConstraintLayout root holding a CheckBox and five
 * TextViews, to typed final fields. inflate creates the view tree and passes its root to bind.
 * bind resolves cb_case and the five tv_case IDs in a fixed order and constructs the binding only
 * when all six are present. Otherwise it falls through to a single error path that throws with the
 * first absent ID.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemCaseDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCase;

  @NonNull
  public final TextView tvCaseName;

  @NonNull
  public final TextView tvCaseType;

  @NonNull
  public final TextView tvCaseStatus;

  @NonNull
  public final TextView tvCaseTime;

  @NonNull
  public final TextView tvCaseDesc;

  /**
   * Private, so instances come only from bind and all six child fields are non-null once set. Each
   * is assigned once and never changed.
   */
  private ItemCaseDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCase,
      @NonNull TextView tvCaseName, @NonNull TextView tvCaseType, @NonNull TextView tvCaseStatus,
      @NonNull TextView tvCaseTime, @NonNull TextView tvCaseDesc) {
    this.rootView = rootView;
    this.cbCase = cbCase;
    this.tvCaseName = tvCaseName;
    this.tvCaseType = tvCaseType;
    this.tvCaseStatus = tvCaseStatus;
    this.tvCaseTime = tvCaseTime;
    this.tvCaseDesc = tvCaseDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. It must be non-null when attachToParent
    // is true, since the view is then added to it by hand.
    View root = inflater.inflate(R.layout.item_case_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaseDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order cb_case, name, type, status, time, desc. If type and desc are
      // both absent, id is left at R.id.tv_case_type and only that name is reported.
      id = R.id.cb_case;
      CheckBox cbCase = ViewBindings.findChildViewById(rootView, id);
      if (cbCase == null) {
        break missingId;
      }

      id = R.id.tv_case_name;
      TextView tvCaseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseName == null) {
        break missingId;
      }

      id = R.id.tv_case_type;
      TextView tvCaseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseType == null) {
        break missingId;
      }

      id = R.id.tv_case_status;
      TextView tvCaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseStatus == null) {
        break missingId;
      }

      id = R.id.tv_case_time;
      TextView tvCaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseTime == null) {
        break missingId;
      }

      id = R.id.tv_case_desc;
      TextView tvCaseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseDesc == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
      return new ItemCaseDetailsBinding((ConstraintLayout) rootView, cbCase, tvCaseName,
          tvCaseType, tvCaseStatus, tvCaseTime, tvCaseDesc);
    }
    // The error message carries the full resource name, for example "com.galtator:id/tv_case_time" if
    // that view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
