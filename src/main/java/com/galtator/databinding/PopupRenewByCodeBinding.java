/*
 * Wraps an inflated popup_renew_by_code layout in an object that holds typed references to its
 * ConstraintLayout root, three ConstraintLayout sections, two TextInputView inputs, one ImageView
 * and eleven TextViews. Both inflate overloads end in bind. bind looks up each child by id and
 * builds the binding only after every lookup succeeds; otherwise it throws, naming the missing id.
 * The constructor also stores ten of those views under a second field name, so each pair of names
 * points at one view object, and a change made through either name shows through both.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.widget.TextInputView;

public final class PopupRenewByCodeBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final TextInputView inputPrimary;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputView inputSecondary;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  /** The names RenewByCodeDialog reads the same views by. */
  @NonNull public final ConstraintLayout clBody1;
  @NonNull public final ConstraintLayout clBody2;
  @NonNull public final ImageView ivCheckResult;
  @NonNull public final TextView tvQuery1;
  @NonNull public final TextView tvQuery2;
  @NonNull public final TextView tvGoodName;
  @NonNull public final TextView tvCodeGoodInfo;
  @NonNull public final TextView tvGoodShowName;
  @NonNull public final TextView tvCheckResult;
  @NonNull public final TextView tvRenew;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   * layoutThree, inputPrimary, inputSecondary and text8 through text11 get no second name.
   */
  private PopupRenewByCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull ConstraintLayout layoutThree, @NonNull TextInputView inputPrimary,
      @NonNull ImageView iconImage, @NonNull TextInputView inputSecondary, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull TextView text9, @NonNull TextView text10,
      @NonNull TextView text11) {
    this.rootView = rootView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.inputPrimary = inputPrimary;
    this.iconImage = iconImage;
    this.inputSecondary = inputSecondary;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    // These assignments copy references rather than views: after construction clBody1 == layoutOne
    // and tvRenew == text7, and setting text or visibility through either name acts on the same
    // widget.
    this.clBody1 = layoutOne;
    this.clBody2 = layoutTwo;
    this.ivCheckResult = iconImage;
    this.tvQuery1 = text1;
    this.tvQuery2 = text2;
    this.tvGoodName = text3;
    this.tvCodeGoodInfo = text4;
    this.tvGoodShowName = text5;
    this.tvCheckResult = text6;
    this.tvRenew = text7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRenewByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root is neither attached nor given layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRenewByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for parent's
    // type while leaving the add to the step below. The returned view is therefore always the
    // layout's own root and never parent.
    View root = inflater.inflate(com.galtator.R.layout.popup_renew_by_code, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static PopupRenewByCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the view that was not
      // found. The search stops at the first miss, so ids later in this order are never checked.
      id = com.galtator.R.id.layout_one;
      // findChildViewById searches only below rootView. It returns null when no descendant has the
      // id or when rootView is not a ViewGroup.
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = com.galtator.R.id.layout_two;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = com.galtator.R.id.layout_three;
      ConstraintLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = com.galtator.R.id.input_primary;
      TextInputView inputPrimary = ViewBindings.findChildViewById(rootView, id);
      if (inputPrimary == null) {
        break missingId;
      }

      id = com.galtator.R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.galtator.R.id.input_secondary;
      TextInputView inputSecondary = ViewBindings.findChildViewById(rootView, id);
      if (inputSecondary == null) {
        break missingId;
      }

      id = com.galtator.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = com.galtator.R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It is reached
      // only after all seventeen child lookups pass.
      return new PopupRenewByCodeBinding((ConstraintLayout) rootView, layoutOne, layoutTwo,
          layoutThree, inputPrimary, iconImage, inputSecondary, text1, text2, text3, text4, text5,
          text6, text7, text8, text9, text10, text11);
    }
    // Example: if text4 is missing, the lookups for layout_one through text3 succeed, id holds
    // R.id.text4, and the message ends with the full resource name in the form package:id/text4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
