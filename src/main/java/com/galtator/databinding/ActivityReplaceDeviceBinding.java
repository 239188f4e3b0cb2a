/*
 * Wraps the activity_replace_device layout: a ConstraintLayout root with a title area bound
 * through CommonTitleLayoutBinding, a Button, a RecyclerView and three TextViews. Callers inflate
 * through either inflate overload or call bind on an existing tree from this layout. bind looks up
 * title_bar, the button, the list and replace_device_text_1 to replace_device_text_3 in that
 * order. It builds the binding only if all six are found and otherwise throws NullPointerException
 * naming the first missing id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * A view binding class for the layout activity_replace_device.xml.
 */
public final class ActivityReplaceDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id title_bar, kept instead of the raw View.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final Button replaceButton;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * infoText1 to infoText3 map to replace_device_text_1 to replace_device_text_3 with the same
   * number.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  /**
   * Private, so a binding exists only after bind has found every view; the three TextViews are
   * passed by position and must keep the order of the call in bind.
   */
  private ActivityReplaceDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull Button replaceButton,
      @NonNull RecyclerView deviceList, @NonNull TextView infoText1, @NonNull TextView infoText2,
      @NonNull TextView infoText3) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.replaceButton = replaceButton;
    this.deviceList = deviceList;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent is used for layout
    // params, and the root is attached to it below only when asked.
    View root = inflater.inflate(R.layout.activity_replace_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceDeviceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the missing one.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding titleLayoutBinding = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.replace_device_button;
      Button replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = R.id.replace_device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // If replace_device_text_1 and replace_device_text_3 are both missing, the break happens
      // here and the message names only replace_device_text_1.
      id = R.id.replace_device_text_1;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.replace_device_text_2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.replace_device_text_3;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, throwing ClassCastException
      // for a root of another type.
      return new ActivityReplaceDeviceBinding((ConstraintLayout) rootView, titleLayoutBinding, replaceButton,
          deviceList, infoText1, infoText2, infoText3);
    }
    // getResourceName turns the numeric id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
