/*
 * Wraps the fragment_box_manager layout in an object whose final fields expose the root
 * LinearLayout and thirteen child views. Both inflate overloads end in bind, and callers with an
 * already inflated view can call bind directly. bind looks up each child id in a fixed order and
 * throws with the resource name of the first id it cannot find. Only when every lookup succeeds
 * does the private constructor run, so a returned instance never holds a null view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentBoxManagerBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the view it receives to LinearLayout, so the
   * layout's top view must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnCreateCase;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final ShapeRelativeLayout rlStatus;

  @NonNull
  public final ShapeRelativeLayout rlSpecification;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView btnGroup;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Only stores references; bind, its sole caller, has already null-checked every argument.
   */
  private FragmentBoxManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull Button btnCreateCase, @NonNull TextView titleText, @NonNull ImageView ivMore,
      @NonNull RefreshHeader refreshHeader, @NonNull ShapeRelativeLayout rlStatus,
      @NonNull ShapeRelativeLayout rlSpecification, @NonNull AppCompatEditText editText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView btnGroup,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.btnCreateCase = btnCreateCase;
    this.titleText = titleText;
    this.ivMore = ivMore;
    this.refreshHeader = refreshHeader;
    this.rlStatus = rlStatus;
    this.rlSpecification = rlSpecification;
    this.editText = editText;
    this.refreshLayout = refreshLayout;
    this.btnGroup = btnGroup;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and LayoutInflater drops the root's layout_
    // attributes because there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so the parent only supplies layout params
    // and bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_box_manager, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxManagerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its id.
    int id;
    // id is set before each lookup, so a break leaves it on the view not found; if only
    // boxRecyclerView is absent, id holds R.id.boxRecyclerView and the later lookups never run.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Field names differ from layout ids here and below (btnCreateCase from boxActionButton,
      // rlStatus from firstShapeLayout, btnGroup from boxFirstText), so match on the id when
      // editing the layout.
      id = R.id.boxRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.boxActionButton;
      Button btnCreateCase = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCase == null) {
        break missingId;
      }

      id = R.id.boxTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.boxImageView;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.firstShapeLayout;
      ShapeRelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.secondShapeLayout;
      ShapeRelativeLayout rlSpecification = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecification == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.boxFirstText;
      TextView btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.boxSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.boxThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentBoxManagerBinding((LinearLayout) rootView, constraintLayout, recyclerView,
          btnCreateCase, titleText, ivMore, refreshHeader, rlStatus, rlSpecification,
          editText, refreshLayout, btnGroup, secondText, thirdText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
