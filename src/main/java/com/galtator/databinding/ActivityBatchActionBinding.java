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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Binding for activity_batch_action, including the nested title binding. Every field is non-null
 * because bind throws rather than building a partial binding.
 */
public final class ActivityBatchActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding batchTitle;

  @NonNull
  public final AppCompatImageView batchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout batchLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView batchList;

  @NonNull
  public final NestedScrollView batchScroll;

  @NonNull
  public final TextView actionText1;

  @NonNull
  public final TextView actionText2;

  @NonNull
  public final TextView actionText3;

  @NonNull
  public final TextView actionText4;

  @NonNull
  public final TextView actionText5;

  @NonNull
  public final TextView actionText6;

  private ActivityBatchActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding batchTitle, @NonNull AppCompatImageView batchIcon,
      @NonNull ConstraintLayout searchLayout, @NonNull AppCompatEditText searchInput,
      @NonNull ImageView searchIcon, @NonNull LinearLayout batchLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull RecyclerView batchList,
      @NonNull NestedScrollView batchScroll, @NonNull TextView actionText1,
      @NonNull TextView actionText2, @NonNull TextView actionText3, @NonNull TextView actionText4,
      @NonNull TextView actionText5, @NonNull TextView actionText6) {
    this.rootView = rootView;
    this.batchTitle = batchTitle;
    this.batchIcon = batchIcon;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.batchLayout = batchLayout;
    this.bottomLayout = bottomLayout;
    this.batchList = batchList;
    this.batchScroll = batchScroll;
    this.actionText1 = actionText1;
    this.actionText2 = actionText2;
    this.actionText3 = actionText3;
    this.actionText4 = actionText4;
    this.actionText5 = actionText5;
    this.actionText6 = actionText6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the binding wraps the layout root. The optional attach
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_batch_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.batch_title;
      View batchTitle = ViewBindings.findChildViewById(rootView, id);
      if (batchTitle == null) {
        break missingId;
      }
      // The title is bound here, so a view missing inside the title layout throws from
      // CommonTitleLayoutBinding.bind before batch_icon is checked.
      CommonTitleLayoutBinding binding_batchTitle = CommonTitleLayoutBinding.bind(batchTitle);

      id = R.id.batch_icon;
      // Only views assignable to the declared type pass. A plain ImageView under batch_icon would
      // throw ClassCastException, while search_icon below accepts any ImageView.
      AppCompatImageView batchIcon = ViewBindings.findChildViewById(rootView, id);
      if (batchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.batch_layout;
      LinearLayout batchLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If batch_list and batch_scroll are both absent, the
      // exception names batch_list.
      id = R.id.batch_list;
      RecyclerView batchList = ViewBindings.findChildViewById(rootView, id);
      if (batchList == null) {
        break missingId;
      }

      id = R.id.batch_scroll;
      NestedScrollView batchScroll = ViewBindings.findChildViewById(rootView, id);
      if (batchScroll == null) {
        break missingId;
      }

      id = R.id.action_text_1;
      TextView actionText1 = ViewBindings.findChildViewById(rootView, id);
      if (actionText1 == null) {
        break missingId;
      }

      id = R.id.action_text_2;
      TextView actionText2 = ViewBindings.findChildViewById(rootView, id);
      if (actionText2 == null) {
        break missingId;
      }

      id = R.id.action_text_3;
      TextView actionText3 = ViewBindings.findChildViewById(rootView, id);
      if (actionText3 == null) {
        break missingId;
      }

      id = R.id.action_text_4;
      TextView actionText4 = ViewBindings.findChildViewById(rootView, id);
      if (actionText4 == null) {
        break missingId;
      }

      id = R.id.action_text_5;
      TextView actionText5 = ViewBindings.findChildViewById(rootView, id);
      if (actionText5 == null) {
        break missingId;
      }

      id = R.id.action_text_6;
      TextView actionText6 = ViewBindings.findChildViewById(rootView, id);
      if (actionText6 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups succeed, so a wrong
      // root type surfaces as ClassCastException and not as a missing view.
      return new ActivityBatchActionBinding((ConstraintLayout) rootView, binding_batchTitle,
          batchIcon, searchLayout, searchInput, searchIcon, batchLayout, bottomLayout, batchList,
          batchScroll, actionText1, actionText2, actionText3, actionText4, actionText5,
          actionText6);
    }
    // id holds the first id that was not found, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
