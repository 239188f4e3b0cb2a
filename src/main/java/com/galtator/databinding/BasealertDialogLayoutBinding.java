/*
 * Wraps the alert dialog layout. inflate builds R.layout.basealert_dialog_layout, and bind finds a
 * message TextView and two LinearLayouts by id, storing them in final fields with the ScrollView
 * root. Instances come only from bind via the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class BasealertDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Bound to R.id.alertMessageText rather than an id named messageText, so layout edits must keep
   * that id.
   */
  @NonNull
  public final TextView messageText;

  private BasealertDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout footerLayout,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.footerLayout = footerLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasealertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasealertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the root rather than parent, while
    // parent still supplies layout params. When attachToParent is true, addView is called on
    // parent, so it must be non-null.
    View root = inflater.inflate(R.layout.basealert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasealertDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run alertMessageText, buttonLayout, footerLayout. id tracks the current lookup, so a
    // break reports the first absent view and skips the rest.
    missingId: {
      id = R.id.alertMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new BasealertDialogLayoutBinding((ScrollView) rootView, buttonLayout, footerLayout,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
