/*
 * Holds typed references to the views of the popup_gift_country_list layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up four required children by id and builds the binding only when
 * all four are found; otherwise it throws a NullPointerException naming the first id that failed.
 * All fields are final and set once in the private constructor, so a binding stays tied to the
 * view tree it was built from.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * popup_gift_country_list.xml 的 ViewBinding。
 */
public final class PopupGiftCountryListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the child with id R.id.title, not from an id that matches the field name.
   */
  @NonNull
  public final TextView footerView;

  @NonNull
  public final RecyclerView rvCountry;

  /**
   * Filled from R.id.close_image.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Filled from R.id.action_text, an id that the other popup bindings here also look up; each
   * lookup only searches its own root, so the shared id is not a conflict.
   */
  @NonNull
  public final TextView btnConfirm;

  private PopupGiftCountryListBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView footerView,
      @NonNull RecyclerView rvCountry,
      @NonNull ImageView ivClose,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.rvCountry = rvCountry;
    this.ivClose = ivClose;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGiftCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGiftCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching to the explicit addView below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_gift_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGiftCountryListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // id that failed; the checks run top to bottom, so the first missing view is the one reported.
    missingId: {
      id = R.id.title;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.country_list;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new PopupGiftCountryListBinding((LinearLayout) rootView, footerView, rvCountry,
          ivClose, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
