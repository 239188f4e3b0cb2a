/*
 * Binds a ConstraintLayout-rooted layout with three icon ImageViews, a SmartRefreshLayout, a
 * ShapeRelativeLayout, an upload text, a nested bottom ConstraintLayout, a RecyclerView and three
 * TextViews. Both inflate overloads load R.layout.M5 and funnel into bind. bind looks up the
 * eleven children in field order and either builds the holder or throws a NullPointerException
 * naming the first missing id. The holder keeps no state beyond these final view references.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;

public final class LayoutUploadFileFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeRelativeLayout emptyLayout;

  @NonNull
  public final AppCompatTextView uploadText;

  /**
   * This is found by id like the other children, so unlike rootView it is a distinct
   * ConstraintLayout below the root.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so bind is the only way to build a holder, and every field is a view already
   * confirmed non-null.
   */
  private LayoutUploadFileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView addIcon, @NonNull ImageView moreIcon,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeRelativeLayout emptyLayout,
      @NonNull AppCompatTextView uploadText, @NonNull ConstraintLayout bottomLayout,
      @NonNull RecyclerView fileList, @NonNull TextView nameText, @NonNull TextView sizeText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.addIcon = addIcon;
    this.moreIcon = moreIcon;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.uploadText = uploadText;
    this.bottomLayout = bottomLayout;
    this.fileList = fileList;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadFileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a parent, so whatever
    // container it is added to later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here. Attaching is left to the addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.M5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadFileFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set. For example, when refreshLayout is absent, the
    // first three lookups have passed and id is R.id.Ym.
    missingId: {
      id = R.id.rb;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.Gb;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.uc;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.Ym;
      // A view with this id that is not a SmartRefreshLayout fails with ClassCastException on this
      // assignment, not with the missing-view error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Mo;
      ShapeRelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.VH;
      AppCompatTextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      id = R.id.yL;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.zL;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.AL;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.BL;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.CL;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is cast only here, after all eleven lookups succeed.
      return new LayoutUploadFileFragmentBinding((ConstraintLayout) rootView, backIcon, addIcon,
          moreIcon, refreshLayout, emptyLayout, uploadText, bottomLayout, fileList, nameText,
          sizeText, timeText);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no name in the
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
