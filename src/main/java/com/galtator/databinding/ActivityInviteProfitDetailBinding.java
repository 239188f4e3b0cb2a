/*
 * Binds the activity_invite_profit_detail layout, a RecyclerView and an included title bar under a
 * ConstraintLayout root. inflate inflates the layout and passes its root to bind. bind finds both
 * views by id, wraps the title view with CommonTitleLayoutBinding.bind and builds the object, or
 * throws NullPointerException naming the first id it could not find.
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

public final class ActivityInviteProfitDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.profitList, not by an id that matches this field name.
   */
  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Looked up by R.id.titleLayout and wrapped as a nested binding.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  private ActivityInviteProfitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull CommonTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteProfitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflate, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_profit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteProfitDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.profitList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityInviteProfitDetailBinding((ConstraintLayout) rootView, recyclerList,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
