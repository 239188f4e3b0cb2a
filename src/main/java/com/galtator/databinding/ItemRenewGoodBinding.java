/*
 * Binds the item_renew_good layout, exposing two containers and six text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the children one at a
 * time in a fixed order and stops at the first one it cannot find. The resulting object only holds
 * references to the views and does not fill them.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemRenewGoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final LinearLayoutCompat leftContainer;

  @NonNull
  public final LinearLayoutCompat rightContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView oldPriceView;

  @NonNull
  public final AppCompatTextView tagView;

  @NonNull
  public final AppCompatTextView stockView;

  @NonNull
  public final AppCompatTextView badgeView;

  private ItemRenewGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutView, @NonNull LinearLayoutCompat leftContainer,
      @NonNull LinearLayoutCompat rightContainer, @NonNull TextView titleView,
      @NonNull AppCompatTextView priceView, @NonNull AppCompatTextView oldPriceView,
      @NonNull AppCompatTextView tagView, @NonNull AppCompatTextView stockView,
      @NonNull AppCompatTextView badgeView) {
    this.rootView = rootView;
    this.layoutView = layoutView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleView = titleView;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
    this.tagView = tagView;
    this.stockView = stockView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenewGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenewGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_renew_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenewGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id holds exactly the ID whose
    // view was missing. For example, if the price view is absent, the title lookup has already
    // succeeded and id equals R.id.renew_good_price when the block exits.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check runs.
      ConstraintLayout layoutView = (ConstraintLayout) rootView;

      id = R.id.renew_good_left_container;
      LinearLayoutCompat leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.renew_good_right_container;
      LinearLayoutCompat rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.renew_good_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Lookups run in this order and the first null ends the block, so when several views are
      // absent only the earliest one is reported.
      id = R.id.renew_good_price;
      AppCompatTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.renew_good_old_price;
      AppCompatTextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.renew_good_tag;
      AppCompatTextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.renew_good_stock;
      AppCompatTextView stockView = ViewBindings.findChildViewById(rootView, id);
      if (stockView == null) {
        break missingId;
      }

      id = R.id.renew_good_badge;
      AppCompatTextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, which is what lets every field be marked
      // non-null.
      return new ItemRenewGoodBinding((ConstraintLayout) rootView, layoutView, leftContainer,
          rightContainer, titleView, priceView, oldPriceView, tagView, stockView, badgeView);
    }
    // getResourceName resolves the stored ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
