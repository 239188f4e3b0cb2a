/*
 * Binds an item_model_version row: a FrameLayout root with three AppCompatTextViews. inflate
 * builds the tree and hands it to bind. bind checks for the children in the order version_text,
 * date_text, size_text, and stops at the first absent one. A binding is returned only when all
 * three exist, and its fields are final, so it always refers to the same views.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemModelVersionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView versionText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView sizeText;

  private ItemModelVersionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView versionText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView sizeText) {
    this.rootView = rootView;
    this.versionText = versionText;
    this.dateText = dateText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is attached separately when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_model_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a later break reports the id that actually
      // failed.
      id = R.id.version_text;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // If both date_text and size_text are absent, only date_text is reported, because the search
      // stops at the first gap.
      id = R.id.size_text;
      AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException after the children have been found.
      return new ItemModelVersionBinding((FrameLayout) rootView, versionText, dateText, sizeText);
    }
    // getResourceName turns the numeric id into package:id/entry form for the message. For
    // example, a missing size_text ends the message with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
