/*
 * Wraps the item_grant_device_history layout, exposing an ImageView and four TextViews under a
 * ConstraintLayout root. Callers either inflate a new row or pass an existing view to bind. bind
 * searches the five child ids in a fixed order and throws with the resource name of the first
 * missing one. When all five are present, it casts the root and passes every view to the private
 * constructor, whose fields stay fixed afterwards.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemGrantDeviceHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the bound view after its cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so any subclass placed under device_icon in the layout is accepted.
   */
  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView grantTimeText;

  @NonNull
  public final TextView expireTimeText;

  private ItemGrantDeviceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceNameText,
      @NonNull TextView accountText, @NonNull TextView grantTimeText,
      @NonNull TextView expireTimeText) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceNameText = deviceNameText;
    this.accountText = accountText;
    this.grantTimeText = grantTimeText;
    this.expireTimeText = expireTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrantDeviceHistoryBinding bind(@NonNull View rootView) {
    // Holds the most recent id looked up, so after a break it names exactly the view that was not
    // found.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      // Order is device_icon, device_name_text, account_text, grant_time_text, expire_time_text;
      // with the last two both absent, the message names grant_time_text.
      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name_text;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.grant_time_text;
      TextView grantTimeText = ViewBindings.findChildViewById(rootView, id);
      if (grantTimeText == null) {
        break missingId;
      }

      id = R.id.expire_time_text;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ItemGrantDeviceHistoryBinding((ConstraintLayout) rootView, deviceIcon,
          deviceNameText, accountText, grantTimeText, expireTimeText);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGrantDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrantDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row root itself for bind; attaching is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grant_device_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
