/*
 * Binds R.layout.activity_verification_service, holding three included step rows, each wrapped in
 * its own ItemVerificationUsageStepBinding, an included title layout wrapped in
 * CommonTitleLayoutBinding, and a description AppCompatTextView, all under a LinearLayout root.
 * bind resolves the steps first, then the title, then the text, and throws on the first missing
 * id. The constructor also sets five alias fields: serviceToolbar, copyStep, activateStep,
 * refreshStep and tvCreateNow are the same references as titleLayout, stepOne, stepTwo, stepThree
 * and descriptionText.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityVerificationServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All three step fields share one binding type, so each row exposes the same child fields; only
   * the included root differs.
   */
  @NonNull
  public final ItemVerificationUsageStepBinding stepOne;

  @NonNull
  public final ItemVerificationUsageStepBinding stepTwo;

  @NonNull
  public final ItemVerificationUsageStepBinding stepThree;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final AppCompatTextView descriptionText;

  /** Views under the names the verification-service screen uses. */
  @NonNull
  public final CommonTitleLayoutBinding serviceToolbar;

  /**
   * copyStep, activateStep and refreshStep map by position to stepOne, stepTwo and stepThree.
   * Reordering the constructor assignments would change which row each name reaches.
   */
  @NonNull
  public final ItemVerificationUsageStepBinding copyStep;

  @NonNull
  public final ItemVerificationUsageStepBinding activateStep;

  @NonNull
  public final ItemVerificationUsageStepBinding refreshStep;

  /**
   * tvCreateNow is the description text view itself, not a separate view, so text set through
   * either name overwrites the other.
   */
  @NonNull
  public final AppCompatTextView tvCreateNow;

  private ActivityVerificationServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ItemVerificationUsageStepBinding stepOne,
      @NonNull ItemVerificationUsageStepBinding stepTwo,
      @NonNull ItemVerificationUsageStepBinding stepThree,
      @NonNull CommonTitleLayoutBinding titleLayout,
      @NonNull AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.stepThree = stepThree;
    this.titleLayout = titleLayout;
    this.descriptionText = descriptionText;
    // Aliases take the constructor arguments, so there are no extra lookups and each pair holds
    // one reference.
    this.serviceToolbar = titleLayout;
    this.copyStep = stepOne;
    this.activateStep = stepTwo;
    this.refreshStep = stepThree;
    this.tvCreateNow = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verification_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.step_one;
      // Each step include is found as a plain View and immediately given its own
      // ItemVerificationUsageStepBinding, so the three rows are bound independently of each other.
      View stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }
      ItemVerificationUsageStepBinding binding_stepOne = ItemVerificationUsageStepBinding.bind(stepOne);

      id = R.id.step_two;
      View stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }
      ItemVerificationUsageStepBinding binding_stepTwo = ItemVerificationUsageStepBinding.bind(stepTwo);

      id = R.id.step_three;
      View stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }
      ItemVerificationUsageStepBinding binding_stepThree = ItemVerificationUsageStepBinding.bind(stepThree);

      id = R.id.verification_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new ActivityVerificationServiceBinding((LinearLayout) rootView, binding_stepOne,
          binding_stepTwo, binding_stepThree, binding_titleLayout, descriptionText);
    }
    // For example, if step_two is missing, step_one has already been bound and id still holds
    // R.id.step_two, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
