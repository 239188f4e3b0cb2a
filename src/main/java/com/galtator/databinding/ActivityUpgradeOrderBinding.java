/*
 * Binds R.layout.activity_upgrade_order, holding an included title layout wrapped in its own
 * CommonTitleLayoutBinding, an upgrade button, two recycler views and six text views under a
 * CoordinatorLayout root. bind looks each one up in a fixed order and stops at the first missing
 * id with a NullPointerException naming it; otherwise it hands all the views to the private
 * constructor. The constructor also fills three alias fields that point at the same objects as
 * titleLayout, upgradeButton and addonRecyclerView, so code using either name works on the same
 * view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityUpgradeOrderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final RecyclerView addonRecyclerView;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  /** Views under the names UpgradeOrderActivity uses. */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  /**
   * Same Button instance as upgradeButton, so a click listener set through one field replaces a
   * listener set through the other.
   */
  @NonNull
  public final Button btnPay;

  /**
   * Same RecyclerView as addonRecyclerView, not planRecyclerView; setting an adapter through this
   * field changes the add-on list.
   */
  @NonNull
  public final RecyclerView configRecyclerView;

  private ActivityUpgradeOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull Button upgradeButton,
      @NonNull RecyclerView addonRecyclerView, @NonNull RecyclerView planRecyclerView,
      @NonNull TextView priceText, @NonNull TextView discountText, @NonNull TextView totalText,
      @NonNull TextView periodText, @NonNull TextView statusText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.upgradeButton = upgradeButton;
    this.addonRecyclerView = addonRecyclerView;
    this.planRecyclerView = planRecyclerView;
    this.priceText = priceText;
    this.discountText = discountText;
    this.totalText = totalText;
    this.periodText = periodText;
    this.statusText = statusText;
    this.noteText = noteText;
    // Aliases are assigned from the constructor arguments rather than looked up again, so each
    // alias and its original field hold one shared reference.
    this.titleBar = titleLayout;
    this.btnPay = upgradeButton;
    this.configRecyclerView = addonRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; the root is added to the parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upgrade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.upgrade_title_layout;
      // The included title layout is found as a plain View and then handed to
      // CommonTitleLayoutBinding.bind, so the title's own children are resolved from that included
      // root. Any failure that call raises surfaces before the later lookups run.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.addon_recycler_view;
      RecyclerView addonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addonRecyclerView == null) {
        break missingId;
      }

      id = R.id.plan_recycler_view;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root. The nested title binding is passed instead of its raw
      // View, so callers reach the title's children directly.
      return new ActivityUpgradeOrderBinding((CoordinatorLayout) rootView, binding_titleLayout,
          upgradeButton, addonRecyclerView, planRecyclerView, priceText, discountText, totalText,
          periodText, statusText, noteText);
    }
    // For example, if upgrade_button is absent but the title layout is present, id still holds
    // R.id.upgrade_button here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
