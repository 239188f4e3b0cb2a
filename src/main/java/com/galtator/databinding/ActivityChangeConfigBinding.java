/*
 * Builds a holder for the views of the activity_change_config layout and exposes them under two
 * sets of names. One set is the generic fields such as textOne or layoutTwo; the other set holds
 * the same view objects again. The inflate overloads create the tree and call bind, which finds
 * eighteen children by id, binds the included title layout, and then calls the constructor. The
 * constructor fills the generic fields and then sets each second-set field from one of them, so
 * both names always refer to one view. A missing child makes bind throw a NullPointerException
 * that names the id.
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

import com.galtator.R;

public final class ActivityChangeConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names do not follow the layout ids: iconThree comes from R.id.config_icon and textThree
   * from R.id.text_one. Check bind before assuming which view a field holds.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textTwo;

  /**
   * Nested binding for the view found under R.id.title_layout; titleBar below is the same object.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  /** Views under the names ChangeConfigActivity uses. */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  /**
   * This field and every one after it through tvConfirm is never looked up on its own; the
   * constructor points each at a view already found for a generic field.
   */
  @NonNull
  public final ConstraintLayout clTarget;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSourceConfig;

  @NonNull
  public final TextView tvTargetConfig;

  @NonNull
  public final TextView tvPadCode;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvTargetDesc;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvAvgPrice2;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvConfirm;

  private ActivityChangeConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull TextView textTen, @NonNull TextView textEleven,
      @NonNull TextView textTwelve) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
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
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    // Each second-set field copies a constructor parameter. For example, tvPadCode gets textThree,
    // the view found under R.id.text_one. layoutOne, iconTwo, textNine, textTen and textEleven
    // have no second name.
    this.titleBar = titleBinding;
    this.clTarget = layoutTwo;
    this.ivIcon = iconOne;
    this.ivLogo = iconThree;
    // tvSourceConfig and tvTargetConfig are the views under R.id.config_text_one and
    // R.id.config_text_two.
    this.tvSourceConfig = textOne;
    this.tvTargetConfig = textTwo;
    this.tvPadCode = textThree;
    this.tvAvgPrice = textFour;
    this.tvTargetDesc = textFive;
    this.tvChoose = textSix;
    this.tvAvgPrice2 = textSeven;
    this.tvNotice = textEight;
    // tvConfirm skips three generic fields: it is textTwelve, found under R.id.text_seven.
    this.tvConfirm = textTwelve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the new root rather than the parent.
    // Attaching is done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeConfigBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    // Any failed lookup breaks out to the throw below with id still holding the failing resource
    // id. Lookups run in this order, so only the first missing id is ever reported.
    missingId: {
      id = R.id.title_layout;
      // Searches below rootView, not rootView itself. The result is cast to the declared type, so
      // a view of another class under an id fails with a ClassCastException.
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // Binding the title view here resolves its inner views before any of the later ids are
      // checked.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.layout_one;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.config_icon;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.config_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.config_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // R.id.text_one fills textThree and R.id.text_two fills textFour, because the config_text
      // ids take the lower-numbered fields.
      id = R.id.text_one;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.config_text_three;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.config_text_four;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.config_text_five;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast runs only after all eighteen lookups
      // succeed.
      return new ActivityChangeConfigBinding((ConstraintLayout) rootView, binding_titleBinding,
          layoutOne, layoutTwo, iconOne, iconTwo, iconThree, textOne, textTwo, textThree, textFour,
          textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve);
    }
    // Reports the id by full resource name; a missing text_seven, for example, is reported as
    // com.galtator:id/text_seven.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
