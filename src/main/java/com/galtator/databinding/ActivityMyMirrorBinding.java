/*
 * Wraps the inflated activity_my_mirror layout in an object holding typed references to its root
 * and six required children, including a nested binding for the title area. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated view to bind.
 * Both paths end in bind, which finds every child by id and throws a NullPointerException if any
 * is absent. The fields are set once in the private constructor, so a returned binding never holds
 * a null view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galtator.R;

public final class ActivityMyMirrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not the raw child view but a binding built from it by CommonTitleLayoutBinding.bind,
   * so the title's inner views are reached through this object.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityMyMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatButton button,
      @NonNull TextView textView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.button = button;
    this.textView = textView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater can use parent to build layout
    // parameters while the add happens explicitly below. attachToParent set to true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMirrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead.
      return new ActivityMyMirrorBinding((ConstraintLayout) rootView, binding_titleLayout,
          recyclerView, contentLayout, button, textView, tabLayout);
    }
    // id still holds the last id tried. If, say, the first five children are found and tab_layout
    // is not, the message names tab_layout in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
