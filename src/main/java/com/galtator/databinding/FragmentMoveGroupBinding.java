/*
 * Binds the fragment_move_group layout: a RecyclerView and a title area whose own views are
 * wrapped by a nested CommonTitleLayoutBinding. The inflate overloads lead to bind, which finds
 * both views by id and throws naming the first one missing; otherwise it passes them to the
 * private constructor.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class FragmentMoveGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding built from the title view, so the title's children are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  private FragmentMoveGroupBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_move_group, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoveGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the view that is missing.
    int id;
    missingId: {
      id = R.id.move_group_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.move_group_title_layout;
      // Looked up as a plain View because only the binding wrapped around it is kept.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets an existing view; nothing
      // here catches a failure inside it.
      CommonTitleLayoutBinding titleLayout = CommonTitleLayoutBinding.bind(titleView);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentMoveGroupBinding((ConstraintLayout) rootView, recyclerView, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names whichever of the two ids failed first; for example, a missing recycler
    // view means the title lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
