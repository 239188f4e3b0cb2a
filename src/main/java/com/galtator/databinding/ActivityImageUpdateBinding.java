/*
 * Holds typed references to the views of the activity_image_update layout, so screen code can
 * reach them without doing its own lookups. A binding comes either from inflate, which inflates
 * the layout and hands the root to bind, or from bind called on a root that is already inflated.
 * bind looks up each required child by id and stops at the first one that is absent, throwing an
 * error that names it. When every required child is found, bind passes them all to the private
 * constructor, which then looks up nine more views by id itself. Every field is final, so one
 * binding always reflects the single root it was built from.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The constructor
 * is private, so instances are made only through the static inflate and bind factories.
 */
public final class ActivityImageUpdateBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the view it is given to ConstraintLayout, so only a root
   * of that type can yield a binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutOne;

  @NonNull
  public final ConstraintLayout constraintLayoutThree;

  @NonNull
  public final ConstraintLayout constraintLayoutTwo;

  /**
   * Typed as a plain View, so any view class carrying the id dividerView satisfies bind's check.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Flow flow;

  @NonNull
  public final HorizontalScrollView firstScrollView;

  @NonNull
  public final HorizontalScrollView secondScrollView;

  @NonNull
  public final HorizontalScrollView thirdScrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final RadioButton radioButtonFive;

  @NonNull
  public final RadioButton radioButtonFour;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonSeven;

  @NonNull
  public final RadioButton radioButtonSix;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final RadioGroup radioGroupOne;

  @NonNull
  public final RadioGroup radioGroupThree;

  @NonNull
  public final RadioGroup radioGroupTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutOne;

  @NonNull
  public final RelativeLayout relativeLayoutTwo;

  /**
   * Holds the binding of an included layout rather than a single view; the included layout's own
   * children are reached through this object. It is built from the child with id title_.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final TextView textViewEight;

  @NonNull
  public final TextView textViewEleven;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewFourteen;

  @NonNull
  public final TextView textViewNine;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewTen;

  @NonNull
  public final TextView textViewThirteen;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwelve;

  @NonNull
  public final TextView textViewTwo;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final RecyclerView customTagList;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final RadioButton rbSelectTypes;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final RadioButton rbFavoritesTypes;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final RadioButton rbRandomTypes;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final TextView tvUpdateRandomNow;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final TextView tvCurrTitle;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final RelativeLayout rlVersion;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final TextView tvUpdateNow;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final RelativeLayout rlUpdate;

  /**
   * Parameters come in an order different from the field declarations. bind passes them by
   * position, and many share a type, so swapping two same-typed arguments, such as textViewOne and
   * textViewTwo, still compiles but wires the wrong view to each field.
   */
  private ActivityImageUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout constraintLayoutOne,
      @NonNull ConstraintLayout constraintLayoutTwo,
      @NonNull ConstraintLayout constraintLayoutThree, @NonNull RecyclerView recyclerView,
      @NonNull EditText editText, @NonNull Flow flow, @NonNull HorizontalScrollView firstScrollView,
      @NonNull HorizontalScrollView secondScrollView,
      @NonNull HorizontalScrollView thirdScrollView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout panelLayout, @NonNull RadioButton radioButtonOne,
      @NonNull RadioButton radioButtonTwo, @NonNull RadioButton radioButtonThree,
      @NonNull RadioButton radioButtonFour, @NonNull RadioButton radioButtonFive,
      @NonNull RadioButton radioButtonSix, @NonNull RadioButton radioButtonSeven,
      @NonNull RadioGroup radioGroupOne, @NonNull RadioGroup radioGroupTwo,
      @NonNull RadioGroup radioGroupThree, @NonNull RelativeLayout relativeLayoutOne,
      @NonNull RelativeLayout relativeLayoutTwo, @NonNull RecyclerView secondRecyclerView,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
      @NonNull TextView textViewFour, @NonNull TextView textViewFive, @NonNull TextView textViewSix,
      @NonNull TextView textViewSeven, @NonNull TextView textViewEight,
      @NonNull TextView textViewNine, @NonNull TextView textViewTen,
      @NonNull TextView textViewEleven, @NonNull TextView textViewTwelve,
      @NonNull TextView textViewThirteen, @NonNull TextView textViewFourteen,
      @NonNull View dividerView) {
    // Assignments follow field order rather than parameter order; each parameter is still stored
    // in the field of the same name.
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.constraintLayoutOne = constraintLayoutOne;
    this.constraintLayoutTwo = constraintLayoutTwo;
    this.constraintLayoutThree = constraintLayoutThree;
    this.dividerView = dividerView;
    this.editText = editText;
    this.flow = flow;
    this.firstScrollView = firstScrollView;
    this.secondScrollView = secondScrollView;
    this.thirdScrollView = thirdScrollView;
    this.imageView = imageView;
    this.panelLayout = panelLayout;
    this.radioButtonFive = radioButtonFive;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonSeven = radioButtonSeven;
    this.radioButtonSix = radioButtonSix;
    this.radioButtonThree = radioButtonThree;
    this.radioButtonTwo = radioButtonTwo;
    this.radioGroupOne = radioGroupOne;
    this.radioGroupThree = radioGroupThree;
    this.radioGroupTwo = radioGroupTwo;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.relativeLayoutOne = relativeLayoutOne;
    this.relativeLayoutTwo = relativeLayoutTwo;
    this.titleBinding = titleBinding;
    this.textViewEight = textViewEight;
    this.textViewEleven = textViewEleven;
    this.textViewFive = textViewFive;
    this.textViewFour = textViewFour;
    this.textViewFourteen = textViewFourteen;
    this.textViewNine = textViewNine;
    this.textViewOne = textViewOne;
    this.textViewSeven = textViewSeven;
    this.textViewSix = textViewSix;
    this.textViewTen = textViewTen;
    this.textViewThirteen = textViewThirteen;
    this.textViewThree = textViewThree;
    this.textViewTwelve = textViewTwelve;
    this.textViewTwo = textViewTwo;
    // These nine lookups run on rootView after all the required ones, and they are not among the
    // checks in bind, so bind never throws on their account. They are resolved once, here, while
    // the binding is being built.
    this.customTagList = rootView.findViewById(R.id.custom_tag_list);
    this.rbSelectTypes = rootView.findViewById(R.id.rb_select_types);
    this.rbFavoritesTypes = rootView.findViewById(R.id.rb_favorites_types);
    this.rbRandomTypes = rootView.findViewById(R.id.rb_random_types);
    this.tvUpdateRandomNow = rootView.findViewById(R.id.tv_update_random_now);
    this.tvCurrTitle = rootView.findViewById(R.id.tv_curr_title);
    this.rlVersion = rootView.findViewById(R.id.rl_version);
    this.tvUpdateNow = rootView.findViewById(R.id.tv_update_now);
    this.rlUpdate = rootView.findViewById(R.id.rl_update);
  }

  /**
   * Returns the same root that was inflated or passed to bind, already narrowed to
   * ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityImageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params
    // from that parent without attaching it. Attaching separately below means bind always receives
    // the layout root. LayoutInflater returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.activity_image_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any other view given to bind, so a
    // layout that lacks a required id fails here too.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and must be a ConstraintLayout.
   * Otherwise the cast in the final return throws ClassCastException, and it does so only after
   * every lookup has passed.
   */
  @NonNull
  public static ActivityImageUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    // The block can be left only by a break, because its last statement returns. So the lines
    // after the block form the failure path alone, and they run with id holding the last id that
    // was tried.
    missingId: {
      // The order of lookups decides which id is reported when several are absent. For example, if
      // both body_layout and dividerView are missing, only body_layout is named, since the check
      // for dividerView is never reached.
      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout_One;
      ConstraintLayout constraintLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOne == null) {
        break missingId;
      }

      id = R.id.constraintLayout_Two;
      ConstraintLayout constraintLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTwo == null) {
        break missingId;
      }

      id = R.id.constraintLayout_Three;
      ConstraintLayout constraintLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutThree == null) {
        break missingId;
      }

      // recyclerView is looked up before editText and flow, even though it is declared later. The
      // lookup order here follows the constructor's parameters, not the field list.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.first_scrollView;
      HorizontalScrollView firstScrollView = ViewBindings.findChildViewById(rootView, id);
      if (firstScrollView == null) {
        break missingId;
      }

      id = R.id.second_scrollView;
      HorizontalScrollView secondScrollView = ViewBindings.findChildViewById(rootView, id);
      if (secondScrollView == null) {
        break missingId;
      }

      id = R.id.third_scrollView;
      HorizontalScrollView thirdScrollView = ViewBindings.findChildViewById(rootView, id);
      if (thirdScrollView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.radioButtonOne;
      RadioButton radioButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radioButtonTwo;
      RadioButton radioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      id = R.id.radioButtonThree;
      RadioButton radioButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThree == null) {
        break missingId;
      }

      id = R.id.radioButtonFour;
      RadioButton radioButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFour == null) {
        break missingId;
      }

      id = R.id.radioButtonFive;
      RadioButton radioButtonFive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFive == null) {
        break missingId;
      }

      id = R.id.radioButtonSix;
      RadioButton radioButtonSix = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSix == null) {
        break missingId;
      }

      id = R.id.radioButtonSeven;
      RadioButton radioButtonSeven = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSeven == null) {
        break missingId;
      }

      id = R.id.radioGroup_one;
      RadioGroup radioGroupOne = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOne == null) {
        break missingId;
      }

      id = R.id.radioGroup_two;
      RadioGroup radioGroupTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTwo == null) {
        break missingId;
      }

      id = R.id.radioGroup_three;
      RadioGroup radioGroupThree = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupThree == null) {
        break missingId;
      }

      id = R.id.relativeLayout_one;
      RelativeLayout relativeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOne == null) {
        break missingId;
      }

      id = R.id.relativeLayout_two;
      RelativeLayout relativeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTwo == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // title_ belongs to an included layout, so it is fetched as a plain View and wrapped by its
      // own binding instead of being kept as a view field.
      id = R.id.title_;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after titleView is known to be non-null. The included layout's own children are
      // resolved by that binding's bind, not by the lookups in this method.
      CommonTitleLayoutBinding titleBinding = CommonTitleLayoutBinding.bind(titleView);

      id = R.id.text_view_one;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.text_view_Two;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.text_view_Three;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.text_view_Four;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.text_view_Five;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.text_view_Six;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = R.id.text_view_Seven;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = R.id.text_view_Eight;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = R.id.text_view_Nine;
      TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
      if (textViewNine == null) {
        break missingId;
      }

      id = R.id.text_view_Ten;
      TextView textViewTen = ViewBindings.findChildViewById(rootView, id);
      if (textViewTen == null) {
        break missingId;
      }

      id = R.id.text_view_Eleven;
      TextView textViewEleven = ViewBindings.findChildViewById(rootView, id);
      if (textViewEleven == null) {
        break missingId;
      }

      id = R.id.text_view_Twelve;
      TextView textViewTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwelve == null) {
        break missingId;
      }

      id = R.id.text_view_Thirteen;
      TextView textViewThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirteen == null) {
        break missingId;
      }

      id = R.id.text_view_Fourteen;
      TextView textViewFourteen = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourteen == null) {
        break missingId;
      }

      // The last required lookup. Getting past it means every required view was found, and control
      // moves on to build the binding.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The cast succeeds only
      // under the precondition noted on bind.
      return new ActivityImageUpdateBinding((ConstraintLayout) rootView, bodyLayout,
          constraintLayoutOne, constraintLayoutTwo, constraintLayoutThree, recyclerView, editText,
          flow, firstScrollView, secondScrollView, thirdScrollView, imageView, panelLayout,
          radioButtonOne, radioButtonTwo, radioButtonThree, radioButtonFour, radioButtonFive,
          radioButtonSix, radioButtonSeven, radioGroupOne, radioGroupTwo, radioGroupThree,
          relativeLayoutOne, relativeLayoutTwo, secondRecyclerView, titleBinding, textViewOne,
          textViewTwo, textViewThree, textViewFour, textViewFive, textViewSix, textViewSeven,
          textViewEight, textViewNine, textViewTen, textViewEleven, textViewTwelve,
          textViewThirteen, textViewFourteen, dividerView);
    }
    // Worked example: if text_view_Three is absent while every earlier lookup succeeded, id still
    // holds R.id.text_view_Three here. getResourceName turns it into its full name, in
    // package:id/text_view_Three form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a required id. Callers of inflate see the
    // same exception, because inflate delegates to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
