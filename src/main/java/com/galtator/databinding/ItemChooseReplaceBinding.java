/*
 * Wraps the item_choose_replace layout, a ConstraintLayout root with one image and four texts.
 * inflate builds the tree and passes it to bind. bind uses the root as the layout field, resolves
 * the five children by ID and hands them to the constructor. The local names in bind are one step
 * off from the fields they fill, so the mapping from ID to field is fixed by argument position.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemChooseReplaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  private ItemChooseReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView imageFirst,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageFirst = imageFirst;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the root is attached below, and that step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseReplaceBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // layout is the root itself, so both fields hold the same ConstraintLayout, and a root of
      // any other type throws here before the lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.choose_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      // The local named textSecond is passed as the constructor's textFirst argument. The field
      // textFirst therefore holds choose_text_first, textSecond holds replace_text, textThird
      // holds choose_text_second and textFourth holds choose_text_third.
      id = R.id.choose_text_first;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.replace_text;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.choose_text_second;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.choose_text_third;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // Arguments are matched by position, not by local name, so reordering them changes which
      // view each public field exposes.
      return new ItemChooseReplaceBinding((ConstraintLayout) rootView, layout, imageFirst,
          textSecond, textThird, textFourth, textFifth);
    }
    // id was set just before the failed lookup. A missing replace_text yields a message naming
    // replace_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
