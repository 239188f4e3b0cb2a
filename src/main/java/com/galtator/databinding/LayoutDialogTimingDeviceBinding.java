package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * 设备定时对话框ViewBinding
 */
public final class LayoutDialogTimingDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.dialog_title_text, not from an ID matching the field name.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  private LayoutDialogTimingDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull TextView timeText,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTimingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws. Inflation passes false so
   * the parent only supplies layout params, and the view is added before bind runs.
   */
  @NonNull
  public static LayoutDialogTimingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_timing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTimingDeviceBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the exception below names the first view missing in this
    // order. The root must be a ConstraintLayout, or the final cast throws.
    int id;
    missingId: {
      // This ID differs from the field name titleText. Renaming either side means updating this
      // lookup.
      id = R.id.dialog_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new LayoutDialogTimingDeviceBinding((ConstraintLayout) rootView, titleText, timeText,
          dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
