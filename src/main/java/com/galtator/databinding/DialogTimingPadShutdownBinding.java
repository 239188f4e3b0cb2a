/*
 * Binds the dialog_timing_pad_shutdown layout. inflate builds the tree with an optional parent and
 * hands its root to bind. bind looks up five child views and returns them, with the LinearLayout
 * root, as final fields. A child that cannot be found stops bind and throws with that id's
 * resource name, so bind never returns a partly filled binding.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogTimingPadShutdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout cancelButton;

  private DialogTimingPadShutdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView contentText,
      @NonNull LinearLayout imageContainer, @NonNull TextView confirmButton,
      @NonNull LinearLayout cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.imageContainer = imageContainer;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimingPadShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimingPadShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back; the parent only lends its layout
    // params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_timing_pad_shutdown, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimingPadShutdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The five lookups run in this order, and the first miss leaves id set to that view's id; a
      // missing content text reports shutdown_content_text even though the title was found.
      id = R.id.shutdown_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.shutdown_content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.shutdown_image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.shutdown_confirm_button;
      // The field types fix what the layout must declare: the view under shutdown_confirm_button
      // must be a TextView and the one under shutdown_cancel_button a LinearLayout, or assignment
      // throws ClassCastException.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.shutdown_cancel_button;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type fails this cast after every child
      // has been found.
      return new DialogTimingPadShutdownBinding((LinearLayout) rootView, titleText, contentText,
          imageContainer, confirmButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
