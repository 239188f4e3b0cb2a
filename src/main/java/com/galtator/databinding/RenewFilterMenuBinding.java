/*
 * Wraps a layout rooted at a ScrollView whose single required child is a LinearLayout list
 * container. inflate builds the tree and calls bind, which finds the container by ID and throws
 * with its resource name if it is absent.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class RenewFilterMenuBinding implements ViewBinding {
  @NonNull public final ScrollView rootView;

  @NonNull public final LinearLayout listContainer;

  private RenewFilterMenuBinding(@NonNull final ScrollView rootView,
      @NonNull final LinearLayout listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewFilterMenuBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewFilterMenuBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false keeps parent only as a source of layout params; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.z6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewFilterMenuBinding bind(@NonNull final View rootView) {
    // With one required view there is no labeled block; the single check fails fast on this ID.
    final int id = R.id.s8;
    final LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
    if (listContainer == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root passed in is not a ScrollView.
    return new RenewFilterMenuBinding((ScrollView) rootView, listContainer);
  }
}
