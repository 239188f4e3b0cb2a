/*
 * Binds the activity_msg_center layout to typed fields for its root and six required children, one
 * of which comes from the SmartRefreshLayout library. inflate builds the tree and passes the root
 * to bind. bind looks up the children one after another and either builds the binding or throws
 * with the first missing id. Nothing is stored outside the final fields set by the private
 * constructor.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;

/**
 * Created only through bind, because the constructor is private. Each field is fixed at
 * construction.
 */
public final class ActivityMsgCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageIconOne;

  @NonNull
  public final ImageView imageIconTwo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final TextView textEmpty;

  /**
   * Receives views that bind has already checked for null, so it only stores them.
   */
  private ActivityMsgCenterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageIconOne,
      @NonNull ImageView imageIconTwo, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerMessages, @NonNull TextView textEmpty) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.imageIconOne = imageIconOne;
    this.imageIconTwo = imageIconTwo;
    this.refreshLayout = refreshLayout;
    this.recyclerMessages = recyclerMessages;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params. The
    // attach step below then adds it by hand, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // id is overwritten before each lookup. After a break it therefore identifies the lookup that
    // failed, and the first absent id in this order is the one reported.
    missingId: {
      id = R.id.title_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageIconOne = ViewBindings.findChildViewById(rootView, id);
      if (imageIconOne == null) {
        break missingId;
      }

      id = R.id.image_icon_two;
      ImageView imageIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageIconTwo == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // SmartRefreshLayout is a third-party container. It is bound like any other view, by id,
      // with the declared type checked at this assignment.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_messages;
      RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessages == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Runs only when every lookup found its view. The root must itself be a ConstraintLayout, or
      // the cast here throws ClassCastException.
      return new ActivityMsgCenterBinding((ConstraintLayout) rootView, containerLayout,
          imageIconOne, imageIconTwo, refreshLayout, recyclerMessages, textEmpty);
    }
    // Produces a package:type/entry name for the failing id, so the NullPointerException message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
