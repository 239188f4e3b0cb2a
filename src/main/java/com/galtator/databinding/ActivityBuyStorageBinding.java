/*
 * Builds a holder of direct references to the views of the activity_buy_storage layout, so callers
 * skip repeated id lookups. Either inflate overload creates the view tree and passes its root to
 * bind. bind finds each required child by id and wraps the included title view in its own
 * CommonTitleLayoutBinding. Only then does it call the private constructor, which sets every field
 * once. A missing child stops bind with a NullPointerException naming that id, so a binding that
 * is returned has all ten fields set.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.CloudSpaceUsageView;

public final class ActivityBuyStorageBinding implements ViewBinding {
  /**
   * The inflated top view; bind casts the view it receives to ConstraintLayout, so this is that
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Nested binding for the included title layout, built from the view found under
   * R.id.storage_title_layout rather than holding that view itself.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final CloudSpaceUsageView usageView;

  private ActivityBuyStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton switchButton, @NonNull Button actionButton,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull ConstraintLayout contentLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull CloudSpaceUsageView usageView) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.actionButton = actionButton;
    this.titleBinding = titleBinding;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.usageView = usageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the new root
    // rather than the parent, while a given parent still supplies layout params. Attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buy_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyStorageBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    // Each failed lookup breaks out to the single throw below, with id still holding the failing
    // resource id. Reaching the return means all nine lookups succeeded, and the first missing id
    // in this order is the one reported.
    missingId: {
      id = R.id.switch_button;
      // Searches the views below rootView rather than rootView itself. The result is cast to the
      // declared type, so a view of another class under this id fails with a ClassCastException.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.storage_title_layout;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // The title view is bound at once, so its inner views are resolved before the remaining ids
      // here are checked.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.usage_view;
      CloudSpaceUsageView usageView = ViewBindings.findChildViewById(rootView, id);
      if (usageView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast runs only after every child was found.
      return new ActivityBuyStorageBinding((ConstraintLayout) rootView, switchButton, actionButton,
          binding_titleBinding, contentLayout, refreshLayout, recyclerView, primaryText,
          secondaryText, usageView);
    }
    // Turns the numeric id into its full resource name; a missing usage_view, for example, is
    // reported as com.galtator:id/usage_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
