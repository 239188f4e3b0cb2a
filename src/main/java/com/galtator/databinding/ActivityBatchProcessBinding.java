/*
 * Looks up the views of the activity_batch_process layout once and keeps them in final fields, so
 * callers can reach them without searching again. Both inflate overloads end in bind. bind
 * searches the inflated tree for fourteen required ids in a fixed order and builds the object only
 * when all are found. The first id that is not found ends the search and is reported in a
 * NullPointerException. The title area is found as a plain View and passed to
 * CommonTitleLayoutBinding.bind, so it is held as a nested binding rather than as a view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityBatchProcessBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout. getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /** 标题栏 */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText inputText;

  /** 图标 */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Only stores references and checks nothing, because bind has already turned every null lookup
   * into an exception before it calls this.
   */
  private ActivityBatchProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatEditText inputText, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull RelativeLayout relativeContainer,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
    this.icon = icon;
    this.container = container;
    this.relativeContainer = relativeContainer;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout_ attributes on the layout's root element have no parent
   * to build layout params from.
   */
  @NonNull
  public static ActivityBatchProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params can be generated from it. attachToRoot stays
    // false because with true, inflate returns the parent instead of the inflated root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_batch_process, parent, false);
    // A caller that passes true must also pass a non-null parent, or this line throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchProcessBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control only reaches
    // the lines after the block when a view is missing.
    missingId: {
      id = R.id.batch_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding always receives a real view.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.batch_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.batch_input_text;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.batch_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.batch_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.batch_relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.batch_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.batch_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.batch_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.batch_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.batch_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.batch_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.batch_text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.batch_text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. If the root is not a ConstraintLayout,
      // the cast throws a ClassCastException here instead.
      return new ActivityBatchProcessBinding((ConstraintLayout) rootView, binding_titleLayout,
          contentLayout, inputText, icon, container, relativeContainer, recyclerView, scrollView,
          textOne, textTwo, textThree, textFour, textFive, textSix);
    }
    // id still holds the lookup that failed. For example, if batch_icon is absent, the message
    // names that id in package:id/name form, and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
