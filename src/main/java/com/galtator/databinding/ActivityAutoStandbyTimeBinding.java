/*
 * Binds the views of the activity_auto_standby_time layout into one object of final fields: seven
 * option rows, seven radio buttons, a nested sheet header binding, a divider and a button row with
 * cancel and confirm buttons. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * required id and only then calls the private constructor. Every field is therefore non-null once
 * an object exists, and a missing id makes bind throw instead of returning a partial binding.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityAutoStandbyTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * class fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * optionLayout1 to optionLayout7 are looked up before any radio button, so a missing row is
   * reported ahead of a missing radio.
   */
  @NonNull
  public final LinearLayout optionLayout1;

  @NonNull
  public final LinearLayout optionLayout2;

  @NonNull
  public final LinearLayout optionLayout3;

  @NonNull
  public final LinearLayout optionLayout4;

  @NonNull
  public final LinearLayout optionLayout5;

  @NonNull
  public final LinearLayout optionLayout6;

  @NonNull
  public final LinearLayout optionLayout7;

  /**
   * The view found under each radio id must be an AppCompatRadioButton or a subclass, because the
   * lookup result is assigned to that type.
   */
  @NonNull
  public final AppCompatRadioButton optionRadio1;

  @NonNull
  public final AppCompatRadioButton optionRadio2;

  @NonNull
  public final AppCompatRadioButton optionRadio3;

  @NonNull
  public final AppCompatRadioButton optionRadio4;

  @NonNull
  public final AppCompatRadioButton optionRadio5;

  @NonNull
  public final AppCompatRadioButton optionRadio6;

  @NonNull
  public final AppCompatRadioButton optionRadio7;

  /**
   * Holds the header's own binding rather than the raw view, so the header's inner views are
   * reached through this field.
   */
  @NonNull
  public final ViewVmosSheetHeaderBinding sheetHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Private, so bind is the only way to build an instance and every argument has passed its null
   * check first; the constructor only stores the references.
   */
  private ActivityAutoStandbyTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout optionLayout1, @NonNull LinearLayout optionLayout2,
      @NonNull LinearLayout optionLayout3, @NonNull LinearLayout optionLayout4,
      @NonNull LinearLayout optionLayout5, @NonNull LinearLayout optionLayout6,
      @NonNull LinearLayout optionLayout7, @NonNull AppCompatRadioButton optionRadio1,
      @NonNull AppCompatRadioButton optionRadio2, @NonNull AppCompatRadioButton optionRadio3,
      @NonNull AppCompatRadioButton optionRadio4, @NonNull AppCompatRadioButton optionRadio5,
      @NonNull AppCompatRadioButton optionRadio6, @NonNull AppCompatRadioButton optionRadio7,
      @NonNull ViewVmosSheetHeaderBinding sheetHeader, @NonNull View divider,
      @NonNull LinearLayout buttonLayout, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout5 = optionLayout5;
    this.optionLayout6 = optionLayout6;
    this.optionLayout7 = optionLayout7;
    this.optionRadio1 = optionRadio1;
    this.optionRadio2 = optionRadio2;
    this.optionRadio3 = optionRadio3;
    this.optionRadio4 = optionRadio4;
    this.optionRadio5 = optionRadio5;
    this.optionRadio6 = optionRadio6;
    this.optionRadio7 = optionRadio7;
    this.sheetHeader = sheetHeader;
    this.divider = divider;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAutoStandbyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root receives layout parameters suited to it, but never lets
   * the inflater attach; attaching is done below only when asked, and true with a null parent
   * fails at addView.
   */
  @NonNull
  public static ActivityAutoStandbyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auto_standby_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nineteen child ids in layout order and returns a binding only when every lookup
   * finds a view; the labelled block is left by break at the first null, skipping the return.
   */
  @NonNull
  public static ActivityAutoStandbyTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after any break id names exactly the view that was
      // not found.
      id = R.id.option_layout_1;
      LinearLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = R.id.option_layout_2;
      LinearLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = R.id.option_layout_3;
      LinearLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout3 == null) {
        break missingId;
      }

      id = R.id.option_layout_4;
      LinearLayout optionLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout4 == null) {
        break missingId;
      }

      id = R.id.option_layout_5;
      LinearLayout optionLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout5 == null) {
        break missingId;
      }

      id = R.id.option_layout_6;
      LinearLayout optionLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout6 == null) {
        break missingId;
      }

      id = R.id.option_layout_7;
      LinearLayout optionLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout7 == null) {
        break missingId;
      }

      id = R.id.option_radio_1;
      AppCompatRadioButton optionRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio1 == null) {
        break missingId;
      }

      id = R.id.option_radio_2;
      AppCompatRadioButton optionRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio2 == null) {
        break missingId;
      }

      id = R.id.option_radio_3;
      AppCompatRadioButton optionRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio3 == null) {
        break missingId;
      }

      id = R.id.option_radio_4;
      AppCompatRadioButton optionRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio4 == null) {
        break missingId;
      }

      id = R.id.option_radio_5;
      AppCompatRadioButton optionRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio5 == null) {
        break missingId;
      }

      id = R.id.option_radio_6;
      AppCompatRadioButton optionRadio6 = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio6 == null) {
        break missingId;
      }

      id = R.id.option_radio_7;
      AppCompatRadioButton optionRadio7 = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio7 == null) {
        break missingId;
      }

      id = R.id.sheet_header;
      View sheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeader == null) {
        break missingId;
      }
      // Runs only after the null check above, so ViewVmosSheetHeaderBinding.bind never receives
      // null from here.
      ViewVmosSheetHeaderBinding binding_sheetHeader = ViewVmosSheetHeaderBinding.bind(sheetHeader);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new ActivityAutoStandbyTimeBinding((ConstraintLayout) rootView, optionLayout1,
          optionLayout2, optionLayout3, optionLayout4, optionLayout5, optionLayout6, optionLayout7,
          optionRadio1, optionRadio2, optionRadio3, optionRadio4, optionRadio5, optionRadio6,
          optionRadio7, binding_sheetHeader, divider, buttonLayout, cancelButton, confirmButton);
    }
    // Example: if only option_radio_3 is absent, id still holds R.id.option_radio_3 and
    // getResourceName yields a name of the form package:id/option_radio_3 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
