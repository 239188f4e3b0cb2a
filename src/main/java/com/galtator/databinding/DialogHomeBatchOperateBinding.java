/*
 * Binds dialog_home_batch_operate: a ConstraintLayout root holding three TextViews, an inner
 * ConstraintLayout, a RecyclerView and a FrameLayout, each found by a batch_* id. Callers get a
 * binding from inflate or bind; both end in bind, which resolves the six children in declaration
 * order and builds the object only if each is found. Because the fields are final, the references
 * stay fixed to the views found at bind time.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogHomeBatchOperateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * This class sets no adapter or layout manager on the list; callers configure it after binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView actionText;

  /**
   * Private, so instances exist only through bind, with all six children verified non-null.
   */
  private DialogHomeBatchOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ConstraintLayout infoLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyView,
      @NonNull FrameLayout footerFrame, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.footerFrame = footerFrame;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeBatchOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeBatchOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the layout root; the parent only supplies layout params,
    // and attaching happens in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_batch_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeBatchOperateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Checks run in field order, so if batch_list and batch_footer are both missing, the break at
    // batch_list leaves id on it and the message names batch_list.
    missingId: {
      id = R.id.batch_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.batch_info;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.batch_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.batch_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.batch_footer;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.batch_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new DialogHomeBatchOperateBinding((ConstraintLayout) rootView, titleText, infoLayout,
          recyclerView, emptyView, footerFrame, actionText);
    }
    // The resource name gives a readable id in the exception instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
