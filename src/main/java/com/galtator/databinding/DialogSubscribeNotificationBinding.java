/*
 * Binds the dialog_subscribe_notification layout to typed, final references, so callers reach each
 * child view without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up all twenty-two child views in a fixed order and only then
 * calls the private constructor. If a child is missing, bind stops at the first gap and throws an
 * exception naming that id, so a binding never exists with a null field. The root must be a
 * CardView, and getRoot returns that same root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogSubscribeNotificationBinding implements ViewBinding {
  /**
   * The layout root itself rather than a looked-up child; bind fills it by casting the view it
   * receives to CardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView enabledIcon;

  @NonNull
  public final LinearLayout enabledLayout;

  @NonNull
  public final RecyclerView enabledList;

  @NonNull
  public final TextView enabledTitle;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView cloudIcon;

  @NonNull
  public final LinearLayout cloudLayout;

  @NonNull
  public final RecyclerView cloudList;

  @NonNull
  public final TextView cloudTitle;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final LinearLayout middleSection;

  @NonNull
  public final ImageView customBadgeImage;

  @NonNull
  public final Button confirmButton;

  /**
   * Private, so bind is the only way to build an instance; it receives views already checked as
   * non-null, in the same order bind finds them.
   */
  private DialogSubscribeNotificationBinding(@NonNull CardView rootView, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView enabledIcon,
      @NonNull LinearLayout enabledLayout, @NonNull RecyclerView enabledList,
      @NonNull TextView enabledTitle, @NonNull TextView emptyText, @NonNull ImageView cloudIcon,
      @NonNull LinearLayout cloudLayout, @NonNull RecyclerView cloudList,
      @NonNull TextView cloudTitle, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout infoLayout, @NonNull Button cancelButton,
      @NonNull TextView titleText, @NonNull ConstraintLayout headerLayout, @NonNull RecyclerView firstList, @NonNull RecyclerView secondList, @NonNull LinearLayout topSection, @NonNull LinearLayout middleSection, @NonNull ImageView customBadgeImage, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.bottomLayout = bottomLayout;
    this.enabledIcon = enabledIcon;
    this.enabledLayout = enabledLayout;
    this.enabledList = enabledList;
    this.enabledTitle = enabledTitle;
    this.emptyText = emptyText;
    this.cloudIcon = cloudIcon;
    this.cloudLayout = cloudLayout;
    this.cloudList = cloudList;
    this.cloudTitle = cloudTitle;
    this.buttonLayout = buttonLayout;
    this.infoLayout = infoLayout;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.topSection = topSection;
    this.middleSection = middleSection;
    this.customBadgeImage = customBadgeImage;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root rather than
    // the parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_subscribe_notification, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root pointing at the inflated view; attachToParent true with a null
      // parent throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root is already in the parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id in id before the lookup, so a break carries the right id out of the
    // block; the return at the end is reached only when all twenty-two lookups succeed.
    missingId: {
      id = R.id.subscribe_badge_image;
      // findChildViewById searches beneath rootView and returns null when no view has the id; the
      // result is assigned to the declared type, so a view of another class under this id throws
      // ClassCastException.
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Order decides the message: with the badge image present but this layout absent, id holds
      // subscribe_bottom_layout at the break, and the exception names it even if later views are
      // also missing.
      id = R.id.subscribe_bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_enabled_icon;
      ImageView enabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (enabledIcon == null) {
        break missingId;
      }

      id = R.id.subscribe_enabled_layout;
      LinearLayout enabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (enabledLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_enabled_list;
      RecyclerView enabledList = ViewBindings.findChildViewById(rootView, id);
      if (enabledList == null) {
        break missingId;
      }

      id = R.id.subscribe_enabled_title;
      TextView enabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (enabledTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.subscribe_cloud_icon;
      ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudIcon == null) {
        break missingId;
      }

      id = R.id.subscribe_cloud_layout;
      LinearLayout cloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_cloud_list;
      RecyclerView cloudList = ViewBindings.findChildViewById(rootView, id);
      if (cloudList == null) {
        break missingId;
      }

      id = R.id.subscribe_cloud_title;
      TextView cloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.subscribe_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subscribe_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.middle_section;
      LinearLayout middleSection = ViewBindings.findChildViewById(rootView, id);
      if (middleSection == null) {
        break missingId;
      }

      id = R.id.custom_badge_image;
      ImageView customBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (customBadgeImage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }


      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException once all child lookups have passed.
      return new DialogSubscribeNotificationBinding((CardView) rootView, badgeImage, bottomLayout,
          enabledIcon, enabledLayout, enabledList, enabledTitle, emptyText, cloudIcon, cloudLayout,
          cloudList, cloudTitle, buttonLayout, infoLayout, cancelButton, titleText, headerLayout, firstList, secondList, topSection, middleSection, customBadgeImage, confirmButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, such as com.galtator:id/subscribe_bottom_layout, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause for
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
