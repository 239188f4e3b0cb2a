/*
 * Wraps the item_change_region_progress layout: a CardView root holding a LinearLayout and five
 * text views. The inflate overloads produce the tree and pass it to bind. bind resolves all six
 * children in a fixed order and builds the binding only when each one is present. The views are
 * exposed as final fields, so each binding stays tied to one inflated tree.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemChangeRegionProgressBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  private ItemChangeRegionProgressBinding(@NonNull CardView rootView, @NonNull LinearLayout layout,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth) {
    this.rootView = rootView;
    this.layout = layout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeRegionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeRegionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is handled below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_change_region_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeRegionProgressBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is kept so a missing view can be named in the error.
    int id;
    // Six lookups run in sequence, and any miss jumps to the error path. If progress_text_fourth
    // is absent, for example, progress_text_fifth is never searched.
    missingId: {
      id = R.id.progress_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // The second text field is found by region_text rather than a progress_ ID. Renaming that ID
      // in this layout changes which view is bound here, or causes the error below if the ID
      // disappears.
      id = R.id.region_text;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.progress_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.progress_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.progress_text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; getRoot returns it with that type.
      return new ItemChangeRegionProgressBinding((CardView) rootView, layout, textFirst, textSecond,
          textThird, textFourth, textFifth);
    }
    // id holds the last ID tried, which is the one that was not found, so the message points at
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
