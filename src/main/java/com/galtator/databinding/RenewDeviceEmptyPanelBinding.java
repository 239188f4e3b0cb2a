/*
 * Wraps one inflated panel layout, rooted at a ScrollView, in an object holding typed references
 * to a title, a list container, two buttons and a nested binding for an included item. The inflate
 * overloads build the view tree and then hand it to bind. bind looks up each required child by ID,
 * in a fixed order, and either returns a filled instance or throws naming the first ID it could
 * not find. All fields are final and set once in the private constructor, so instances come only
 * from inflate or bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class RenewDeviceEmptyPanelBinding implements ViewBinding {
  @NonNull public final ScrollView rootView;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout listContainer;

  @NonNull public final AppCompatButton primaryButton;

  @NonNull public final AppCompatButton secondaryButton;

  @NonNull public final ItemRenewEmptyBinding emptyItem;

  private RenewDeviceEmptyPanelBinding(@NonNull final ScrollView rootView,
      @NonNull final TextView titleText, @NonNull final LinearLayout listContainer,
      @NonNull final AppCompatButton primaryButton,
      @NonNull final AppCompatButton secondaryButton,
      @NonNull final ItemRenewEmptyBinding emptyItem) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.listContainer = listContainer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.emptyItem = emptyItem;
  }

  /**
   * Returns the ScrollView that bind cast from its argument; this root, not a child, is what a
   * caller adds to a container after inflating detached.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewDeviceEmptyPanelBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewDeviceEmptyPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only to build layout params and does not
    // add the view; attaching is done by hand below, and needs a non-null parent when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.y6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewDeviceEmptyPanelBinding bind(@NonNull final View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is set just before each lookup, so a break leaves it holding the failing ID; if l7 is
    // found but Qj is not, the message names Qj and the later IDs are never checked.
    missingId: {
      id = R.id.l7;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Qj;
      final LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.yn;
      final AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.Ir;
      final AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.qL;
      final View emptyItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyItem == null) {
        break missingId;
      }
      // The included view is found as a plain View and passed to ItemRenewEmptyBinding.bind, whose
      // result becomes the emptyItem field.
      final ItemRenewEmptyBinding binding_emptyItem = ItemRenewEmptyBinding.bind(emptyItem);

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new RenewDeviceEmptyPanelBinding((ScrollView) rootView, titleText, listContainer,
          primaryButton, secondaryButton, binding_emptyItem);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
