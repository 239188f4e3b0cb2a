/*
 * Wraps a sheet layout rooted at a LinearLayout with title and message text, an included header
 * bound through ViewVmosSheetHeaderBinding, and a confirm button. inflate builds the tree and
 * calls bind, which looks up title, message, header and button in that order. The header is bound
 * as soon as it is found, before the button lookup. Any missing ID ends the search with a
 * NullPointerException that names it.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class SheetPurchaseCreatedBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView messageText;

  @NonNull public final ViewVmosSheetHeaderBinding header;

  @NonNull public final AppCompatButton confirmButton;

  private SheetPurchaseCreatedBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView messageText,
      @NonNull final ViewVmosSheetHeaderBinding header,
      @NonNull final AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.header = header;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPurchaseCreatedBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPurchaseCreatedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false keeps parent only for layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.E6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPurchaseCreatedBinding bind(@NonNull final View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id tracks the current lookup; if the header is found but oM is not, the exception names oM
    // even though the header binding was already built.
    missingId: {
      id = R.id.Gl;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ls;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.Es;
      final View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the confirm button is checked, so whatever ViewVmosSheetHeaderBinding.bind
      // does with the header happens even when this bind later throws for the button.
      final ViewVmosSheetHeaderBinding binding_header = ViewVmosSheetHeaderBinding.bind(header);

      id = R.id.oM;
      final AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SheetPurchaseCreatedBinding((LinearLayout) rootView, titleText, messageText,
          binding_header, confirmButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
