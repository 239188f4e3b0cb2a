/*
 * Binds the sheet in R.layout.layout_dialog_timing_device: a title, time and date texts, and a
 * confirm text. Both inflate overloads delegate to bind, which resolves the four children by id in
 * order and throws a NullPointerException naming the first one absent. Unlike the other bindings
 * here, the root field is private, so callers reach it only through getRoot.
 */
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
 * View binding for layout_dialog_timing_device.xml (scheduled power-on sheet: title, next power-on time and date, confirm).
 */
public final class LayoutDialogTimingDeviceBinding implements ViewBinding {
  /**
   * Private, so code outside this class can reach the top ConstraintLayout only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvSure;

  private LayoutDialogTimingDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText,
      @NonNull TextView timeText,
      @NonNull TextView dateText,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTimingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTimingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_dialog_timing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTimingDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first and breaks on null, so the code after the block always sees the id
    // that failed.
    missingId: {
      id = R.id.title_text;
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

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is a different
      // ViewGroup.
      return new LayoutDialogTimingDeviceBinding((ConstraintLayout) rootView, titleText, timeText, dateText, tvSure);
    }
    // Reports the first missing view by resource name; views later in the order are never checked
    // once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
