/*
 * Wraps the item_good_time_v3 layout, exposing its root ConstraintLayout, two nested layouts, a
 * plain TextView and seven LineBoxTextView children as final fields. Both inflate overloads funnel
 * into bind. bind runs nine id lookups in a fixed order, throws on the first one that is absent
 * and otherwise hands every view to the private constructor. The fields are never reassigned, so a
 * binding must be rebuilt if the view tree is replaced.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

public final class ItemGoodTimeV3Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as root, so the two fields are aliases of one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from the cast of the view passed to bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Looked up as a plain LinearLayout, unlike contentLayout, which must be a LinearLayoutCompat; a
   * view of another class under inner_layout fails the generic assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView labelText;

  /**
   * The five-text-field path from title to discount uses the project's LineBoxTextView, so a
   * layout swapping any of these ids to a stock TextView breaks bind.
   */
  @NonNull
  public final LineBoxTextView titleText;

  @NonNull
  public final LineBoxTextView priceText;

  @NonNull
  public final LineBoxTextView originalPriceText;

  @NonNull
  public final LineBoxTextView descText;

  @NonNull
  public final LineBoxTextView tagText;

  @NonNull
  public final LineBoxTextView discountText;

  private ItemGoodTimeV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull LinearLayoutCompat contentLayout,
      @NonNull LinearLayout innerLayout, @NonNull TextView labelText,
      @NonNull LineBoxTextView titleText, @NonNull LineBoxTextView priceText,
      @NonNull LineBoxTextView originalPriceText, @NonNull LineBoxTextView descText,
      @NonNull LineBoxTextView tagText, @NonNull LineBoxTextView discountText) {
    this.rootView = rootView;
    this.root = root;
    this.contentLayout = contentLayout;
    this.innerLayout = innerLayout;
    this.labelText = labelText;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.descText = descText;
    this.tagText = tagText;
    this.discountText = discountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodTimeV3Binding bind(@NonNull View rootView) {
    // The cast comes first, so a non-ConstraintLayout root throws ClassCastException before any
    // child is searched.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      // Nine lookups run in field order; if, say, both label_text and tag_text were absent, the
      // message would name label_text because it is checked third.
      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.title_text;
      LineBoxTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      LineBoxTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      LineBoxTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      LineBoxTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      LineBoxTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      LineBoxTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      return new ItemGoodTimeV3Binding((ConstraintLayout) rootView, root, contentLayout,
          innerLayout, labelText, titleText, priceText, originalPriceText, descText, tagText,
          discountText);
    }
    // Only a break reaches here, leaving id set to the failed lookup; getResourceName gives the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGoodTimeV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodTimeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind always receives the inflated root itself;
    // a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_good_time_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
