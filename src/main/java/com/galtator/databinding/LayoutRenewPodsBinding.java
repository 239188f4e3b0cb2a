/*
 * Binds the renew-pods layout, which has one looked-up child, a message TextView, and a
 * ConstraintLayout root exposed both as rootView and as layoutContainer. inflate loads
 * R.layout.layout_renew_pods and delegates to bind.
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

public final class LayoutRenewPodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout layoutContainer;

  private LayoutRenewPodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull ConstraintLayout layoutContainer) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenewPodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenewPodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; attaching happens only through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_renew_pods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenewPodsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break path is taken only when renew_pods_message is absent, and
    // the message names that id.
    missingId: {
      id = R.id.renew_pods_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // layoutContainer is the root cast again, not a found child, so it always equals rootView
      // and cannot be missing.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      return new LayoutRenewPodsBinding((ConstraintLayout) rootView, messageText,
          layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
