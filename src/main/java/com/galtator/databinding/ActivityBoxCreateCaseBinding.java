package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galtator.cloudphone.widget.NumberEditView;

import com.galtator.R;

/**
 * View binding for R.layout.activity_box_create_case. Its root is a LinearLayoutCompat, unlike the
 * ConstraintLayout roots of the batch and case info bindings.
 */
public final class ActivityBoxCreateCaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /** 标题栏 */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final NumberEditView numberInput;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  /**
   * Only bind calls this, after each view has been checked for null, so every field is non-null.
   */
  private ActivityBoxCreateCaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTitleLayoutBinding titleBar, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout listContainer, @NonNull NumberEditView numberInput,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull RecyclerView thirdList, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull TextView textTen) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.listContainer = listContainer;
    this.numberInput = numberInput;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxCreateCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxCreateCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so the parent only provides layout params, then
    // added by hand if requested. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_box_create_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxCreateCaseBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    // Lookups follow field order and id keeps the last one tried, so the exception names only the
    // first missing view in this order.
    missingId: {
      id = R.id.create_case_title_layout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleBar);

      id = R.id.create_case_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.create_case_list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.create_case_number_input;
      // The generic lookup casts to NumberEditView. A different view class under this id throws
      // ClassCastException here instead of reaching the null check.
      NumberEditView numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.create_case_first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.create_case_second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.create_case_third_list;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = R.id.create_case_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.create_case_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.create_case_text_three;
      // Declared as AppCompatTextView rather than TextView, so the view under this id must be an
      // AppCompatTextView or a subclass of it.
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The field is textFour but the id is case_text, the same id ActivityBoxCaseInfoBinding
      // binds as nameText. Renaming that id in one layout changes the lookup in both classes.
      id = R.id.case_text;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.create_case_text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.create_case_text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.create_case_text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.create_case_text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.create_case_text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.create_case_text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityBoxCreateCaseBinding((LinearLayoutCompat) rootView, binding_titleLayout,
          contentLayout, listContainer, numberInput, firstList, secondList, thirdList, textOne,
          textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
