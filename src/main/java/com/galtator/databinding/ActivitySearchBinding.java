/*
 * Binds the views of the activity_search layout to typed, non-null fields, so callers can reach
 * them without repeated id lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up each of the thirteen child ids in a fixed order and only then calls the
 * private constructor. If any lookup fails, bind throws instead of returning, so a constructed
 * instance has every field filled. getRoot returns the same root that bind received.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galtator.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The layout root itself, not a looked-up child; bind casts the view it was given and stores it
   * here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ChipGroup categoryChips;

  @NonNull
  public final ChipGroup sortChips;

  @NonNull
  public final ConstraintLayout resultsLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView emptyText;

  /**
   * Private so that bind is the only creator; bind calls it only after every lookup has succeeded,
   * which is why all fields can be marked non-null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topLayout, @NonNull ChipGroup categoryChips,
      @NonNull ChipGroup sortChips, @NonNull ConstraintLayout resultsLayout,
      @NonNull ConstraintLayout emptyLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView backButton, @NonNull AppCompatImageView clearButton,
      @NonNull AppCompatEditText searchInput, @NonNull ImageView searchIcon,
      @NonNull TextView titleText, @NonNull TextView hintText, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.categoryChips = categoryChips;
    this.sortChips = sortChips;
    this.resultsLayout = resultsLayout;
    this.emptyLayout = emptyLayout;
    this.fragmentContainer = fragmentContainer;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.titleText = titleText;
    this.hintText = hintText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and no parent is used to build its
   * layout params.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // params, and attaching is done below so both paths hand the same root to bind.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw at the end.
    missingId: {
      id = R.id.topLayout;
      // findChildViewById searches below rootView, and its null result is what triggers the break;
      // the lookups run in field order, so the first absent id is the one reported.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.categoryChips;
      ChipGroup categoryChips = ViewBindings.findChildViewById(rootView, id);
      if (categoryChips == null) {
        break missingId;
      }

      id = R.id.sortChips;
      ChipGroup sortChips = ViewBindings.findChildViewById(rootView, id);
      if (sortChips == null) {
        break missingId;
      }

      id = R.id.resultsLayout;
      ConstraintLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than a missing-view error.
      return new ActivitySearchBinding((ConstraintLayout) rootView, topLayout, categoryChips,
          sortChips, resultsLayout, emptyLayout, fragmentContainer, backButton, clearButton,
          searchInput, searchIcon, titleText, hintText, emptyText);
    }
    // Reached only through a break, so id is the id that was not found; for example, if topLayout
    // is present but categoryChips is absent, the message carries the full resource name of
    // categoryChips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
