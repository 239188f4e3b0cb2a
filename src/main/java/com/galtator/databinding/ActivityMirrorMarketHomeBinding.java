/*
 * Binds the inflated activity_mirror_market_home layout to typed fields, so callers reach its 24
 * required child views without calling findViewById themselves. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up every child by id in a fixed order and throws
 * at the first one it cannot find. Otherwise it hands the root and all children to the private
 * constructor. The finished object holds only final references, so it keeps pointing at the views
 * that existed when bind ran.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galtator.R;

/**
 * Instances come only from bind, because the constructor is private. Once construction succeeds,
 * every field is final and non-null.
 */
public final class ActivityMirrorMarketHomeBinding implements ViewBinding {
  /**
   * Holds the same object that bind received as rootView, cast to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout filterBar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final AppCompatImageView imageSearch;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView btnApplyCustom;

  @NonNull
  public final TextView btnDeveloper;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView tvStatusFilter;

  @NonNull
  public final TextView tvVersionFilter;

  /**
   * Performs no null checks of its own. It relies on bind having rejected every missing view
   * before calling it.
   */
  private ActivityMirrorMarketHomeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout searchContainer, @NonNull CardView searchCard,
      @NonNull EditText searchInput, @NonNull LinearLayout filterBar, @NonNull ImageView imageBack,
      @NonNull AppCompatImageView imageSearch, @NonNull ImageView imageBanner,
      @NonNull ConstraintLayout layoutHeader, @NonNull RecyclerView recyclerList,
      @NonNull ImageView imageClose, @NonNull ScrollView scrollContent, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout layoutEmpty, @NonNull LinearLayout linearBottom,
      @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textCount,
      @NonNull TextView textPrice, @NonNull TextView textAction, @NonNull TextView btnApplyCustom, @NonNull TextView btnDeveloper, @NonNull ImageView btnMore, @NonNull TextView tvStatusFilter, @NonNull TextView tvVersionFilter) {
    this.rootLayout = rootLayout;
    this.searchContainer = searchContainer;
    this.searchCard = searchCard;
    this.searchInput = searchInput;
    this.filterBar = filterBar;
    this.imageBack = imageBack;
    this.imageSearch = imageSearch;
    this.imageBanner = imageBanner;
    this.layoutHeader = layoutHeader;
    this.recyclerList = recyclerList;
    this.imageClose = imageClose;
    this.scrollContent = scrollContent;
    this.tabLayout = tabLayout;
    this.layoutEmpty = layoutEmpty;
    this.linearBottom = linearBottom;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textCount = textCount;
    this.textPrice = textPrice;
    this.textAction = textAction;
    this.btnApplyCustom = btnApplyCustom;
    this.btnDeveloper = btnDeveloper;
    this.btnMore = btnMore;
    this.tvStatusFilter = tvStatusFilter;
    this.tvVersionFilter = tvVersionFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMirrorMarketHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMirrorMarketHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Passing false keeps the inflater from attaching the root, because attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_mirror_market_home, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // Attachment happens before bind, so the root stays added to parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMirrorMarketHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path after it.
    // Because id is reassigned before each lookup, it holds exactly the id that failed when the
    // block is left.
    missingId: {
      // Lookup order decides which id is reported. For example, if both search_card and
      // tv_version_filter are absent, the block is left at the second check and only search_card
      // is named, because the later lookups never run.
      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_search;
      // The lookup is generic, so the type check happens at this assignment. A view that is
      // present under image_search but is not an AppCompatImageView fails with ClassCastException
      // rather than taking the missing-view path.
      AppCompatImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout comes from the Material Components library. Like every other field here, it must
      // be present in the layout for bind to succeed.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }
      // The btn names here are bound as TextView, except btn_more, which is bound as ImageView.
      // Each declared type must match the layout, or the cast fails at assignment.
      id = R.id.btn_apply_custom;
      TextView btnApplyCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCustom == null) {
        break missingId;
      }

      id = R.id.btn_developer;
      TextView btnDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (btnDeveloper == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tv_status_filter;
      TextView tvStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusFilter == null) {
        break missingId;
      }

      id = R.id.tv_version_filter;
      TextView tvVersionFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionFilter == null) {
        break missingId;
      }


      // Reached only after all 24 lookups succeed. The cast of rootView is not checked before this
      // point, so a root of the wrong type passes every lookup and fails only here.
      return new ActivityMirrorMarketHomeBinding((ConstraintLayout) rootView, searchContainer,
          searchCard, searchInput, filterBar, imageBack, imageSearch, imageBanner, layoutHeader,
          recyclerList, imageClose, scrollContent, tabLayout, layoutEmpty, linearBottom, textTitle,
          textSubtitle, textCount, textPrice, textAction, btnApplyCustom, btnDeveloper, btnMore, tvStatusFilter, tvVersionFilter);
    }
    // Turns the numeric id into its resource name in the package:type/entry form. The message then
    // names the absent child instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
