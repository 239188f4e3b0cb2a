/*
 * Holds typed references to the views of the activity_cloud_clone layout, so callers need no
 * findViewById calls of their own. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up twenty-seven required children by id, one after another, and hands them
 * with the root to the private constructor. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException naming it, so a binding object exists only when every view was
 * found. All fields are final and set once, so a binding does not change after bind returns.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityCloudCloneBinding implements ViewBinding {
  /**
   * The layout's root view itself, not a child found by id; bind casts the view it is given to
   * ConstraintLayout and stores it here, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputAddress;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconBadge;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Bound from the view with id rb_normal; the field name does not follow the id.
   */
  @NonNull
  public final RadioButton radioFirst;

  /**
   * Bound from the view with id rb_custom; the field name does not follow the id.
   */
  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final LinearLayout footerBar;

  @NonNull
  public final ConstraintLayout panelFour;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final TextView labelFifth;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Parameter order must match the argument list in bind: many parameters share a type, so a swap
   * would still compile but bind the wrong views.
   */
  private ActivityCloudCloneBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull CardView cardFirst,
      @NonNull CardView cardSecond, @NonNull ConstraintLayout mainLayout,
      @NonNull LinearLayout tabBar, @NonNull RecyclerView recyclerList, @NonNull EditText inputName,
      @NonNull EditText inputAddress, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
      @NonNull AppCompatImageView iconBadge, @NonNull ImageView iconThird,
      @NonNull ConstraintLayout panelOne, @NonNull ConstraintLayout panelTwo,
      @NonNull ConstraintLayout panelThree, @NonNull LinearLayout buttonBar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioFirst,
      @NonNull RadioButton radioSecond, @NonNull RecyclerView recyclerSecond,
      @NonNull LinearLayout footerBar, @NonNull ConstraintLayout panelFour,
      @NonNull TextView labelFirst, @NonNull AppCompatTextView labelSecond,
      @NonNull TextView labelThird, @NonNull TextView labelFourth, @NonNull TextView labelFifth) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.mainLayout = mainLayout;
    this.tabBar = tabBar;
    this.recyclerList = recyclerList;
    this.inputName = inputName;
    this.inputAddress = inputAddress;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconBadge = iconBadge;
    this.iconThird = iconThird;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.buttonBar = buttonBar;
    this.radioGroup = radioGroup;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.recyclerSecond = recyclerSecond;
    this.footerBar = footerBar;
    this.panelFour = panelFour;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCloudCloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from the parent while still returning the layout's own root. Attaching is then done
    // separately below, and bind always receives that root rather than the parent.
    View root = inflater.inflate(R.layout.activity_cloud_clone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate. Lookups run in a
   * fixed order and stop at the first null, so when several views are missing only the earliest in
   * this order is reported. For example, with clone_card_first and clone_label_fifth both absent,
   * the message names clone_card_first.
   */
  @NonNull
  public static ActivityCloudCloneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.clone_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.clone_card_first;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.clone_card_second;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.clone_main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.clone_tab_bar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.clone_recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.clone_input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.clone_input_address;
      EditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.clone_icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.clone_icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.clone_icon_badge;
      AppCompatImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      id = R.id.clone_icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.clone_panel_one;
      ConstraintLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.clone_panel_two;
      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.clone_panel_three;
      ConstraintLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = R.id.clone_button_bar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.clone_radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.clone_recycler_second;
      RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = R.id.clone_footer_bar;
      LinearLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.clone_panel_four;
      ConstraintLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = R.id.clone_label_first;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.clone_label_second;
      AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.clone_label_third;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.clone_label_fourth;
      TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-seven children were found.
      id = R.id.clone_label_fifth;
      TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      // The root is cast without a check, so a rootView that is not a ConstraintLayout fails here
      // with ClassCastException even when every child was found.
      return new ActivityCloudCloneBinding((ConstraintLayout) rootView, headerLayout, cardFirst,
          cardSecond, mainLayout, tabBar, recyclerList, inputName, inputAddress, iconFirst,
          iconSecond, iconBadge, iconThird, panelOne, panelTwo, panelThree, buttonBar, radioGroup,
          radioFirst, radioSecond, recyclerSecond, footerBar, panelFour, labelFirst, labelSecond,
          labelThird, labelFourth, labelFifth);
    }
    // Reached only through a break, so id holds a real R.id value. The message looks like "Missing
    // required view with ID: com.galtator:id/clone_card_first".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of bind and inflate
    // are not required to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
