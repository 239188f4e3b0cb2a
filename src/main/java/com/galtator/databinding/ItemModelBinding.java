/*
 * Binds an item_model row: a root LinearLayout with a plain TextView and a LineBoxTextView, both
 * found by id. inflate and bind share one path. They build or take a view tree, check for each
 * required child in turn, and construct the binding with its final fields only when every lookup
 * succeeds.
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
import com.galtator.widget.LineBoxTextView;

public final class ItemModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final LineBoxTextView androidVersionText;

  private ItemModelBinding(@NonNull LinearLayout rootView, @NonNull TextView modelName,
      @NonNull LineBoxTextView androidVersionText) {
    this.rootView = rootView;
    this.modelName = modelName;
    this.androidVersionText = androidVersionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params. Attaching happens on the next
    // lines, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.name_view;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      // The field name differs from the id: androidVersionText holds the view with id
      // line_box_view. The assignment fails with ClassCastException if that view is not a
      // LineBoxTextView.
      id = R.id.line_box_view;
      LineBoxTextView androidVersionText = ViewBindings.findChildViewById(rootView, id);
      if (androidVersionText == null) {
        break missingId;
      }

      // Both children are checked before the root is cast, so a missing child is reported ahead of
      // a root that is not a LinearLayout.
      return new ItemModelBinding((LinearLayout) rootView, modelName, androidVersionText);
    }
    // id still holds the lookup that broke out, so the message names exactly one missing view, the
    // earlier of the two if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
