/*
 * Resolves the six child views of popup_title_content_warning_close (one close image and five text
 * views) into final typed fields on an object whose root is a LinearLayoutCompat. Both inflate
 * overloads pass their result to bind. Because bind is public, it also accepts a view inflated
 * elsewhere, as long as all six ids exist below that view. A missing child stops construction and
 * throws a NullPointerException naming the first id that bind's lookup order failed to find.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for popup_title_content_warning_close. Field names differ from the layout ids:
 * primaryText is the view with id footer_text, and tvDialogConfirm is the one with id action_text.
 */
public final class PopupTitleContentWarningCloseBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Holds the view with id close_image.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the view with id content_text.
   */
  @NonNull
  public final AppCompatTextView tvWarning;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView tvDialogConfirm;

  /**
   * Holds the view with id tertiary_text.
   */
  @NonNull
  public final AppCompatTextView tvDialogCancel;

  private PopupTitleContentWarningCloseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWarning, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView tvDialogConfirm, @NonNull AppCompatTextView tvDialogCancel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
    this.primaryText = primaryText;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogCancel = tvDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTitleContentWarningCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTitleContentWarningCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the inflater returns the layout root itself.
    // Attaching, if requested, happens separately below.
    View root = inflater.inflate(com.galtator.R.layout.popup_title_content_warning_close, parent, false);
    // parent must be non-null when this branch runs, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTitleContentWarningCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the failure path below can report exactly
      // which view was absent.
      id = com.galtator.R.id.close_image;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.galtator.R.id.title_text;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.galtator.R.id.content_text;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = com.galtator.R.id.footer_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The action_text view is exposed as tvDialogConfirm.
      id = com.galtator.R.id.action_text;
      AppCompatTextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = com.galtator.R.id.tertiary_text;
      AppCompatTextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other view type. This check comes only after
      // all six children are found.
      return new PopupTitleContentWarningCloseBinding((LinearLayoutCompat) rootView, ivClose,
          tvTitle, tvWarning, primaryText, tvDialogConfirm, tvDialogCancel);
    }
    // Example: if only tertiary_text is absent, five lookups succeed before the break, so id holds
    // R.id.tertiary_text and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
