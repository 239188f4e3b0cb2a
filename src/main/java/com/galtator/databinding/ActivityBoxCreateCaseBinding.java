/*
 * Binds the activity_box_create_case layout, whose root is a LinearLayoutCompat. bind finds
 * eighteen required views in a fixed order and fills final fields, with the title view wrapped in
 * a CommonTitleLayoutBinding. Both inflate overloads end in bind, and the private constructor is
 * reached only from there. The first id that is not found stops the search and is reported in a
 * NullPointerException. Many field names do not match their ids, so the lookups in bind are the
 * only reliable map between fields and the layout.
 */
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

public final class ActivityBoxCreateCaseBinding implements ViewBinding {
  /**
   * Unlike the other two bindings, the root here is a LinearLayoutCompat. bind casts to that type,
   * and getRoot returns it.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /** 标题栏 */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout llProductTitle;

  /**
   * Typed as NumberEditView. If the view under its id is of another type, the assignment in bind
   * throws a ClassCastException instead of returning null.
   */
  @NonNull
  public final NumberEditView numberInput;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView rvGoodConfig;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final AppCompatTextView tvCreate;

  @NonNull
  public final TextView tvGoodConfigTitle;

  @NonNull
  public final TextView tvProductTitle1;

  @NonNull
  public final TextView tvProductTitle2;

  @NonNull
  public final TextView tvProductTitleHot;

  @NonNull
  public final TextView tvProductTitleOther;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvBoxNameTitle;

  @NonNull
  public final TextView tvQuantityLabel;

  /**
   * Many parameters share the TextView type, so swapping two arguments still compiles but puts
   * views in the wrong fields.
   */
  private ActivityBoxCreateCaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTitleLayoutBinding titleBar, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout llProductTitle, @NonNull NumberEditView numberInput,
      @NonNull RecyclerView firstList, @NonNull RecyclerView rvGoodConfig,
      @NonNull RecyclerView thirdList, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull AppCompatTextView tvCreate, @NonNull TextView tvGoodConfigTitle, @NonNull TextView tvProductTitle1,
      @NonNull TextView tvProductTitle2, @NonNull TextView tvProductTitleHot, @NonNull TextView tvProductTitleOther,
      @NonNull TextView tvBoxName, @NonNull TextView tvBoxNameTitle, @NonNull TextView tvQuantityLabel) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.llProductTitle = llProductTitle;
    this.numberInput = numberInput;
    this.firstList = firstList;
    this.rvGoodConfig = rvGoodConfig;
    this.thirdList = thirdList;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.tvCreate = tvCreate;
    this.tvGoodConfigTitle = tvGoodConfigTitle;
    this.tvProductTitle1 = tvProductTitle1;
    this.tvProductTitle2 = tvProductTitle2;
    this.tvProductTitleHot = tvProductTitleHot;
    this.tvProductTitleOther = tvProductTitleOther;
    this.tvBoxName = tvBoxName;
    this.tvBoxNameTitle = tvBoxNameTitle;
    this.tvQuantityLabel = tvQuantityLabel;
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
    // Inflates with attachToRoot false so that inflate returns the layout root, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_box_create_case, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent. A null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxCreateCaseBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    // Every failed lookup breaks to the lines after this block. The return inside runs only when
    // all lookups pass.
    missingId: {
      id = R.id.create_case_title_layout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested binding always wraps a real view.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleBar);

      id = R.id.create_case_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Field names do not follow ids in this class. For example, llProductTitle comes from
      // create_case_list_container and rvGoodConfig from create_case_second_list. When the layout
      // changes, match fields to views by these ids.
      id = R.id.create_case_list_container;
      LinearLayout llProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (llProductTitle == null) {
        break missingId;
      }

      id = R.id.create_case_number_input;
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
      RecyclerView rvGoodConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodConfig == null) {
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
      // Declared as AppCompatTextView. If a plain TextView carries this id, the assignment throws
      // a ClassCastException.
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The field is tvGoodConfigTitle but the id is case_text, the same id ActivityBoxCaseInfoBinding
      // binds as nameText. Renaming that id in one layout changes the lookup in both classes.
      id = R.id.case_text;
      TextView tvGoodConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodConfigTitle == null) {
        break missingId;
      }

      id = R.id.create_case_text_five;
      // tvProductTitle1, tvProductTitle2, tvProductTitleHot and tvProductTitleOther map in order
      // to the ids create_case_text_five through create_case_text_eight.
      TextView tvProductTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle1 == null) {
        break missingId;
      }

      id = R.id.create_case_text_six;
      TextView tvProductTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle2 == null) {
        break missingId;
      }

      id = R.id.create_case_text_seven;
      TextView tvProductTitleHot = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitleHot == null) {
        break missingId;
      }

      id = R.id.create_case_text_eight;
      TextView tvProductTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitleOther == null) {
        break missingId;
      }

      id = R.id.create_case_text_nine;
      // tvBoxName and tvBoxNameTitle come from create_case_text_nine and create_case_text_ten
      // respectively.
      TextView tvBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.create_case_text_ten;
      TextView tvBoxNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxNameTitle == null) {
        break missingId;
      }

      // The last lookup, and the only id here without the create_case_ prefix. When it alone is
      // missing, every earlier view was found.
      id = R.id.tv_quantity_label;
      TextView tvQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityLabel == null) {
        break missingId;
      }
      // The arguments follow the constructor's parameter order exactly. The cast requires the root
      // to be a LinearLayoutCompat.
      return new ActivityBoxCreateCaseBinding((LinearLayoutCompat) rootView, binding_titleLayout,
          contentLayout, llProductTitle, numberInput, firstList, rvGoodConfig, thirdList, textOne,
          textTwo, tvCreate, tvGoodConfigTitle, tvProductTitle1, tvProductTitle2, tvProductTitleHot, tvProductTitleOther, tvBoxName, tvBoxNameTitle, tvQuantityLabel);
    }
    // id holds the first failed lookup. The message names it in package:id/name form, and no later
    // id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
