/*
 * Wraps one inflated activity_clone_select layout and keeps a typed reference to the root and to
 * fifteen named child views, so callers reach views through fields instead of repeated lookups.
 * Both inflate overloads lead into bind. bind resolves every child ID in a fixed order and only
 * then calls the private constructor, so an instance exists only when every view was found. The
 * fields are final and set once, so a binding always reflects the view tree it was built from.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityCloneSelectBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Looked up through R.id.input_edit. Several fields have names unlike their IDs: moreButton
   * comes from action_image, listLayout from content_layout and emptyLayout from secondary_layout.
   * Search by ID when tracing a field back to the layout.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView cloneList;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final TextView hintText;

  private ActivityCloneSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout toolbarLayout, @NonNull EditText searchInput,
      @NonNull ImageView clearButton, @NonNull AppCompatImageView backButton,
      @NonNull ImageView moreButton, @NonNull ConstraintLayout listLayout,
      @NonNull ConstraintLayout emptyLayout, @NonNull LinearLayout bottomLayout,
      @NonNull RecyclerView cloneList, @NonNull ConstraintLayout bodyLayout,
      @NonNull TextView titleText, @NonNull AppCompatTextView confirmText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.headerLayout = headerLayout;
    this.toolbarLayout = toolbarLayout;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.backButton = backButton;
    this.moreButton = moreButton;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.bottomLayout = bottomLayout;
    this.cloneList = cloneList;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, which is the inflated view itself and suitable for
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityCloneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Passing parent only lets the root's layout params be
    // generated for that container. Attaching by hand below keeps the return value the inflated
    // root, because inflating with attachToRoot true would return the parent, and bind must
    // receive the root.
    View root = inflater.inflate(R.layout.activity_clone_select, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloneSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks straight out of the labelled block to the error path, while id
    // still holds the ID being checked. Reaching the return means all fifteen lookups succeeded.
    missingId: {
      id = R.id.card_main;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.secondary_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView cloneList = ViewBindings.findChildViewById(rootView, id);
      if (cloneList == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ActivityCloneSelectBinding((ConstraintLayout) rootView, cardView, headerLayout,
          toolbarLayout, searchInput, clearButton, backButton, moreButton, listLayout, emptyLayout,
          bottomLayout, cloneList, bodyLayout, titleText, confirmText, hintText);
    }
    // Example: card_main and header_layout are present but toolbar_layout is absent. Here id still
    // equals R.id.toolbar_layout, and the message ends with its resource name, id/toolbar_layout.
    // A NullPointerException is thrown rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
