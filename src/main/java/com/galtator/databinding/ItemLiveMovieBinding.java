/*
 * Binds a ConstraintLayout movie card to eight required children and two extra views. bind checks
 * the required children by id in a fixed order and throws, naming the first missing one. The
 * constructor separately looks up playButton and progressBar from the root by fixed ids. Both
 * inflate overloads end in bind, so every path to an instance goes through the same checks.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemLiveMovieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  /**
   * Not among the constructor parameters. This field is filled inside the constructor by its own
   * lookup, not by bind.
   */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar progressBar;

  private ItemLiveMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout tagLayout, @NonNull TextView titleText, @NonNull ImageView coverImage,
      @NonNull TextView ratingText, @NonNull TextView viewCountText,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView timeText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.ratingText = ratingText;
    this.viewCountText = viewCountText;
    this.infoLayout = infoLayout;
    this.timeText = timeText;
    this.statusText = statusText;
    // These two lookups run after bind's checks and are not checked themselves. A layout without
    // play_button or progress_bar still produces a binding, and these fields then hold whatever
    // findChildViewById returns.
    this.playButton = ViewBindings.findChildViewById(rootView, R.id.play_button);
    this.progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the card root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card root. The parent, if any, contributes only
    // layout params unless attachToParent adds the card below.
    View root = inflater.inflate(R.layout.n4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMovieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Eight required ids are tried in order, each assigned to id before its lookup. If the first
      // three are found but o8 is missing, the exception reports R.id.o8 and the remaining four
      // are never searched.
      id = R.id.armdevice_h;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.Q5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m8;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.o8;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.q8;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      id = R.id.On;
      // A nested ConstraintLayout is looked up here like the others. A view with this id of
      // another class fails at this assignment with ClassCastException.
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.hs;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.ps;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Only the eight checked children are passed. The constructor then adds the two extra
      // lookups, and the root must be a ConstraintLayout for the cast to succeed.
      return new ItemLiveMovieBinding((ConstraintLayout) rootView, tagLayout, titleText, coverImage,
          ratingText, viewCountText, infoLayout, timeText, statusText);
    }
    // The reported name comes from the id of the required lookup that failed, never from
    // play_button or progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
