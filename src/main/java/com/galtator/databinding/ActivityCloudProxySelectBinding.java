/*
 * Binds the activity_cloud_proxy_select layout. Each inflate overload builds the layout and calls
 * bind, which finds four row layouts, four radio buttons and an included title view by id. bind
 * then wraps the title view in its own ViewAccountWrappedTitleBinding. The first lookup that
 * returns null ends the search, and bind throws a NullPointerException naming that id. Otherwise
 * the private constructor stores the root and the nine results in final fields.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityCloudProxySelectBinding implements ViewBinding {
  /**
   * The layout's root, not found by id; bind casts the given view to LinearLayout and getRoot
   * returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final AppCompatRadioButton optionOne;

  @NonNull
  public final AppCompatRadioButton optionTwo;

  @NonNull
  public final AppCompatRadioButton optionThree;

  @NonNull
  public final AppCompatRadioButton optionFour;

  /**
   * Unlike the other fields, this holds a nested binding for the title view's subtree rather than
   * a single view, so the title's views are reached through it.
   */
  @NonNull
  public final ViewAccountWrappedTitleBinding titleBinding;

  /**
   * Parameter order must match the call in bind; the four rows and four options share types, so a
   * swap would compile silently.
   */
  private ActivityCloudProxySelectBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour, @NonNull AppCompatRadioButton optionOne,
      @NonNull AppCompatRadioButton optionTwo, @NonNull AppCompatRadioButton optionThree,
      @NonNull AppCompatRadioButton optionFour,
      @NonNull ViewAccountWrappedTitleBinding titleBinding) {
    this.rootLayout = rootLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCloudProxySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudProxySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in ActivityCloudCloneBinding, the parent only supplies layout params here. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cloud_proxy_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudProxySelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.proxy_row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.proxy_row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.proxy_row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.proxy_row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.proxy_option_one;
      AppCompatRadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.proxy_option_two;
      AppCompatRadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.proxy_option_three;
      AppCompatRadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.proxy_option_four;
      AppCompatRadioButton optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      // Looked up last, so a missing row or option is reported before a missing title.
      id = R.id.proxy_title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Only a view actually found under proxy_title is passed on, so the nested bind never
      // receives null.
      ViewAccountWrappedTitleBinding titleBinding = ViewAccountWrappedTitleBinding.bind(titleView);

      // Cast unchecked: a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityCloudProxySelectBinding((LinearLayout) rootView, rowOne, rowTwo, rowThree,
          rowFour, optionOne, optionTwo, optionThree, optionFour, titleBinding);
    }
    // Reached only through a break, so id holds the failing id. The message names it, e.g.
    // "Missing required view with ID: com.galtator:id/proxy_row_three" when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
