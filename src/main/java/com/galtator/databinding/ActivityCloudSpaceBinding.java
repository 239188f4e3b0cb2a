/*
 * Holds typed references to the views of the activity_cloud_space layout so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves every required view by id and fails fast, naming the first one that is absent. Only
 * after that does it build the immutable holder through the private constructor. The nested title
 * bar is kept as its own binding object rather than as a bare view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chockqiu.libflextags.view.FlexTags;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.galtator.R;
import com.galtator.widget.CloudSpaceUsageView;

public final class ActivityCloudSpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final FlexTags flexTags;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CloudSpaceUsageView usageView;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView chooseUpload;

  @NonNull
  public final TextView batchRename;

  @NonNull
  public final TextView batchMoveFile;

  @NonNull
  public final LinearLayout deleteOptionLayout;

  /**
   * Private, so instances come only from bind, after every view has been found. The parameter
   * order differs from the field declaration order, and many parameters share the TextView type,
   * so an argument swapped in bind would still compile but point a field at the wrong view.
   */
  private ActivityCloudSpaceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView nameText, @NonNull TextView typeText, @NonNull FrameLayout frameLayout,
      @NonNull TextView labelText, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull CloudSpaceUsageView usageView,
      @NonNull TextView valueText, @NonNull LinearLayout detailLayout, @NonNull FlexTags flexTags,
      @NonNull TextView footerText, @NonNull CommonTabLayout tabLayout,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull TextView countText,
      @NonNull TextView sizeText, @NonNull ViewPager2 viewPager, @NonNull TextView chooseUpload,
      @NonNull TextView batchRename, @NonNull TextView batchMoveFile,
      @NonNull LinearLayout deleteOptionLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.typeText = typeText;
    this.frameLayout = frameLayout;
    this.labelText = labelText;
    this.coordinatorLayout = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.usageView = usageView;
    this.valueText = valueText;
    this.detailLayout = detailLayout;
    this.flexTags = flexTags;
    this.footerText = footerText;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.countText = countText;
    this.sizeText = sizeText;
    this.viewPager = viewPager;
    this.chooseUpload = chooseUpload;
    this.batchRename = batchRename;
    this.batchMoveFile = batchMoveFile;
    this.deleteOptionLayout = deleteOptionLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Passing false keeps the returned view the layout's own top view rather than the parent,
    // which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_cloud_space, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root is
      // already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudSpaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.name_text;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null rather than throwing when the id is absent.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.usage_view;
      CloudSpaceUsageView usageView = ViewBindings.findChildViewById(rootView, id);
      if (usageView == null) {
        break missingId;
      }

      id = R.id.txv_import;
      // Field names and ids are paired only in these lines. For example, valueText is looked up
      // under txv_import and countText under iv_search, so renaming an id in the layout means
      // changing the matching line here.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.flex_tags;
      FlexTags flexTags = ViewBindings.findChildViewById(rootView, id);
      if (flexTags == null) {
        break missingId;
      }

      id = R.id.txv_right;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar is wrapped in its own binding right after it is found and before
      // the remaining lookups run, so any failure inside that bind surfaces ahead of the checks
      // for the views that follow.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.iv_search;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      TextView chooseUpload = ViewBindings.findChildViewById(rootView, id);
      if (chooseUpload == null) {
        break missingId;
      }

      id = R.id.txv_rename;
      TextView batchRename = ViewBindings.findChildViewById(rootView, id);
      if (batchRename == null) {
        break missingId;
      }

      id = R.id.txv_move;
      TextView batchMoveFile = ViewBindings.findChildViewById(rootView, id);
      if (batchMoveFile == null) {
        break missingId;
      }

      id = R.id.delete_option_layout;
      LinearLayout deleteOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteOptionLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the arguments follow the constructor's
      // parameter order, not the field order.
      return new ActivityCloudSpaceBinding((LinearLayoutCompat) rootView, nameText, typeText,
          frameLayout, labelText, coordinatorLayout, appBarLayout, usageView, valueText,
          detailLayout, flexTags, footerText, tabLayout, binding_titleLayout, countText, sizeText,
          viewPager, chooseUpload, batchRename, batchMoveFile, deleteOptionLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing size_text is reported as the app package followed by :id/size_text, which is easier
    // to match against the layout file than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller that wants to handle a layout
    // lacking one of these views has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
