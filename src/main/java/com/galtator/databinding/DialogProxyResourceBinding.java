/*
 * Holds typed references to the dialog_proxy_resource layout: a label, an edit text inside its
 * container, a nested header binding, a hint and an action text. inflate inflates the layout and
 * passes its root to bind, which finds each view by id and throws a NullPointerException naming
 * the first absent one. Every view except the header is also stored under a second name, and
 * resourceAction is stored under two.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogProxyResourceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView resourceLabel;

  @NonNull
  public final AppCompatEditText resourceInput;

  /**
   * Found by id below the root; it is a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout resourceInputContainer;

  /**
   * Nested binding for the included header; unlike the other views it has no second field name.
   */
  @NonNull
  public final ViewVmosSheetHeaderBinding resourceHeader;

  @NonNull
  public final TextView resourceHint;

  @NonNull
  public final TextView resourceAction;

  /** Views under the names the proxy detail and failure sheets use. */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatEditText remarkInput;

  @NonNull
  public final LinearLayout fieldContainer;

  /**
   * Same object as resourceHint, so text written as a count replaces the hint text.
   */
  @NonNull
  public final TextView countText;

  /**
   * actionButton and confirmButton both hold resourceAction; a click listener set through one
   * replaces any listener set through the other.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView confirmButton;

  private DialogProxyResourceBinding(@NonNull LinearLayout rootView, @NonNull TextView resourceLabel,
      @NonNull AppCompatEditText resourceInput, @NonNull LinearLayout resourceInputContainer,
      @NonNull ViewVmosSheetHeaderBinding resourceHeader, @NonNull TextView resourceHint,
      @NonNull TextView resourceAction) {
    this.rootView = rootView;
    this.resourceLabel = resourceLabel;
    this.resourceInput = resourceInput;
    this.resourceInputContainer = resourceInputContainer;
    this.resourceHeader = resourceHeader;
    this.resourceHint = resourceHint;
    this.resourceAction = resourceAction;
    this.valueText = resourceLabel;
    this.remarkInput = resourceInput;
    this.fieldContainer = resourceInputContainer;
    this.countText = resourceHint;
    this.actionButton = resourceAction;
    this.confirmButton = resourceAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProxyResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view separately keeps inflate returning the layout root, which bind needs; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_proxy_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyResourceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Views are checked in the order label, input, container, header, hint, action, so a missing
    // input is reported before a missing container.
    missingId: {
      id = R.id.resource_label;
      TextView resourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (resourceLabel == null) {
        break missingId;
      }

      id = R.id.resource_input;
      AppCompatEditText resourceInput = ViewBindings.findChildViewById(rootView, id);
      if (resourceInput == null) {
        break missingId;
      }

      id = R.id.resource_input_container;
      LinearLayout resourceInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceInputContainer == null) {
        break missingId;
      }

      id = R.id.resource_header;
      View resourceHeader = ViewBindings.findChildViewById(rootView, id);
      if (resourceHeader == null) {
        break missingId;
      }
      ViewVmosSheetHeaderBinding bindingResourceHeader = ViewVmosSheetHeaderBinding.bind(resourceHeader);

      id = R.id.resource_hint;
      TextView resourceHint = ViewBindings.findChildViewById(rootView, id);
      if (resourceHint == null) {
        break missingId;
      }

      id = R.id.resource_action;
      TextView resourceAction = ViewBindings.findChildViewById(rootView, id);
      if (resourceAction == null) {
        break missingId;
      }

      return new DialogProxyResourceBinding((LinearLayout) rootView, resourceLabel, resourceInput,
          resourceInputContainer, bindingResourceHeader, resourceHint, resourceAction);
    }
    // id names the lookup that returned null, for example R.id.resource_hint if only the hint is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
