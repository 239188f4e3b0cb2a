/*
 * Gives typed access to the twelve child views of the my_image_item layout under a
 * ConstraintLayout root: one image, one flexbox container and ten text views. Both inflate methods
 * create the layout and pass its root to bind, and bind can also be called on an existing view.
 * bind looks each child up by id in a fixed order and builds the object only if all are found;
 * otherwise it throws, naming the first missing id. The fields are final and set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from.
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

import com.google.android.flexbox.FlexboxLayout;
import com.galtator.R;

public final class MyImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView labelView;

  /**
   * FlexboxLayout comes from com.google.android.flexbox rather than the platform, and the view
   * under image_item_tags must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView stockView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView dateView;

  private MyImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionView,
      @NonNull TextView labelView, @NonNull FlexboxLayout tagsLayout, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView,
      @NonNull TextView priceView, @NonNull TextView stockView, @NonNull TextView ratingView,
      @NonNull TextView countView, @NonNull TextView dateView) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.labelView = labelView;
    this.tagsLayout = tagsLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.priceView = priceView;
    this.stockView = stockView;
    this.ratingView = ratingView;
    this.countView = countView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form, so the root's XML layout params are not resolved against any
    // parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root itself; the parent only
    // supplies layout params, and addView runs afterwards only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block the code below
    // resolves exactly the id that failed; with all twelve views present, the return inside the
    // block runs and the throw is never reached.
    missingId: {
      id = R.id.image_item_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.image_item_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.image_item_tags;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.image_item_image;
      // The lookup is generic, so the type of the receiving variable decides the expected class; a
      // view of another class under image_item_image makes this assignment throw
      // ClassCastException instead of breaking out with the missing-id message.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_item_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image_item_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.image_item_detail;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.image_item_price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.image_item_stock;
      TextView stockView = ViewBindings.findChildViewById(rootView, id);
      if (stockView == null) {
        break missingId;
      }

      id = R.id.image_item_rating;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.image_item_count;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.image_item_date;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      return new MyImageItemBinding((ConstraintLayout) rootView, captionView, labelView, tagsLayout,
          imageView, titleView, subtitleView, detailView, priceView, stockView, ratingView,
          countView, dateView);
    }
    // getResourceName gives a package:type/entry string, e.g. one ending in :id/image_item_date
    // when only the last lookup failed, so the message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
