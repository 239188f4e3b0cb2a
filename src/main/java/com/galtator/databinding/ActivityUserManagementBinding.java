/*
 * Binds R.layout.activity_user_management, holding an empty-state RelativeLayout, an included
 * title layout bound through CommonTitleLayoutBinding, a user RecyclerView and a logout TextView
 * under a ConstraintLayout root. bind resolves these four ids in order and throws on the first one
 * it cannot find, so a returned binding has every field set. The empty layout and the list are
 * separate views, and nothing here sets their visibility.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * All fields are final and filled once by the private constructor, and bind is its only caller.
 */
public final class ActivityUserManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final TextView logout;

  private ActivityUserManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull CommonTitleLayoutBinding titleLayout,
      @NonNull RecyclerView userRecyclerView, @NonNull TextView logout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.titleLayout = titleLayout;
    this.userRecyclerView = userRecyclerView;
    this.logout = logout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; the root is added to it
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // This lookup runs first, so if both the empty layout and the title are missing, the
      // exception names the empty_layout resource.
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.user_management_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding before the list and logout lookups run.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_management_logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }


      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityUserManagementBinding((ConstraintLayout) rootView, emptyLayout,
          binding_titleLayout, userRecyclerView, logout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
