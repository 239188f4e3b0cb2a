/*
 * Binds a ConstraintLayout row with a title, an icon and two LineBoxTextView children to typed
 * fields. Both inflate overloads inflate the layout, optionally attach it to the parent, and hand
 * the root to bind. bind checks the four children in a fixed order, title, icon, first box, second
 * box, and stops at the first one missing, so the resulting exception names that one id and no
 * later ones.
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
import com.galtator.widget.LineBoxTextView;

public final class ItemPurchaseDeviceTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LineBoxTextView firstBox;

  @NonNull
  public final LineBoxTextView secondBox;

  private ItemPurchaseDeviceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull LineBoxTextView firstBox,
      @NonNull LineBoxTextView secondBox) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.firstBox = firstBox;
    this.secondBox = secondBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent is used only for layout params
    // and the add happens below.
    View root = inflater.inflate(R.layout.item_purchase_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDeviceTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block with break skips the constructor and falls through to the error
    // with id set to the lookup that failed; for example, if only the icon is missing, id is
    // device_type_icon.
    missingId: {
      id = R.id.device_type_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.device_type_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.device_type_first_box;
      LineBoxTextView firstBox = ViewBindings.findChildViewById(rootView, id);
      if (firstBox == null) {
        break missingId;
      }
      id = R.id.device_type_second_box;
      LineBoxTextView secondBox = ViewBindings.findChildViewById(rootView, id);
      if (secondBox == null) {
        break missingId;
      }
      // Reached only when all four lookups returned a view; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemPurchaseDeviceTypeBinding((ConstraintLayout) rootView, titleText, iconImage,
          firstBox, secondBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
