/*
 * Inflates R.layout.fragment_device_grant and keeps its ConstraintLayout root and twenty-one typed
 * child views in public final fields. Both inflate overloads end in bind. bind looks up each child
 * by id below the root and passes them all to the private constructor, so a binding can only be
 * built once every lookup has succeeded. If any child is missing, bind throws a
 * NullPointerException naming the first absent id instead of returning a partly filled binding.
 * The fields are assigned once, and getRoot hands back the same root view on every call.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.TextInputView;

public final class FragmentDeviceGrantBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object bind received, cast to ConstraintLayout; getRoot
   * returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id deviceTitleText rather than an id named titleText, so that layout
   * id is what bind depends on.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * deviceList and grantList are two separate RecyclerView children, each found by its own id;
   * nothing here sets an adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final RecyclerView grantList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView extraText;

  private FragmentDeviceGrantBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatCheckBox agreeCheckBox, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextInputView inputView, @NonNull AppCompatImageView closeImage,
      @NonNull RecyclerView deviceList, @NonNull RecyclerView grantList, @NonNull TextView nameText,
      @NonNull TextView descText, @NonNull ImageView statusImage, @NonNull TextView hintText,
      @NonNull TextView stateText, @NonNull TextView tipText, @NonNull TextView countText,
      @NonNull TextView noteText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.agreeCheckBox = agreeCheckBox;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.inputView = inputView;
    this.closeImage = closeImage;
    this.deviceList = deviceList;
    this.grantList = grantList;
    this.nameText = nameText;
    this.descText = descText;
    this.statusImage = statusImage;
    this.hintText = hintText;
    this.stateText = stateText;
    this.tipText = tipText;
    this.countText = countText;
    this.noteText = noteText;
    this.extraText = extraText;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceGrantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree is not attached anywhere and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so it returns the layout's own root
    // rather than parent; a non-null parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.fragment_device_grant, parent, false);
    // Attaching by hand keeps root pointing at the inflated view; with attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a child is missing the exception is thrown with the view
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceGrantBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    // Each check assigns id before its lookup and breaks out on null, so when control leaves the
    // block early id holds exactly the id that was not found, and the later lookups are skipped.
    missingId: {
      // Lookups run in this order, so when several children are missing only the first in this
      // sequence is reported.
      id = R.id.deviceTitleText;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none has this id.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.agreeCheckBox;
      AppCompatCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.inputView;
      TextInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.closeImage;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.grantList;
      RecyclerView grantList = ViewBindings.findChildViewById(rootView, id);
      if (grantList == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type makes bind
      // throw ClassCastException even after all twenty-one children were found.
      return new FragmentDeviceGrantBinding((ConstraintLayout) rootView, titleText, confirmButton,
          agreeCheckBox, headerLayout, bodyLayout, footerLayout, contentLayout, iconImage,
          inputView, closeImage, deviceList, grantList, nameText, descText, statusImage, hintText,
          stateText, tipText, countText, noteText, extraText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if deviceList
    // were the first missing child the message would end in ":id/deviceList".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so nothing forces callers to handle it, and a layout
    // without one of these ids fails at bind time with the id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
