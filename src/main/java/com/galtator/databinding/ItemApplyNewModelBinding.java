/*
 * Gives typed access to an EditText and an ImageView inside the ConstraintLayout root of layout
 * y2. Inflation and binding share one path: inflate builds the tree, optionally adds it to a
 * parent, then hands it to bind. bind looks up the input before the delete button and stops at the
 * first one not found.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Binds the input field and deleteButton of layout y2. Both are required; bind throws rather than return a
 * binding with null fields.
 */
public final class ItemApplyNewModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView deleteButton;

  private ItemApplyNewModelBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.input = input;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyNewModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyNewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the root is added exactly
    // once, by the addView below.
    View root = inflater.inflate(R.layout.y2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyNewModelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing,
    // for example R.id.rc when the input exists but the delete button does not.
    missingId: {
      id = R.id.K7;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.rc;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a y2 whose top view is not a ConstraintLayout fails
      // here with ClassCastException after both children were found.
      return new ItemApplyNewModelBinding((ConstraintLayout) rootView, input, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
