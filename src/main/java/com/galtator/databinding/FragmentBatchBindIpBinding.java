/*
 * Keeps typed references to the views of the fragment_batch_bind_ip layout. A caller either uses
 * inflate, which inflates the layout and passes its root on to bind, or calls bind on a root it
 * already has. bind finds every required child in a fixed order and builds the object through the
 * private constructor only when all of them exist. Otherwise it throws a NullPointerException
 * naming the first id it could not find. The constructor then fetches four more views straight
 * from the root without any check, so their absence never stops binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.pro.view.NumberEditView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

public final class FragmentBatchBindIpBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the root to ConstraintLayout once every required
   * child has been found, so a layout whose root has another class fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llSearch;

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
   * This field and the three below it are not constructor parameters: they are filled from the
   * root inside the constructor and are never checked by bind.
   */
  @NonNull
  public final ConstraintLayout clSelectDevice;

  @NonNull
  public final TextView tvSelectDevice;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final TextView textTertiary;
  /**
   * Private, so objects only come from bind, which has already confirmed that each parameter view
   * exists.
   */
  private FragmentBatchBindIpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBack, @NonNull ImageView ivSelectAll,
      @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlTitle,
      @NonNull NumberEditView numberEdit, @NonNull RefreshHeader refreshHeader,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCount,
      @NonNull TextView tvHint, @NonNull TextView tvSelected, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.ivSelectAll = ivSelectAll;
    this.llSearch = llSearch;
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
    // findViewById returns null when nothing matches, so this field and the next three stay null
    // for a layout without these ids. Unlike the lookups in bind, it also matches the root view
    // itself.
    this.clSelectDevice = rootView.findViewById(R.id.cl_select_device);
    this.tvSelectDevice = rootView.findViewById(R.id.tv_select_device);
    this.llSelectAll = rootView.findViewById(R.id.ll_select_all);
    this.textTertiary = rootView.findViewById(R.id.text_tertiary);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchBindIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchBindIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_batch_bind_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchBindIpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break leaves this block, skips the return and lands on the throw below with id still
    // holding the lookup that failed. For example, if btn_confirm is found but cl_content is not,
    // id ends as R.id.cl_content.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when none has this id.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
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

      // Reached only when every lookup above succeeded; the argument order must match the
      // constructor's parameter list.
      return new FragmentBatchBindIpBinding((ConstraintLayout) rootView, btnConfirm, clContent,
          clTop, ivBack, ivSelectAll, llSearch, rlTitle, numberEdit, refreshHeader, rlBottom,
          rvGroup, rvList, refreshLayout, tvCount, tvHint, tvSelected, tvTip, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so the example above reports a name
    // ending in id/cl_content.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported even when several views are absent, because the block
    // stops at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
