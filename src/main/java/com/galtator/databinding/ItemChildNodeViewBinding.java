/*
 * Wraps the item_child_node_view layout, a ConstraintLayout root with four text views and one
 * Guideline. inflate builds the tree and calls bind. bind looks up node_text_first,
 * node_text_second, node_guideline, node_text_top and node_text_bottom in that order, then stores
 * them as final fields. The Guideline is bound like any other child, so the layout must keep it
 * with its ID or binding fails.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemChildNodeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textBottom;

  private ItemChildNodeViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull Guideline guideline, @NonNull TextView textTop,
      @NonNull TextView textBottom) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.guideline = guideline;
    this.textTop = textTop;
    this.textBottom = textBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildNodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildNodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout parameters but not attached;
    // attachment happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_child_node_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildNodeViewBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is kept so a missing view can be named in the error.
    int id;
    // Each null result breaks to the error path, so a binding is only constructed when all five
    // views, guideline included, are present.
    missingId: {
      id = R.id.node_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.node_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.node_guideline;
      // A Guideline is looked up the same way as the text views. Removing or renaming
      // node_guideline makes bind throw even though the guideline shows nothing on screen.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.node_text_top;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.node_text_bottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemChildNodeViewBinding((ConstraintLayout) rootView, textFirst, textSecond,
          guideline, textTop, textBottom);
    }
    // Since id is reassigned before every lookup, it names the view that failed. A missing
    // node_text_top yields a message with that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
