package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * The order review of the verification sheet (R.layout.view_verification_review): the field rows,
 * the status line and the back and confirm buttons.
 */
public final class ViewVerificationReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button confirmButton;

  private ViewVerificationReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView actionText, @NonNull LinearLayout fieldsContainer,
      @NonNull TextView statusText, @NonNull Button backButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.fieldsContainer = fieldsContainer;
    this.statusText = statusText;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerificationReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_verification_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerificationReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.review_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.review_fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.review_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.review_back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.review_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new ViewVerificationReviewBinding((NestedScrollView) rootView, actionText,
          fieldsContainer, statusText, backButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
