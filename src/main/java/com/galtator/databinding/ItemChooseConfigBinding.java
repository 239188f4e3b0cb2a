/*
 * Wraps the item_choose_config layout, a ConstraintLayout root with two images and four texts.
 * inflate passes the tree to bind. bind treats the root itself as the layout field, finds the six
 * children by ID and passes them to the constructor. The constructor also fills three extra fields
 * that point at views already bound. Those fields give other code a second name for the same
 * objects, so a change made through one name shows through the other.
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

public final class ItemChooseConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  /** Views under the names ChooseConfigProvider uses. */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final TextView tvBadge;

  /**
   * The constructor takes eight views. The last three fields are not parameters but copies of
   * earlier ones, so ivLogo and imageFirst are the same object, selectedView is imageSecond, and
   * tvBadge is textSecond.
   */
  private ItemChooseConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.ivLogo = imageFirst;
    this.selectedView = imageSecond;
    this.tvBadge = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseConfigBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The layout field is the root itself, not a looked-up child, so rootView and layout refer
      // to the same view. The cast also means a non-ConstraintLayout root throws
      // ClassCastException before any lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.choose_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.config_image;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.config_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // textSecond, and with it tvBadge, comes from choose_text_first, while textFirst comes from
      // config_text. The field numbering does not follow the ID names.
      id = R.id.choose_text_first;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.choose_text_second;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.choose_text_third;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      return new ItemChooseConfigBinding((ConstraintLayout) rootView, layout, imageFirst,
          imageSecond, textFirst, textSecond, textThird, textFourth);
    }
    // Only reached after a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
