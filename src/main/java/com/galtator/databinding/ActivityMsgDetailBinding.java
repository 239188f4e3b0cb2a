/*
 * Binds the activity_msg_detail layout: a refresh container, a list, and an included title
 * section. The title section is wrapped in its own CommonTitleLayoutBinding rather than stored as
 * a raw view. inflate builds the tree and hands its root to bind. bind either returns a fully
 * populated binding or throws naming the first absent id.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;

public final class ActivityMsgDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds a nested binding for the included title section, built by CommonTitleLayoutBinding.bind
   * from the view found under title_layout.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerDetail;

  private ActivityMsgDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerDetail) {
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerDetail = recyclerDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.title_layout;
      // Kept as a plain View because it is only handed on to the nested binding, which does its
      // own typed lookups inside it.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. If
      // that call throws, the exception passes through unchanged.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_messages;
      RecyclerView recyclerDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetail == null) {
        break missingId;
      }

      // All three lookups succeeded here. The root must be a ConstraintLayout for this cast to
      // pass.
      return new ActivityMsgDetailBinding((ConstraintLayout) rootView, binding_titleLayout,
          refreshLayout, recyclerDetail);
    }
    // Reports the failing id by resource name in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
