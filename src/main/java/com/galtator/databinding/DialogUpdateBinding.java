/*
 * Binds the dialog_update layout, rooted in a LinearLayout, to final fields for its header,
 * images, several text views, an info container and a DownloadProgressButton. The two inflate
 * overloads share one path: inflate the layout, optionally add it to a parent, then call bind.
 * bind looks up the ten children in a fixed order, stops at the first absent one and throws with
 * that id's resource name. Only when every child is present does it call the private constructor
 * with the root cast to LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.DownloadProgressButton;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind assigns the view found under update_button_download_progress to this field, so that view
   * must be a DownloadProgressButton or a subclass.
   */
  @NonNull
  public final DownloadProgressButton buttonDownloadProgress;

  @NonNull
  public final ConstraintLayout dialogHeader;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final TextView textVersion;

  private DialogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadProgressButton buttonDownloadProgress,
      @NonNull ConstraintLayout dialogHeader, @NonNull TextView labelText,
      @NonNull TextView sizeText, @NonNull TextView textDescription,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout layoutInfo,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.buttonDownloadProgress = buttonDownloadProgress;
    this.dialogHeader = dialogHeader;
    this.labelText = labelText;
    this.sizeText = sizeText;
    this.textDescription = textDescription;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.layoutInfo = layoutInfo;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a given parent still decides the
    // root's layout params, and addView below attaches only when asked.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The progress button is checked first, so if it is absent the message names
      // update_button_download_progress, whichever other views are also missing.
      id = R.id.update_button_download_progress;
      DownloadProgressButton buttonDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadProgress == null) {
        break missingId;
      }

      id = R.id.update_dialog_header;
      ConstraintLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.update_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.update_size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.update_text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.update_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.update_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.update_close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.update_layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.update_text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogUpdateBinding((LinearLayout) rootView, buttonDownloadProgress, dialogHeader,
          labelText, sizeText, textDescription, iconImage, titleText, closeImage, layoutInfo,
          textVersion);
    }
    // id still holds the identifier of the failed lookup; getResourceName turns it into a
    // package:type/entry string, such as com.galtator:id/update_text_version, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
