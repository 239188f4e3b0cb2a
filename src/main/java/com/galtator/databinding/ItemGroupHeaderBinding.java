/*
 * Wraps the item_group_header layout, exposing one TextView under a ConstraintLayout root. Both
 * inflate overloads pass the new view to bind. bind looks up header_text, throws with its resource
 * name if it is absent, and otherwise builds the binding.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemGroupHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; cast from the bound view only after header_text is found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass placed under header_text is accepted.
   */
  @NonNull
  public final TextView headerText;

  private ItemGroupHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the child view when it is missing.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a wrong root type throws ClassCastException
      // only when header_text exists.
      return new ItemGroupHeaderBinding((ConstraintLayout) rootView, headerText);
    }
    // id can only be header_text here, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added manually when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
