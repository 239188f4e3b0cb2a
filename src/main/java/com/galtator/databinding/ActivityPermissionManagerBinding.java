/*
 * Binds the permission manager screen's layout, whose root is a LinearLayout holding several rows
 * with toggle switches, a nested title binding and two text views. The inflate overloads end in
 * bind, which looks up each id in a fixed order. It throws NullPointerException naming the first
 * id it cannot find, so a returned binding always has every field filled.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

/**
 * The constructor is private, so every instance is built by bind after all lookups succeed, and
 * its public final fields never change afterwards.
 */
public final class ActivityPermissionManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwitchButton cameraSwitch;

  @NonNull
  public final LinearLayout cameraRow;

  @NonNull
  public final SwitchButton contactsSwitch;

  @NonNull
  public final LinearLayout microphoneRow;

  @NonNull
  public final SwitchButton locationSwitch;

  @NonNull
  public final LinearLayout locationRow;

  @NonNull
  public final SwitchButton storageSwitch;

  @NonNull
  public final LinearLayout storageRow;

  /**
   * Holds the nested binding for the included title layout, not the raw view found under
   * title_layout.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final SwitchButton notificationSwitch;

  @NonNull
  public final LinearLayout notificationRow;

  /**
   * Arguments follow bind's lookup order, and each final field is assigned exactly once.
   */
  private ActivityPermissionManagerBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton cameraSwitch, @NonNull LinearLayout cameraRow,
      @NonNull SwitchButton contactsSwitch, @NonNull LinearLayout microphoneRow,
      @NonNull SwitchButton locationSwitch, @NonNull LinearLayout locationRow,
      @NonNull SwitchButton storageSwitch, @NonNull LinearLayout storageRow,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull TextView descriptionText,
      @NonNull TextView noticeText, @NonNull SwitchButton notificationSwitch,
      @NonNull LinearLayout notificationRow) {
    this.rootLayout = rootView;
    this.cameraSwitch = cameraSwitch;
    this.cameraRow = cameraRow;
    this.contactsSwitch = contactsSwitch;
    this.microphoneRow = microphoneRow;
    this.locationSwitch = locationSwitch;
    this.locationRow = locationRow;
    this.storageSwitch = storageSwitch;
    this.storageRow = storageRow;
    this.titleLayout = titleLayout;
    this.descriptionText = descriptionText;
    this.noticeText = noticeText;
    this.notificationSwitch = notificationSwitch;
    this.notificationRow = notificationRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the XML root's layout params are not applied until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only supplies layout params, and attachToParent
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_permission_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Unlike the pay screen, title_layout is the ninth lookup, so a missing switch or row earlier
    // in the order is reported before a missing title.
    missingId: {
      id = R.id.camera_switch;
      SwitchButton cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.camera_row;
      LinearLayout cameraRow = ViewBindings.findChildViewById(rootView, id);
      if (cameraRow == null) {
        break missingId;
      }

      id = R.id.contacts_switch;
      SwitchButton contactsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (contactsSwitch == null) {
        break missingId;
      }

      id = R.id.microphone_row;
      LinearLayout microphoneRow = ViewBindings.findChildViewById(rootView, id);
      if (microphoneRow == null) {
        break missingId;
      }

      id = R.id.location_switch;
      SwitchButton locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.location_row;
      LinearLayout locationRow = ViewBindings.findChildViewById(rootView, id);
      if (locationRow == null) {
        break missingId;
      }

      id = R.id.storage_switch;
      SwitchButton storageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (storageSwitch == null) {
        break missingId;
      }

      id = R.id.storage_row;
      LinearLayout storageRow = ViewBindings.findChildViewById(rootView, id);
      if (storageRow == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the found title view in its own binding only after the null check, so the nested
      // bind never sees null.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchButton notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_row;
      LinearLayout notificationRow = ViewBindings.findChildViewById(rootView, id);
      if (notificationRow == null) {
        break missingId;
      }

      // Casts the given view to LinearLayout, which throws ClassCastException for any other root
      // type even when every child lookup succeeded.
      return new ActivityPermissionManagerBinding((LinearLayout) rootView, cameraSwitch, cameraRow,
          contactsSwitch, microphoneRow, locationSwitch, locationRow, storageSwitch, storageRow,
          binding_titleLayout, descriptionText, noticeText, notificationSwitch, notificationRow);
    }
    // id holds the resource id of the first failed lookup, for example R.id.storage_row if only
    // that row is missing. The message then ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
