/*
 * Gives typed access to the views of the image upload method layout: three texts, two images, two
 * plain Views, a Guideline and the ConstraintLayout root. The inflate overloads inflate
 * R.layout.layout_select_img_upload_method and pass the root to bind, which resolves eight ids one
 * after another and throws on the first one with no matching view. The Guideline is a
 * ConstraintLayout helper view and is looked up like any other child.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class LayoutSelectImgUploadMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView hintText;

  private LayoutSelectImgUploadMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull View dividerView,
      @NonNull TextView labelText, @NonNull Guideline guideline,
      @NonNull ImageView previewImage, @NonNull View separator, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.guideline = guideline;
    this.previewImage = previewImage;
    this.separator = separator;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectImgUploadMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectImgUploadMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned for bind; the parent, if any, only
    // supplies layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_img_upload_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectImgUploadMethodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // The order of checks decides which id a broken layout reports. If both the divider and the
    // hint are missing, the divider is found missing first and named, and the hint is never
    // searched.
    missingId: {
      id = R.id.upload_method_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upload_method_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.upload_method_divider;
      // Typed as plain View, so any view class with this id satisfies the lookup; only its
      // presence is checked.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.upload_method_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.upload_method_guideline;
      // A Guideline draws nothing, but it is still required: without this id in the layout the
      // whole binding fails.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.upload_method_preview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.upload_method_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.upload_method_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Several arguments share a type, so a swapped pair such as titleText and labelText would
      // still compile but bind the wrong views. Keep the order in step with the constructor.
      return new LayoutSelectImgUploadMethodBinding((ConstraintLayout) rootView, titleText,
          iconImage, dividerView, labelText, guideline, previewImage, separator, hintText);
    }
    // getResourceName gives the package:type/name form of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
