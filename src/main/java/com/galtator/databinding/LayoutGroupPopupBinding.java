/*
 * Holds typed references to the views of the group popup layout, so callers reach its title row,
 * title text, content area, footer and list without repeated view searches. Instances come only
 * from bind. Both inflate overloads call bind after inflating R.layout.layout_group_popup, and
 * bind resolves five children by id and casts the root to ConstraintLayout. Every field is final
 * and set once in the private constructor, so a binding always refers to the view tree it was
 * built from.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class LayoutGroupPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final RecyclerView listView;

  private LayoutGroupPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat titleLayout, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayoutCompat footerLayout, @NonNull LinearLayoutCompat contentLayout,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and because attachToParent
    // is false addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false so the call returns the inflated root rather than the parent.
    // Attaching is done below, and that path needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_group_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor with id still holding the id
    // that was not found. For example, a missing group_popup_footer_layout stops at the third
    // check, and its name is the one reported.
    missingId: {
      id = R.id.group_popup_title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.group_popup_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.group_popup_footer_layout;
      LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.group_popup_content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.group_popup_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new LayoutGroupPopupBinding((ConstraintLayout) rootView, titleLayout, titleText,
          footerLayout, contentLayout, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
