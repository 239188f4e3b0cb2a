package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;
import com.galtator.R;

/**
 * Holds the 24 required children of activity_new_cvm and its ConstraintLayout root. Only bind
 * creates instances, so no field is ever null.
 */
public final class ActivityNewCvmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final SegmentTabLayout segmentTabs;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The argument order must match the call in bind. Neighbouring parameters share types, such as
   * the three icons or the many LinearLayouts, so swapping two would still compile and silently
   * bind the wrong views.
   */
  private ActivityNewCvmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topLayout, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout centerLayout, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull LinearLayout bottomLayout, @NonNull SegmentTabLayout segmentTabs,
      @NonNull LinearLayout tabContainer, @NonNull LinearLayout listLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout actionLayout,
      @NonNull AppCompatImageView moreIcon, @NonNull TextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull TextView statusText,
      @NonNull AppCompatTextView descriptionText, @NonNull TextView hintText,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.contentFrame = contentFrame;
    this.backIcon = backIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.bottomLayout = bottomLayout;
    this.segmentTabs = segmentTabs;
    this.tabContainer = tabContainer;
    this.listLayout = listLayout;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCvmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that a non-null parent only supplies layout params, and the actual
    // adding happens below.
    View root = inflater.inflate(R.layout.activity_new_cvm, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCvmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      // findChildViewById searches only the views below rootView, so an id on the root element
      // itself is never found.
      id = R.id.top_layout;
      // The lookup result is cast to the declared type, so a view whose class cannot be assigned
      // to it throws ClassCastException at this assignment instead of being reported as missing.
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.divider_top;
      // Declared as plain View, so either divider may be any view class in the layout.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.segment_tabs;
      SegmentTabLayout segmentTabs = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabs == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A layout whose root is not a
      // ConstraintLayout therefore throws ClassCastException even when all 24 children exist.
      return new ActivityNewCvmBinding((ConstraintLayout) rootView, topLayout, contentFrame,
          backIcon, leftIcon, rightIcon, leftLayout, centerLayout, dividerTop, dividerBottom,
          bottomLayout, segmentTabs, tabContainer, listLayout, footerLayout, actionLayout, moreIcon,
          titleText, subtitleText, valueText, labelText, statusText, descriptionText, hintText,
          pager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
