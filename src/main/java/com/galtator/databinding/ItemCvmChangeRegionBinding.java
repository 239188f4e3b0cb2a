package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Holds the views of item_cvm_change_region.
 */
public final class ItemCvmChangeRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvPadName;

  @NonNull
  public final TextView tvEquipmentId;

  @NonNull
  public final TextView tvTimeRemaining;

  @NonNull
  public final CheckBox cbDevice;

  /** The backup name field of the cloud backup list (CloudBackUpAdapter); hidden elsewhere. */
  @NonNull
  public final EditText edBackupName;

  private ItemCvmChangeRegionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvPadName, @NonNull TextView tvEquipmentId, @NonNull TextView tvTimeRemaining, @NonNull CheckBox cbDevice) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvPadName = tvPadName;
    this.tvEquipmentId = tvEquipmentId;
    this.tvTimeRemaining = tvTimeRemaining;
    this.cbDevice = cbDevice;
    this.edBackupName = rootView.findViewById(R.id.ed_backup_name);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCvmChangeRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCvmChangeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cvm_change_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCvmChangeRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_pad_name;
      TextView tvPadName = ViewBindings.findChildViewById(rootView, id);
      if (tvPadName == null) {
        break missingId;
      }

      id = R.id.tv_equipment_id;
      TextView tvEquipmentId = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentId == null) {
        break missingId;
      }

      id = R.id.tv_time_remaining;
      TextView tvTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      id = R.id.cb_device;
      CheckBox cbDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbDevice == null) {
        break missingId;
      }

      return new ItemCvmChangeRegionBinding((LinearLayout) rootView, ivAvatar, tvPadName, tvEquipmentId, tvTimeRemaining, cbDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
