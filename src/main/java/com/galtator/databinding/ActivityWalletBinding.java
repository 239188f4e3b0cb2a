package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtator.R;

/**
 * Holds the views of R.layout.activity_wallet. Every field is set only through bind, which throws
 * if any view is absent, so none is null after construction.
 */
public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout walletHeaderLayout;

  @NonNull
  public final CardView walletCard;

  @NonNull
  public final LinearLayout walletCardLayout;

  @NonNull
  public final TextView walletSummaryText;

  @NonNull
  public final Button walletButton;

  @NonNull
  public final CommonTitleLayoutBinding walletTitle;

  @NonNull
  public final View walletDivider;

  @NonNull
  public final LinearLayout walletContentLayout;

  @NonNull
  public final LinearLayout walletTabContainer;

  @NonNull
  public final TextView walletHintText;

  @NonNull
  public final TabLayout walletTabLayout;

  @NonNull
  public final TextView walletFooterText;

  @NonNull
  public final LinearLayout walletFooterLayout;

  @NonNull
  public final LinearLayout walletBottomLayout;

  @NonNull
  public final ViewPager2 walletViewPager;

  /**
   * Private, so every instance comes from bind with all sixteen views already checked.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout walletHeaderLayout, @NonNull CardView walletCard,
      @NonNull LinearLayout walletCardLayout, @NonNull TextView walletSummaryText,
      @NonNull Button walletButton, @NonNull CommonTitleLayoutBinding walletTitle,
      @NonNull View walletDivider, @NonNull LinearLayout walletContentLayout,
      @NonNull LinearLayout walletTabContainer, @NonNull TextView walletHintText,
      @NonNull TabLayout walletTabLayout, @NonNull TextView walletFooterText,
      @NonNull LinearLayout walletFooterLayout, @NonNull LinearLayout walletBottomLayout,
      @NonNull ViewPager2 walletViewPager) {
    this.rootView = rootView;
    this.walletHeaderLayout = walletHeaderLayout;
    this.walletCard = walletCard;
    this.walletCardLayout = walletCardLayout;
    this.walletSummaryText = walletSummaryText;
    this.walletButton = walletButton;
    this.walletTitle = walletTitle;
    this.walletDivider = walletDivider;
    this.walletContentLayout = walletContentLayout;
    this.walletTabContainer = walletTabContainer;
    this.walletHintText = walletHintText;
    this.walletTabLayout = walletTabLayout;
    this.walletFooterText = walletFooterText;
    this.walletFooterLayout = walletFooterLayout;
    this.walletBottomLayout = walletBottomLayout;
    this.walletViewPager = walletViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes are not resolved against any
    // container. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return parent and
    // bind would get the wrong view. Here parent only supplies the root's layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // attachToParent true requires a non-null parent, otherwise this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and id is set before each one. When a lookup yields null, the
    // break leaves id holding that view's id, so the message names the first missing view in this
    // order.
    missingId: {
      id = R.id.wallet_header_layout;
      LinearLayout walletHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletHeaderLayout == null) {
        break missingId;
      }

      id = R.id.wallet_card;
      CardView walletCard = ViewBindings.findChildViewById(rootView, id);
      if (walletCard == null) {
        break missingId;
      }

      id = R.id.wallet_card_layout;
      LinearLayout walletCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletCardLayout == null) {
        break missingId;
      }

      id = R.id.wallet_summary_text;
      TextView walletSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (walletSummaryText == null) {
        break missingId;
      }

      id = R.id.wallet_button;
      Button walletButton = ViewBindings.findChildViewById(rootView, id);
      if (walletButton == null) {
        break missingId;
      }

      id = R.id.wallet_title;
      // Looked up as a plain View because wallet_title is bound as a nested
      // CommonTitleLayoutBinding straight away. Anything that fails there does so before the later
      // views are checked.
      View walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }
      CommonTitleLayoutBinding walletTitleBinding = CommonTitleLayoutBinding.bind(walletTitle);

      id = R.id.wallet_divider;
      View walletDivider = ViewBindings.findChildViewById(rootView, id);
      if (walletDivider == null) {
        break missingId;
      }

      id = R.id.wallet_content_layout;
      LinearLayout walletContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletContentLayout == null) {
        break missingId;
      }

      id = R.id.wallet_tab_container;
      LinearLayout walletTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletTabContainer == null) {
        break missingId;
      }

      id = R.id.wallet_hint_text;
      TextView walletHintText = ViewBindings.findChildViewById(rootView, id);
      if (walletHintText == null) {
        break missingId;
      }

      id = R.id.wallet_tab_layout;
      TabLayout walletTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletTabLayout == null) {
        break missingId;
      }

      id = R.id.wallet_footer_text;
      TextView walletFooterText = ViewBindings.findChildViewById(rootView, id);
      if (walletFooterText == null) {
        break missingId;
      }

      id = R.id.wallet_footer_layout;
      LinearLayout walletFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletFooterLayout == null) {
        break missingId;
      }

      id = R.id.wallet_bottom_layout;
      LinearLayout walletBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletBottomLayout == null) {
        break missingId;
      }

      id = R.id.wallet_view_pager;
      ViewPager2 walletViewPager = ViewBindings.findChildViewById(rootView, id);
      if (walletViewPager == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded. A root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new ActivityWalletBinding((ConstraintLayout) rootView, walletHeaderLayout, walletCard,
          walletCardLayout, walletSummaryText, walletButton, walletTitleBinding, walletDivider,
          walletContentLayout, walletTabContainer, walletHintText, walletTabLayout,
          walletFooterText, walletFooterLayout, walletBottomLayout, walletViewPager);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
