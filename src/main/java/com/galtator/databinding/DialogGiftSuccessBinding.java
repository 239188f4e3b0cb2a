/*
 * Binds dialog_gift_success to a LinearLayout root and three children, an ImageView and two
 * TextViews, found by id. inflate builds the layout and routes its root through bind, which checks
 * dialog_icon, gift_header and gift_caption in that order. It constructs the binding only when all
 * three exist. A missing child stops the checks and raises a NullPointerException naming that id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogGiftSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView captionText;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private DialogGiftSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView headerText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.headerText = headerText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; attaching happens below, so the inflater always returns the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_gift_success, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break jumps past the return to the throw, leaving id on the failed lookup.
    missingId: {
      id = R.id.dialog_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.gift_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.gift_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogGiftSuccessBinding((LinearLayout) rootView, iconView, headerText,
          captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
