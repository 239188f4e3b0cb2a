/*
 * Binds the layout R.layout.armdevice_av, whose root is a ConstraintLayout holding a title child
 * and one RecyclerView. inflate inflates the layout and hands it to bind, which requires both
 * children and either builds the binding or throws with the missing id's resource name.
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

public final class ActivityGrantHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityGrantHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.titleBinding = titleBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGrantHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrantHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the root and not the parent is what bind
    // receives. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.armdevice_av, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrantHistoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The title is looked up under R.id.L3 and only then wrapped as a nested binding. If it is
      // absent, the RecyclerView is never checked.
      id = R.id.L3;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.Yp;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other type fails here
      // with ClassCastException.
      return new ActivityGrantHistoryBinding((ConstraintLayout) rootView, binding_titleBinding,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
