/*
 * Binds the activity_box_case_info layout by finding seven required views beneath the root and
 * keeping them in final fields. The two inflate overloads create the view tree and hand it to
 * bind. bind checks the ids one by one and throws a NullPointerException that names the first id
 * it cannot find. The title view is wrapped in its own CommonTitleLayoutBinding.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityBoxCaseInfoBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind casts it to ConstraintLayout, so a different root type fails
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /** 标题栏 */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnRenewInstance;

  @NonNull
  public final TextView countText;

  private ActivityBoxCaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding titleBar, @NonNull ConstraintLayout contentLayout,
      @NonNull CheckBox selectAllCheckBox, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView btnRenewInstance,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.selectAllCheckBox = selectAllCheckBox;
    this.container = container;
    this.recyclerView = recyclerView;
    this.btnRenewInstance = btnRenewInstance;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxCaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxCaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. Attaching is
    // done by hand on the next line.
    View root = inflater.inflate(R.layout.activity_box_case_info, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxCaseInfoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    // A failed check breaks out of this block to the lines below it. Only the successful path
    // returns from inside the block.
    missingId: {
      id = R.id.case_info_title_layout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind never receives null.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleBar);

      id = R.id.case_info_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.case_info_check_box;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.case_info_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.case_info_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field is named btnRenewInstance but is found under the id case_text.
      // ActivityBoxCreateCaseBinding also looks up that same id.
      id = R.id.case_text;
      TextView btnRenewInstance = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewInstance == null) {
        break missingId;
      }

      id = R.id.case_info_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // All seven views were found. The arguments are passed in the constructor's parameter order.
      return new ActivityBoxCaseInfoBinding((ConstraintLayout) rootView, binding_titleLayout,
          contentLayout, selectAllCheckBox, container, recyclerView, btnRenewInstance, countText);
    }
    // id is the one that failed, so the message reports only the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
