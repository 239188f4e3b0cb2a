/*
 * Gives typed access to the views of the fragment_box_case_manager layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes its root to bind, which can also be called
 * on a root inflated elsewhere. bind finds every child in a fixed order and calls the private
 * constructor only when all exist. Otherwise it throws a NullPointerException naming the first id
 * not found. Every child field comes from those checked lookups.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

public final class FragmentBoxCaseManagerBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout after all lookups pass, so a root of another class ends in
   * a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final RecyclerView rvCaseList;

  @NonNull
  public final Button btnAdd;

  /**
   * Typed as TextView and looked up under R.id.tv_batch_operate, not an id matching this field's
   * name; search for that id when tracing this view in the layout.
   */
  @NonNull
  public final TextView ivMore;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final ShapeRelativeLayout srlSearch;

  /**
   * Looked up under R.id.srl_filter, so changes to that id in the layout affect this field.
   */
  @NonNull
  public final ShapeRelativeLayout btnGroup;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Only reachable through bind, which has proved each argument view exists.
   */
  private FragmentBoxCaseManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull RecyclerView rvCaseList,
      @NonNull Button btnAdd, @NonNull TextView ivMore, @NonNull CheckBox cbSelectAll,
      @NonNull ImageView ivClear, @NonNull RefreshHeader refreshHeader,
      @NonNull ShapeRelativeLayout srlSearch, @NonNull ShapeRelativeLayout btnGroup,
      @NonNull AppCompatEditText etSearch, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.rvCaseList = rvCaseList;
    this.btnAdd = btnAdd;
    this.ivMore = ivMore;
    this.cbSelectAll = cbSelectAll;
    this.ivClear = ivClear;
    this.refreshHeader = refreshHeader;
    this.srlSearch = srlSearch;
    this.btnGroup = btnGroup;
    this.etSearch = etSearch;
    this.smartRefresh = smartRefresh;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxCaseManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxCaseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_box_case_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxCaseManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return and resumes after this block with id holding the failed lookup. If
    // cl_bottom_bar and rv_case_list exist but btn_add does not, id is R.id.btn_add.
    missingId: {
      id = R.id.cl_bottom_bar;
      // findChildViewById searches the root's descendants only and returns null when no match
      // exists.
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_case_list;
      RecyclerView rvCaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCaseList == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.tv_batch_operate;
      TextView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.srl_search;
      ShapeRelativeLayout srlSearch = ViewBindings.findChildViewById(rootView, id);
      if (srlSearch == null) {
        break missingId;
      }

      id = R.id.srl_filter;
      ShapeRelativeLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Reached only when every lookup passed; the argument order must follow the constructor's
      // parameters.
      return new FragmentBoxCaseManagerBinding((LinearLayout) rootView, clBottomBar, rvCaseList,
          btnAdd, ivMore, cbSelectAll, ivClear, refreshHeader, srlSearch, btnGroup,
          etSearch, smartRefresh, tvCancel, tvDelete, tvSelectedCount);
    }
    // The name comes back in package:type/entry form, so the btn_add example yields a message
    // ending in id/btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
