/*
 * Binds the item_email_service layout. Inflate creates the views, and bind resolves titleText,
 * bodyText and detailText in that order, each as AppCompatTextView, then stores them with the
 * LinearLayout root in final fields of a new instance. The first failed lookup stops the process
 * and its ID appears in the exception message.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemEmailServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like bodyText and detailText, held as AppCompatTextView rather than plain TextView, matching
   * the local types that bind assigns.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView detailText;

  private ItemEmailServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView detailText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout parameters without attaching. The addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_email_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailServiceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Example: if titleText and bodyText are found but detailText is absent, id is R.id.detailText
    // at the break and the message names detailText.
    missingId: {
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemEmailServiceBinding((LinearLayout) rootView, titleText, bodyText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
