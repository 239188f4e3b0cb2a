/*
 * Binds layout v1, whose LinearLayout root holds three step views, a close ImageButton and a
 * confirm AppCompatButton. Each step view is wrapped in its own ItemVerificationUsageStepBinding.
 * inflate loads v1 and passes the root to bind. bind looks up the children by id in a fixed order
 * and binds each step as soon as it is found. It stops at the first absent view with a
 * NullPointerException that names it. The constructor stores each step binding twice, once under a
 * numbered name and once under a role name.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogVerificationUsageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ItemVerificationUsageStepBinding stepOne;

  @NonNull
  public final ItemVerificationUsageStepBinding stepTwo;

  @NonNull
  public final ItemVerificationUsageStepBinding stepThree;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton confirmButton;

  /** The three steps under the names the how-to dialog uses. */
  @NonNull
  public final ItemVerificationUsageStepBinding copyStep;

  /**
   * Refers to the same binding object as stepTwo, not a separate one.
   */
  @NonNull
  public final ItemVerificationUsageStepBinding activateStep;

  @NonNull
  public final ItemVerificationUsageStepBinding refreshStep;

  private DialogVerificationUsageBinding(@NonNull LinearLayout root,
      @NonNull ItemVerificationUsageStepBinding stepOne,
      @NonNull ItemVerificationUsageStepBinding stepTwo,
      @NonNull ItemVerificationUsageStepBinding stepThree, @NonNull ImageButton closeButton,
      @NonNull AppCompatButton confirmButton) {
    this.root = root;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.stepThree = stepThree;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    // The role-named fields alias the numbered ones, so copyStep == stepOne, activateStep ==
    // stepTwo and refreshStep == stepThree hold for every instance.
    this.copyStep = stepOne;
    this.activateStep = stepTwo;
    this.refreshStep = stepThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVerificationUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; when attachToParent is true it must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationUsageBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      id = R.id.j;
      View stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so if it throws, the remaining ids are never
      // checked.
      ItemVerificationUsageStepBinding binding_stepOne = ItemVerificationUsageStepBinding.bind(stepOne);

      id = R.id.r5;
      View stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }
      ItemVerificationUsageStepBinding binding_stepTwo = ItemVerificationUsageStepBinding.bind(stepTwo);

      id = R.id.an;
      View stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }
      ItemVerificationUsageStepBinding binding_stepThree = ItemVerificationUsageStepBinding.bind(stepThree);

      id = R.id.IL;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.JL;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogVerificationUsageBinding((LinearLayout) rootView, binding_stepOne,
          binding_stepTwo, binding_stepThree, closeButton, confirmButton);
    }
    // id still holds the failed lookup; for example, if R.id.j, R.id.r5 and R.id.an resolve but
    // R.id.IL does not, the message names R.id.IL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
