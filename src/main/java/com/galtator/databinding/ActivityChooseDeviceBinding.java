/*
 * Binds the activity_choose_device layout, whose root is a LinearLayoutCompat, to typed fields:
 * two buttons, a search input with an icon, a ConstraintLayout and a LinearLayout container, two
 * lists, five text views and a nested title binding. Both inflate overloads end in bind. bind
 * looks the children up by ID in a fixed order and wraps the title view found under
 * R.id.device_title_layout in a CommonTitleLayoutBinding, and only then calls the private
 * constructor. Callers therefore either receive a binding with every field set, or get a
 * NullPointerException naming the first ID that was not found.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityChooseDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * A nested binding for the included title section, not a View; bind builds it from the view
   * under R.id.device_title_layout.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Typed as a plain TextView, unlike the other text fields, so only TextView methods are
   * available through it without a cast.
   */
  @NonNull
  public final TextView codeText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * Reachable only through bind, which has already checked every argument, so the references are
   * stored without validation.
   */
  private ActivityChooseDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView clearIcon,
      @NonNull ConstraintLayout emptyLayout, @NonNull LinearLayout listLayout,
      @NonNull AppCompatTextView headerText, @NonNull CommonTitleLayoutBinding titleLayout,
      @NonNull RecyclerView deviceList, @NonNull RecyclerView groupList,
      @NonNull AppCompatTextView nameText, @NonNull TextView codeText,
      @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView noteText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.emptyLayout = emptyLayout;
    this.listLayout = listLayout;
    this.headerText = headerText;
    this.titleLayout = titleLayout;
    this.deviceList = deviceList;
    this.groupList = groupList;
    this.nameText = nameText;
    this.codeText = codeText;
    this.infoText = infoText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, which leaves the caller to place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater would return parent
    // rather than the new root, and bind would search the wrong view. Attaching is done by addView
    // instead.
    View root = inflater.inflate(R.layout.activity_choose_device, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Every lookup must succeed before the return at the end of this block is reached; any null
    // result breaks out to the error path below.
    missingId: {
      id = R.id.confirm_button;
      // findChildViewById searches below rootView for the ID and returns null when nothing
      // matches, which is the case each check tests for.
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The title is found as a plain View and then handed to CommonTitleLayoutBinding.bind; the
      // field keeps the resulting binding, not the View.
      id = R.id.device_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.group_list;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.info_text;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.note_text;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat assumes the layout root has that type; any other root type
      // throws ClassCastException here.
      return new ActivityChooseDeviceBinding((LinearLayoutCompat) rootView, confirmButton,
          cancelButton, searchInput, clearIcon, emptyLayout, listLayout, headerText,
          binding_titleLayout, deviceList, groupList, nameText, codeText, infoText, noteText);
    }
    // If every view up to name_text is found but code_text is not, id holds R.id.code_text at this
    // point, and the message ends with that ID's resource name. info_text and note_text are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
