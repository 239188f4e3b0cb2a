/*
 * Binds layout D2, a FrameLayout root holding a LinearLayout and a TextView. Both inflate
 * overloads build the tree and pass it to bind, which finds the content view and then the title,
 * and returns a binding only if both exist. When one is absent, bind throws an exception naming
 * that view's resource id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemBatchSectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The nested LinearLayout found by id, distinct from the FrameLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  private ItemBatchSectionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the FrameLayout root gets no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater returns the FrameLayout itself, which bind later
    // casts.
    View root = inflater.inflate(R.layout.D2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if R.id.Tq is found but R.id.Uq is not, the block exits with
    // id equal to R.id.Uq and the message names the title.
    missingId: {
      id = R.id.Tq;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.Uq;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to FrameLayout is unchecked by the missing-id logic, so a D2 with a different
      // root type throws ClassCastException here instead.
      return new ItemBatchSectionBinding((FrameLayout) rootView, content, title);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
