/*
 * Holds typed references to the views of the activity_immediate_feedback layout, built either by
 * inflate or by bind on an existing root. bind resolves five required children in order, wraps the
 * one with id emptyBinding in its own ItemUploadEmpty2Binding, and throws an error naming the
 * first absent id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityImmediateFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding of an included layout, whose root is the child with id emptyBinding.
   */
  @NonNull
  public final ItemUploadEmpty2Binding emptyBinding;

  /**
   * Field names differ from the layout ids: imageView comes from feedbackImageView, and
   * recyclerView comes from feedbackRecyclerView.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  private ActivityImmediateFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemUploadEmpty2Binding emptyBinding, @NonNull AppCompatImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.emptyBinding = emptyBinding;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmediateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmediateFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the layout params come from the parent
    // while bind still receives the layout root. The parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_immediate_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmediateFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.emptyBinding;
      View emptyBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyBinding == null) {
        break missingId;
      }
      // Runs only after the null check. The included view is first fetched as a plain View and
      // then handed to that binding's bind.
      ItemUploadEmpty2Binding emptyBinding2 = ItemUploadEmpty2Binding.bind(emptyBinding);

      id = R.id.feedbackImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.feedbackRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise it throws ClassCastException after all
      // lookups succeed.
      return new ActivityImmediateFeedbackBinding((ConstraintLayout) rootView, emptyBinding2,
          imageView, progressBar, recyclerView, textView);
    }
    // Reached only by a break. For example, a missing progress_bar leaves id at R.id.progress_bar,
    // so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
