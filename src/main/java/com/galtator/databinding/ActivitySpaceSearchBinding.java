/*
 * Binds the views of R.layout.activity_space_search into one object whose fields hold a search
 * box, its clear icon, a history layout, a result list, a text view and a back icon. Both inflate
 * overloads end in bind, which looks up each child by id and either returns a binding with every
 * field set or throws, so no field is ever left null. Callers use getRoot as the screen's content
 * and reach the children through the public fields.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * All fields are final and set once by the private constructor, and bind is the only caller of
 * that constructor.
 */
public final class ActivitySpaceSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView ivBack;

  private ActivitySpaceSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText searchEditText, @NonNull ImageView clearImage,
      @NonNull LinearLayout historyLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.clearImage = clearImage;
    this.historyLayout = historyLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root against
    // it. Attaching is left to the explicit addView below, so the returned root sits in the parent
    // exactly when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_space_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_edit_text;
      // findChildViewById returns null rather than throwing when the id is absent under rootView,
      // and that null drives the break below.
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySpaceSearchBinding((RelativeLayout) rootView, searchEditText, clearImage,
          historyLayout, recyclerView, textView, ivBack);
    }
    // Turns the numeric id left by the block into its resource name, so the exception message
    // names whichever of the six lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
