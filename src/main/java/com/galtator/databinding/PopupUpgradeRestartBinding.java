/*
 * Binds popup_upgrade_restart, whose root is a ConstraintLayout, to one AppCompatCheckBox and five
 * TextViews. The inflate overloads produce the root view and pass it to bind. bind looks up the
 * children in a fixed order, stops at the first one it cannot find and throws with that id's
 * resource name; only when all six are present does it call the private constructor.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupUpgradeRestartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id restart_check_box.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView firstText;

  /**
   * Holds the view with id heading_text.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Holds the view with id action_text.
   */
  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  private PopupUpgradeRestartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpgradeRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpgradeRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own root view and not
    // parent.
    View root = inflater.inflate(com.galtator.R.layout.popup_upgrade_restart, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpgradeRestartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path report the exact missing view. The
      // order of these steps decides which id is named when several are missing.
      id = com.galtator.R.id.restart_check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = com.galtator.R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = com.galtator.R.id.heading_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = com.galtator.R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = com.galtator.R.id.action_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = com.galtator.R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all six children are found.
      return new PopupUpgradeRestartBinding((ConstraintLayout) rootView, checkBox, firstText,
          secondText, thirdText, fourthText, fifthText);
    }
    // Example: if restart_check_box and first_text exist but heading_text does not, id holds
    // R.id.heading_text at the break, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
