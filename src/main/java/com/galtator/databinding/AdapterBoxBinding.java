/*
 * Holds typed references to the views of the adapter_box layout: fifteen children plus the
 * ConstraintLayout root. inflate builds the tree from R.layout.adapter_box, optionally adds it to
 * a parent, and hands the root to bind. bind resolves each id in declaration order and builds the
 * instance only when none is missing. Because lookups stop at the first absent id, a layout
 * missing several views reports just the earliest in that order. The declared types, from
 * AppCompatTextView and CheckBox to two LinearLayoutCompat containers, a LinearLayout and a plain
 * View, fix what type each view in the layout must have for the assignments in bind to hold.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class AdapterBoxBinding implements ViewBinding {
  /**
   * Public root, taken from the view bind received and cast to ConstraintLayout; getRoot returns
   * the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView boxTitleText;

  @NonNull
  public final AppCompatTextView boxSubtitleText;

  @NonNull
  public final AppCompatTextView boxDescText;

  /**
   * Its checked state is held by the CheckBox itself; this binding stores only the reference and
   * never reads or sets that state.
   */
  @NonNull
  public final CheckBox boxCheckBox;

  @NonNull
  public final LinearLayout boxContentLayout;

  /**
   * Declared as the AndroidX compat linear layout, unlike boxContentLayout, which is a framework
   * LinearLayout; the view under each id must match its declared type.
   */
  @NonNull
  public final LinearLayoutCompat boxInfoLayout;

  @NonNull
  public final LinearLayoutCompat boxDetailLayout;

  @NonNull
  public final AppCompatTextView boxLabelText;

  @NonNull
  public final AppCompatTextView boxNameText;

  @NonNull
  public final AppCompatTextView boxSizeText;

  @NonNull
  public final AppCompatTextView boxStateText;

  @NonNull
  public final AppCompatTextView boxTimeText;

  @NonNull
  public final AppCompatTextView boxTypeText;

  @NonNull
  public final AppCompatTextView boxVersionText;

  /**
   * Declared as a plain View, so a view of any type under box_divider satisfies this lookup.
   */
  @NonNull
  public final View boxDivider;

  private AdapterBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView boxTitleText, @NonNull AppCompatTextView boxSubtitleText,
      @NonNull AppCompatTextView boxDescText, @NonNull CheckBox boxCheckBox,
      @NonNull LinearLayout boxContentLayout, @NonNull LinearLayoutCompat boxInfoLayout,
      @NonNull LinearLayoutCompat boxDetailLayout, @NonNull AppCompatTextView boxLabelText,
      @NonNull AppCompatTextView boxNameText, @NonNull AppCompatTextView boxSizeText,
      @NonNull AppCompatTextView boxStateText, @NonNull AppCompatTextView boxTimeText,
      @NonNull AppCompatTextView boxTypeText, @NonNull AppCompatTextView boxVersionText,
      @NonNull View boxDivider) {
    this.rootView = rootView;
    this.boxTitleText = boxTitleText;
    this.boxSubtitleText = boxSubtitleText;
    this.boxDescText = boxDescText;
    this.boxCheckBox = boxCheckBox;
    this.boxContentLayout = boxContentLayout;
    this.boxInfoLayout = boxInfoLayout;
    this.boxDetailLayout = boxDetailLayout;
    this.boxLabelText = boxLabelText;
    this.boxNameText = boxNameText;
    this.boxSizeText = boxSizeText;
    this.boxStateText = boxStateText;
    this.boxTimeText = boxTimeText;
    this.boxTypeText = boxTypeText;
    this.boxVersionText = boxVersionText;
    this.boxDivider = boxDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root takes no layout params from a container; the
    // three-argument form with a parent and false supplies them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so bind receives this layout's root rather than the parent;
    // attachment, when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.box_title_text;
      // findChildViewById returns null for an absent id; its result is cast to the declared type
      // at assignment, so a view of another type throws ClassCastException here instead of
      // breaking out of the block.
      AppCompatTextView boxTitleText = ViewBindings.findChildViewById(rootView, id);
      if (boxTitleText == null) {
        break missingId;
      }

      id = R.id.box_subtitle_text;
      AppCompatTextView boxSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (boxSubtitleText == null) {
        break missingId;
      }

      id = R.id.box_desc_text;
      AppCompatTextView boxDescText = ViewBindings.findChildViewById(rootView, id);
      if (boxDescText == null) {
        break missingId;
      }

      id = R.id.box_check_box;
      CheckBox boxCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (boxCheckBox == null) {
        break missingId;
      }

      id = R.id.box_content_layout;
      LinearLayout boxContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxContentLayout == null) {
        break missingId;
      }

      id = R.id.box_info_layout;
      LinearLayoutCompat boxInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoLayout == null) {
        break missingId;
      }

      id = R.id.box_detail_layout;
      LinearLayoutCompat boxDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxDetailLayout == null) {
        break missingId;
      }

      id = R.id.box_label_text;
      AppCompatTextView boxLabelText = ViewBindings.findChildViewById(rootView, id);
      if (boxLabelText == null) {
        break missingId;
      }

      id = R.id.box_name_text;
      AppCompatTextView boxNameText = ViewBindings.findChildViewById(rootView, id);
      if (boxNameText == null) {
        break missingId;
      }

      id = R.id.box_size_text;
      AppCompatTextView boxSizeText = ViewBindings.findChildViewById(rootView, id);
      if (boxSizeText == null) {
        break missingId;
      }

      id = R.id.box_state_text;
      AppCompatTextView boxStateText = ViewBindings.findChildViewById(rootView, id);
      if (boxStateText == null) {
        break missingId;
      }

      id = R.id.box_time_text;
      AppCompatTextView boxTimeText = ViewBindings.findChildViewById(rootView, id);
      if (boxTimeText == null) {
        break missingId;
      }

      id = R.id.box_type_text;
      AppCompatTextView boxTypeText = ViewBindings.findChildViewById(rootView, id);
      if (boxTypeText == null) {
        break missingId;
      }

      id = R.id.box_version_text;
      AppCompatTextView boxVersionText = ViewBindings.findChildViewById(rootView, id);
      if (boxVersionText == null) {
        break missingId;
      }

      id = R.id.box_divider;
      View boxDivider = ViewBindings.findChildViewById(rootView, id);
      if (boxDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the view passed to bind must be a
      // ConstraintLayout for this cast to succeed.
      return new AdapterBoxBinding((ConstraintLayout) rootView, boxTitleText, boxSubtitleText,
          boxDescText, boxCheckBox, boxContentLayout, boxInfoLayout, boxDetailLayout, boxLabelText,
          boxNameText, boxSizeText, boxStateText, boxTimeText, boxTypeText, boxVersionText,
          boxDivider);
    }
    // Example: if box_state_text is absent, id holds that resource at the break and the message
    // names it, although box_time_text through box_divider were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
