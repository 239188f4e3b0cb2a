package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;
import com.youth.banner.Banner;

/**
 * Holds the root and one typed reference for each required view in layout_home_fragment. bind
 * rejects the layout when any listed id is absent, so every field is non-null once an instance
 * exists.
 */
public final class LayoutHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout firstCardLayout;

  @NonNull
  public final ConstraintLayout secondCardLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ConstraintLayout featureLayoutOne;

  @NonNull
  public final ConstraintLayout featureLayoutTwo;

  @NonNull
  public final ConstraintLayout featureLayoutThree;

  @NonNull
  public final ConstraintLayout featureLayoutFour;

  @NonNull
  public final ConstraintLayout featureLayoutFive;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ConstraintLayout listLayoutOne;

  @NonNull
  public final ConstraintLayout listLayoutTwo;

  @NonNull
  public final ConstraintLayout listLayoutThree;

  @NonNull
  public final ConstraintLayout listLayoutFour;

  /**
   * This field is assigned from the cast root in bind, not from a child lookup, and is identical
   * to rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final Button actionButtonTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelTen;

  /**
   * Private, so bind is the only source of instances. Parameters are stored in the order received,
   * and same-typed positions are not checked against each other, so this list and the call in bind
   * must change together.
   */
  private LayoutHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner, @NonNull Button button,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout firstCardLayout, @NonNull ConstraintLayout secondCardLayout,
      @NonNull TextView summaryText, @NonNull ConstraintLayout featureLayoutOne,
      @NonNull ConstraintLayout featureLayoutTwo, @NonNull ConstraintLayout featureLayoutThree,
      @NonNull ConstraintLayout featureLayoutFour, @NonNull ConstraintLayout featureLayoutFive,
      @NonNull LinearLayout tabContainer, @NonNull ConstraintLayout listLayoutOne,
      @NonNull ConstraintLayout listLayoutTwo, @NonNull ConstraintLayout listLayoutThree,
      @NonNull ConstraintLayout listLayoutFour,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatEditText searchInput,
      @NonNull FrameLayout frameContainer, @NonNull ImageView iconOne,
      @NonNull Button actionButtonTwo, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull TextView labelOne, @NonNull ImageView iconFive,
      @NonNull ImageView iconSix, @NonNull TextView labelTwo, @NonNull ImageView iconSeven,
      @NonNull ImageView iconEight, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RefreshHeader refreshHeader, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondaryRecyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight,
      @NonNull TextView labelNine, @NonNull TextView labelTen) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstCardLayout = firstCardLayout;
    this.secondCardLayout = secondCardLayout;
    this.summaryText = summaryText;
    this.featureLayoutOne = featureLayoutOne;
    this.featureLayoutTwo = featureLayoutTwo;
    this.featureLayoutThree = featureLayoutThree;
    this.featureLayoutFour = featureLayoutFour;
    this.featureLayoutFive = featureLayoutFive;
    this.tabContainer = tabContainer;
    this.listLayoutOne = listLayoutOne;
    this.listLayoutTwo = listLayoutTwo;
    this.listLayoutThree = listLayoutThree;
    this.listLayoutFour = listLayoutFour;
    this.coordinatorLayout = coordinatorLayout;
    this.searchInput = searchInput;
    this.frameContainer = frameContainer;
    this.iconOne = iconOne;
    this.actionButtonTwo = actionButtonTwo;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.labelOne = labelOne;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.labelTwo = labelTwo;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.refreshLayout = refreshLayout;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.tabLayout = tabLayout;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not turned into LayoutParams.
    // Whoever adds the view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach fixed at false lets the inflater build LayoutParams from the
    // parent's type. Attaching afterwards keeps root as the inflated view itself; inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_home_fragment, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException. The
    // @Nullable annotation holds only when attaching is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id just before searching. On a null result the break exits with
    // id still holding that view's id, and the code after the block reports it. Checks run in
    // field order and stop at the first missing view, so if several are absent only the earliest
    // one is named.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns a generic type, so a view that has this id but a different class
      // throws ClassCastException at this assignment instead of reaching the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.first_card_layout;
      ConstraintLayout firstCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLayout == null) {
        break missingId;
      }

      id = R.id.second_card_layout;
      ConstraintLayout secondCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLayout == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.feature_layout_one;
      ConstraintLayout featureLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (featureLayoutOne == null) {
        break missingId;
      }

      id = R.id.feature_layout_two;
      ConstraintLayout featureLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (featureLayoutTwo == null) {
        break missingId;
      }

      id = R.id.feature_layout_three;
      ConstraintLayout featureLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (featureLayoutThree == null) {
        break missingId;
      }

      id = R.id.feature_layout_four;
      ConstraintLayout featureLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (featureLayoutFour == null) {
        break missingId;
      }

      id = R.id.feature_layout_five;
      ConstraintLayout featureLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (featureLayoutFive == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.list_layout_one;
      ConstraintLayout listLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutOne == null) {
        break missingId;
      }

      id = R.id.list_layout_two;
      ConstraintLayout listLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutTwo == null) {
        break missingId;
      }

      id = R.id.list_layout_three;
      ConstraintLayout listLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutThree == null) {
        break missingId;
      }

      id = R.id.list_layout_four;
      ConstraintLayout listLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutFour == null) {
        break missingId;
      }

      // This step does no lookup. It reuses the root, so coordinatorLayout and rootView are the
      // same object. If the inflated root is not a CoordinatorLayout, this cast throws
      // ClassCastException. That happens only after the eighteen lookups above succeed, so a
      // missing earlier view is reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.action_button_two;
      Button actionButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTwo == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_six;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.icon_seven;
      ImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = R.id.icon_eight;
      ImageView iconEight = ViewBindings.findChildViewById(rootView, id);
      if (iconEight == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The header is searched for from the root like every other view. The lookup does not
      // require it to sit inside refreshLayout.
      id = R.id.refresh_header;
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondary_recycler_view;
      RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.label_eight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.label_nine;
      TextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.label_ten;
      TextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly. Many neighbours share
      // a type, such as labelThree through labelTen, so a swap still compiles and silently binds
      // the wrong view. rootView and coordinatorLayout both receive the same root.
      return new LayoutHomeFragmentBinding((CoordinatorLayout) rootView, appBarLayout, banner,
          button, titleText, subtitleText, firstCardLayout, secondCardLayout, summaryText,
          featureLayoutOne, featureLayoutTwo, featureLayoutThree, featureLayoutFour,
          featureLayoutFive, tabContainer, listLayoutOne, listLayoutTwo, listLayoutThree,
          listLayoutFour, coordinatorLayout, searchInput, frameContainer, iconOne, actionButtonTwo,
          iconTwo, iconThree, iconFour, labelOne, iconFive, iconSix, labelTwo, iconSeven, iconEight,
          refreshLayout, refreshHeader, recyclerView, secondaryRecyclerView, tabLayout, labelThree,
          labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen);
    }
    // Reached only through break missingId. getResourceName turns the id into a readable name
    // ending in "id/" plus the entry, for example "id/banner" when the banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
