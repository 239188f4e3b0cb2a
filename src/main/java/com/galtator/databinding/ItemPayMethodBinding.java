/*
 * Wraps the item_pay_method layout in typed fields: inflate builds the tree and bind looks up two
 * icons and a title by id. wrapperLayout is not looked up at all but is the root itself. rootView,
 * wrapperLayout and getRoot() therefore all give the same LinearLayoutCompat.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemPayMethodBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayoutCompat wrapperLayout;

  private ItemPayMethodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView firstIconView, @NonNull ImageView secondIconView,
      @NonNull TextView titleView, @NonNull LinearLayoutCompat wrapperLayout) {
    this.rootView = rootView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.titleView = titleView;
    this.wrapperLayout = wrapperLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching, if asked for, is done by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still held in id.
    int id;
    missingId: {
      // Checks run first_icon, second_icon, method_title; the first one absent is named in the
      // exception.
      id = R.id.first_icon;
      ImageView firstIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.id.method_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No lookup is made here, so this step cannot fail for a missing id; a root that is not a
      // LinearLayoutCompat throws ClassCastException instead.
      LinearLayoutCompat wrapperLayout = (LinearLayoutCompat) rootView;

      return new ItemPayMethodBinding((LinearLayoutCompat) rootView, firstIconView, secondIconView,
          titleView, wrapperLayout);
    }
    // If method_title is missing, for example, id still holds R.id.method_title and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
