/*
 * Wraps the item_good_time_monthly layout so callers reach its root ConstraintLayout, a
 * LinearLayoutCompat and six AppCompatTextViews through typed fields instead of repeated lookups.
 * Both inflate overloads pass a freshly inflated view to bind. bind looks up each child by id,
 * stops at the first one that is absent and throws with that id's resource name; otherwise it
 * builds the binding through the private constructor. Each field is assigned once there and never
 * changes, so a binding stays tied to the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemGoodTimeMonthlyBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; bind passes this same object again as root,
   * so both fields point at one layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast at the start of bind rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView tagText;

  private ItemGoodTimeMonthlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView unitText, @NonNull AppCompatTextView originalPriceText,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.root = root;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.unitText = unitText;
    this.originalPriceText = originalPriceText;
    this.descText = descText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodTimeMonthlyBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a layout whose top view is not a ConstraintLayout fails
    // with ClassCastException rather than the missing-view message.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      // Ids are checked in field order, so when several views are absent the exception names the
      // earliest one, for example content_layout ahead of title_text.
      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      AppCompatTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemGoodTimeMonthlyBinding((ConstraintLayout) rootView, root, contentLayout,
          titleText, priceText, unitText, originalPriceText, descText, tagText);
    }
    // Reached only by a break, with id still holding the lookup that failed; the numeric id is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGoodTimeMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodTimeMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; the view is added
    // below instead, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_good_time_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
