/*
 * Binds the views of the activity_cloud_space_folder layout to typed fields along an
 * inflate-then-bind path. Both inflate overloads load the layout and hand its root to bind. bind
 * looks up twelve required views under the root, stops at the first absent one with its resource
 * name in the error, and otherwise builds the holder through the private constructor. The instance
 * keeps no state beyond these final references.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.galtator.pro.view.Toolbar;

public final class ActivityCloudSpaceFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeRelativeLayout shapeLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind calls this. Its parameter order, not the field order above, decides which argument
   * lands in which field, and the three ImageView and two TextView parameters could be swapped
   * without a compile error.
   */
  private ActivityCloudSpaceFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerLayout, @NonNull TextView hintText, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeRelativeLayout shapeLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout listLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.refreshLayout = refreshLayout;
    this.shapeLayout = shapeLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudSpaceFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is left unattached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudSpaceFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Passing false keeps the returned view the layout
    // root that bind expects, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_cloud_space_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudSpaceFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run top to bottom, so the reported id is the first absent one in this order,
    // starting with frame_layout.
    missingId: {
      id = R.id.frame_layout;
      // Ids such as frame_layout and label_text also appear in the other cloud space layout. The
      // search is confined to views below this root, so each binding finds only its own copies.
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shape_layout;
      ShapeRelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only if all twelve views were found. The cast of rootView happens here, after the
      // lookups, so a wrong root type shows as a ClassCastException rather than a missing-id
      // message.
      return new ActivityCloudSpaceFolderBinding((ConstraintLayout) rootView, headerLayout,
          hintText, firstImage, secondImage, thirdImage, refreshLayout, shapeLayout, toolbar,
          titleText, listLayout, recyclerView, emptyText);
    }
    // For example, if recycler_view is absent, id still holds R.id.recycler_view and the message
    // ends with id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
