/*
 * Gives typed access to the popup_title_content_checkbox layout: its LinearLayoutCompat root, one
 * AppCompatCheckBox and four AppCompatTextViews. inflate always inflates without attaching, adds
 * the root to parent only when asked, and then hands it to bind. bind resolves the five children
 * by id in a fixed order and constructs the binding only if all of them are present, so every
 * field of a returned instance is non-null.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupTitleContentCheckboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Holds the view with id check_box.
   */
  @NonNull
  public final AppCompatCheckBox cbWarning;

  /**
   * Holds the view with id title_text.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the view with id content_text.
   */
  @NonNull
  public final AppCompatTextView tvDialogCancel;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Holds the view with id action_text.
   */
  @NonNull
  public final AppCompatTextView tvDialogConfirm;

  private PopupTitleContentCheckboxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbWarning, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvDialogCancel, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView tvDialogConfirm) {
    this.rootView = rootView;
    this.cbWarning = cbWarning;
    this.tvTitle = tvTitle;
    this.tvDialogCancel = tvDialogCancel;
    this.footerText = footerText;
    this.tvDialogConfirm = tvDialogConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTitleContentCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTitleContentCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.galtator.R.layout.popup_title_content_checkbox, parent, false);
    // parent is dereferenced when attachToParent is true, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTitleContentCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it names the view that was not found.
      // This order decides which id is reported when several are missing.
      id = com.galtator.R.id.check_box;
      AppCompatCheckBox cbWarning = ViewBindings.findChildViewById(rootView, id);
      if (cbWarning == null) {
        break missingId;
      }

      id = com.galtator.R.id.title_text;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.galtator.R.id.content_text;
      AppCompatTextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = com.galtator.R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = com.galtator.R.id.action_text;
      AppCompatTextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayoutCompat, even if all
      // five children were found.
      return new PopupTitleContentCheckboxBinding((LinearLayoutCompat) rootView, cbWarning,
          tvTitle, tvDialogCancel, footerText, tvDialogConfirm);
    }
    // Example: if check_box is found but title_text is not, the break leaves id at R.id.title_text
    // and the message names it in the form package:id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
