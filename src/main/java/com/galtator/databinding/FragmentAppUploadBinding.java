/*
 * Binds the f_app_upload layout under a ConstraintLayout root: a select-all check box, an included
 * empty-state layout, a progress bar, a RecyclerView and a count text. inflate builds the tree,
 * attaches it only on request, and hands the root to bind. bind looks up the five children in that
 * order and throws a NullPointerException naming the first one absent. The included layout is
 * found as a plain View and wrapped in its own ItemUploadEmpty2Binding, so emptyView exposes that
 * layout's fields rather than a single view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class FragmentAppUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  /**
   * Holds the binding that ItemUploadEmpty2Binding.bind built from the view found under
   * R.id.empty_view, not the view itself.
   */
  @NonNull
  public final ItemUploadEmpty2Binding emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView countText;

  private FragmentAppUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull ItemUploadEmpty2Binding emptyView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.selectAllCheckBox = selectAllCheckBox;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that root stays the layout's own root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.f_app_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUploadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that could not be found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the failed ID. For
    // example, with the check box and empty view present but no progress_bar, id equals
    // R.id.progress_bar.
    missingId: {
      id = R.id.select_all_checkBox;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View because only the include's root is needed here; its children are
      // resolved by ItemUploadEmpty2Binding.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the include's binding is never asked to bind a
      // null view.
      ItemUploadEmpty2Binding binding_emptyView = ItemUploadEmpty2Binding.bind(emptyView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_app_upload;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentAppUploadBinding((ConstraintLayout) rootView, selectAllCheckBox,
          binding_emptyView, progressBar, recyclerView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
