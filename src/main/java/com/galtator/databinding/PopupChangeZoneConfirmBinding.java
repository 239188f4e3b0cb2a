package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Binds R.layout.c6. Every field is set once by bind and never null.
 */
public final class PopupChangeZoneConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrentDc;

  @NonNull
  public final TextView tvCurrentDesc;

  @NonNull
  public final ImageView ivCurrentLevel;

  @NonNull
  public final TextView tvTargetDc;

  @NonNull
  public final TextView tvTargetDesc;

  @NonNull
  public final ImageView ivTargetLevel;

  @NonNull
  public final CheckBox cbSameZone;

  @NonNull
  public final TextView tvConfirm;

  private PopupChangeZoneConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrentDc, @NonNull TextView tvCurrentDesc, @NonNull ImageView ivCurrentLevel, @NonNull TextView tvTargetDc, @NonNull TextView tvTargetDesc, @NonNull ImageView ivTargetLevel, @NonNull CheckBox cbSameZone, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCurrentDc = tvCurrentDc;
    this.tvCurrentDesc = tvCurrentDesc;
    this.ivCurrentLevel = ivCurrentLevel;
    this.tvTargetDc = tvTargetDc;
    this.tvTargetDesc = tvTargetDesc;
    this.ivTargetLevel = ivTargetLevel;
    this.cbSameZone = cbSameZone;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChangeZoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChangeZoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChangeZoneConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zone_current_dc;
      TextView tvCurrentDc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDc == null) {
        break missingId;
      }

      id = R.id.zone_current_desc;
      TextView tvCurrentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDesc == null) {
        break missingId;
      }

      id = R.id.zone_current_level;
      ImageView ivCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLevel == null) {
        break missingId;
      }

      id = R.id.zone_target_dc;
      TextView tvTargetDc = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDc == null) {
        break missingId;
      }

      id = R.id.zone_target_desc;
      TextView tvTargetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDesc == null) {
        break missingId;
      }

      id = R.id.zone_target_level;
      ImageView ivTargetLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetLevel == null) {
        break missingId;
      }

      id = R.id.zone_same_zone;
      CheckBox cbSameZone = ViewBindings.findChildViewById(rootView, id);
      if (cbSameZone == null) {
        break missingId;
      }

      id = R.id.zone_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new PopupChangeZoneConfirmBinding((LinearLayout) rootView, tvCurrentDc, tvCurrentDesc, ivCurrentLevel, tvTargetDc, tvTargetDesc, ivTargetLevel, cbSameZone, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
