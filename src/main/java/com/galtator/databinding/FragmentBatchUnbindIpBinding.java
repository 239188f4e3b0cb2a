/*
 * Gives typed access to the views of the fragment_batch_unbind_ip layout. inflate inflates that
 * layout without attaching it, then forwards the root to bind; bind may also be called directly on
 * a root inflated elsewhere. bind looks up the required children in a set order and calls the
 * private constructor only after all are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id. Three further views are then read from the
 * root inside the constructor with no check, so a layout lacking them still binds.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.pro.view.NumberEditView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

public final class FragmentBatchUnbindIpBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after every required child is found, so a root of
   * another class surfaces as a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayoutCompat llcOptions;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NumberEditView numberEdit;

  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Along with the two fields below, this is set from the root inside the constructor instead of
   * being passed in, and is skipped by bind's checks.
   */
  @NonNull
  public final ConstraintLayout clSelectDevice;

  @NonNull
  public final LinearLayout containerLinear;

  @NonNull
  public final TextView textTertiary;
  /**
   * Only bind calls this, after confirming that every argument view exists.
   */
  private FragmentBatchUnbindIpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivSelectAll, @NonNull LinearLayout llSearch,
      @NonNull LinearLayoutCompat llcOptions, @NonNull RelativeLayout rlTitle,
      @NonNull NumberEditView numberEdit, @NonNull RefreshHeader refreshHeader,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCount,
      @NonNull TextView tvHint, @NonNull TextView tvSelected, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivSelectAll = ivSelectAll;
    this.llSearch = llSearch;
    this.llcOptions = llcOptions;
    this.rlTitle = rlTitle;
    this.numberEdit = numberEdit;
    this.refreshHeader = refreshHeader;
    this.rlBottom = rlBottom;
    this.rvGroup = rvGroup;
    this.rvList = rvList;
    this.refreshLayout = refreshLayout;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
    this.tvSelected = tvSelected;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    // Each of these three lookups yields null when the layout has no view with that id, since
    // findViewById returns null when nothing matches. It also considers the root itself, which the
    // child search in bind does not.
    this.clSelectDevice = rootView.findViewById(R.id.cl_select_device);
    this.containerLinear = rootView.findViewById(R.id.container_linear);
    this.textTertiary = rootView.findViewById(R.id.text_tertiary);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchUnbindIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchUnbindIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_batch_unbind_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchUnbindIpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the code after this block, where id still names the failed
    // lookup. Example: if btn_confirm, cl_content, iv_back and iv_select_all are found but
    // ll_search is not, id is R.id.ll_search when the throw runs.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById looks through the root's descendants only and returns null when none
      // carries the id, which is what each break tests for.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llc_options;
      LinearLayoutCompat llcOptions = ViewBindings.findChildViewById(rootView, id);
      if (llcOptions == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.number_edit;
      NumberEditView numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all lookups above succeeded; the arguments follow the constructor's
      // parameter order.
      return new FragmentBatchUnbindIpBinding((ConstraintLayout) rootView, btnConfirm, clContent,
          ivBack, ivSelectAll, llSearch, llcOptions, rlTitle, numberEdit, refreshHeader, rlBottom,
          rvGroup, rvList, refreshLayout, tvCount, tvHint, tvSelected, tvTip, tvTitle);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the ll_search example
    // produces a message ending in id/ll_search.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so other missing views go unreported until this one
    // exists in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
