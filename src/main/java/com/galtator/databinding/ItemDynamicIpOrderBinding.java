package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Holds the views of item_dynamic_ip_order: a CardView root and twelve required children. All of
 * them are found by ID, so any one of them can cause the missing-view exception.
 */
public final class ItemDynamicIpOrderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView gatewayText;

  @NonNull
  public final TextView maskText;

  @NonNull
  public final TextView dnsText;

  @NonNull
  public final TextView portText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView noteText;

  private ItemDynamicIpOrderBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull LinearLayout actionLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView addressText, @NonNull TextView gatewayText, @NonNull TextView maskText,
      @NonNull TextView dnsText, @NonNull TextView portText, @NonNull TextView protocolText,
      @NonNull TextView statusText, @NonNull TextView timeText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.icon = icon;
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.addressText = addressText;
    this.gatewayText = gatewayText;
    this.maskText = maskText;
    this.dnsText = dnsText;
    this.portText = portText;
    this.protocolText = protocolText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicIpOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicIpOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the CardView root, not the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_dynamic_ip_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicIpOrderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The layout ID ipIcon is stored in the field icon. Likewise ipActionLayout goes to
      // actionLayout and ipStatusText to statusText. Renaming one of these layout IDs means
      // changing its line here, not the field name.
      id = R.id.ipIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ipActionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Here contentLayout is a child found by ID, not the root, so it can be absent.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The text views are checked from addressText down to noteText. Only the first absent one is
      // named in the exception.
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.gatewayText;
      TextView gatewayText = ViewBindings.findChildViewById(rootView, id);
      if (gatewayText == null) {
        break missingId;
      }

      id = R.id.maskText;
      TextView maskText = ViewBindings.findChildViewById(rootView, id);
      if (maskText == null) {
        break missingId;
      }

      id = R.id.dnsText;
      TextView dnsText = ViewBindings.findChildViewById(rootView, id);
      if (dnsText == null) {
        break missingId;
      }

      id = R.id.portText;
      TextView portText = ViewBindings.findChildViewById(rootView, id);
      if (portText == null) {
        break missingId;
      }

      id = R.id.protocolText;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.ipStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's root is not a CardView.
      return new ItemDynamicIpOrderBinding((CardView) rootView, icon, actionLayout, contentLayout,
          addressText, gatewayText, maskText, dnsText, portText, protocolText, statusText, timeText,
          noteText);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
