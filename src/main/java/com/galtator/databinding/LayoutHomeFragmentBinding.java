/*
 * Wraps the views of the layout_home_fragment layout in one object whose public final fields hold
 * typed references, so callers can reach those views without their own findViewById calls. The two
 * inflate overloads build the view tree and then hand its root to bind. bind looks up each
 * required id beneath that root in a fixed order and passes the results, by position, to the
 * private constructor. If any lookup returns null, bind stops at once and throws a
 * NullPointerException naming the missing resource, so it never returns a partly filled binding.
 * The view under welcome_binding is wrapped in its own LayoutHomeWelcomeBinding, and the root
 * itself must be a CoordinatorLayout.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.galtator.R;
import com.galtator.widget.RefreshHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * A holder of view references with no behaviour beyond getRoot. The constructor is private, so the
 * static bind method is the only way to get an instance, and both inflate overloads reach it
 * through bind. Every field is final and set once in the constructor, but the views they point to
 * stay part of the inflated tree and can be changed through it like any other widget.
 */
public final class LayoutHomeFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the view it was given to
   * CoordinatorLayout before passing it in, and the constructor stores that one object here and in
   * coordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /** The root itself (the page is laid out in a coordinator layout). */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Found under R.id.app_bar_layout. Because the lookup result is assigned to an AppBarLayout
   * variable in bind, the view at that id must be an AppBarLayout or a subclass, or the assignment
   * throws a ClassCastException.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as the Banner widget from com.youth.banner. bind handles it like any other required view
   * and fails with the missing-view exception if R.id.banner is not found under the root.
   */
  @NonNull
  public final Banner banner;

  /**
   * Bound from R.id.button. This field and actionButtonTwo are the only ones typed as
   * android.widget.Button, so the layout must supply Button instances at both ids.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * firstCardLayout and secondCardLayout are both ConstraintLayouts, but bind finds them by
   * separate ids, so neither needs to contain the other.
   */
  @NonNull
  public final ConstraintLayout firstCardLayout;

  @NonNull
  public final ConstraintLayout secondCardLayout;

  @NonNull
  public final TextView summaryText;

  /**
   * The five featureLayout fields are separate ConstraintLayout lookups. Removing any one of those
   * ids from the layout makes bind throw even if the other four are present.
   */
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

  /**
   * A LinearLayout bound from R.id.tab_container, distinct from the TabLayout held in tabLayout.
   */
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
   * One of the two AppCompatEditText fields; the other is batchQuery. Both come from the same root
   * lookup, so their ids must differ for bind to return two distinct views.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconOne;

  /**
   * Typed as Button, like button. The surrounding icon fields are ImageViews and the label fields
   * are TextViews, so a type change here must match the layout.
   */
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

  /**
   * A SmartRefreshLayout from com.scwang.smart.refresh.layout. bind looks up refreshLayout and
   * refreshHeader separately from the root, so the header is found by its own id wherever it sits
   * in the tree.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as the project's own com.galtator.widget.RefreshHeader class, so the view declared at
   * R.id.refresh_header must be that class or a subclass.
   */
  @NonNull
  public final RefreshHeader refreshHeader;

  /**
   * recyclerView and secondaryRecyclerView come from two different ids. Each gets its own
   * RecyclerView instance, and bind requires both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  /**
   * The Material TabLayout, found under R.id.tab_layout; a separate view from the LinearLayout
   * tabContainer.
   */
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
   * Unlike clBatchOperate, clSearch and the other cl-prefixed fields, which are LinearLayouts,
   * this one is typed as ConstraintLayout, and bind assigns its lookup to that type.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final TextView tvHomeGroupTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hintText;

  /**
   * Declared as a TextView even though its prefix matches ivClose and ivSearchClear, which are
   * ImageViews. bind assigns the view at R.id.iv_home_viewing to a TextView variable, so the
   * layout must keep a TextView there.
   */
  @NonNull
  public final TextView ivHomeViewing;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView tvSearchGroupTitle;

  /**
   * A LinearLayout like clSearch, clBatchHeader and clSync. All four are required lookups in bind.
   */
  @NonNull
  public final LinearLayout clBatchOperate;

  @NonNull
  public final LinearLayout clSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final TextView searchEmpty;

  @NonNull
  public final TextView batchSearchEmpty;

  @NonNull
  public final ImageView batchQueryClear;

  @NonNull
  public final LinearLayout clBatchHeader;

  @NonNull
  public final LinearLayout clSync;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final LinearLayout clHomeContent;

  @NonNull
  public final LinearLayout actionBar;

  /**
   * Typed as TextView rather than Button. Any View can take a click listener, so the type only
   * fixes what bind expects at R.id.retry_button.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView headerText;

  /**
   * The only CheckBox field. Its checked state lives in the view itself, not in the binding.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout batchPanel;

  @NonNull
  public final TextView tvHomeGroupTitleBatch;

  @NonNull
  public final FrameLayout deviceLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * A TextView despite the Layout suffix. bind assigns R.id.bottom_layout to a TextView variable,
   * so a layout container at that id would fail the cast.
   */
  @NonNull
  public final TextView bottomLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView sizeText;

  /**
   * Typed as TextView, as are btnPenetrateCancel and loginButton, even though their names read
   * like buttons.
   */
  @NonNull
  public final TextView btnGetDiscount;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout clPenetrateTitle;

  @NonNull
  public final LinearLayout clPenetrateBottom;

  @NonNull
  public final TextView btnPenetrateCancel;

  /**
   * penetrateStartEdge and penetrateEndEdge are typed only as View, so any widget class at their
   * ids satisfies bind; only their presence is checked.
   */
  @NonNull
  public final View penetrateStartEdge;

  @NonNull
  public final View penetrateEndEdge;

  @NonNull
  public final ImageView penetrateRefreshButton;

  @NonNull
  public final ImageView ivAndroidLogo;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageView coverImage;

  /**
   * A FrameLayout found under R.id.fl_new_user_guild. Like the other FrameLayout fields, it is
   * required, not optional.
   */
  @NonNull
  public final FrameLayout flNewUserGuild;

  @NonNull
  public final ImageView bannerImage;

  /**
   * The second AppCompatEditText field, next to batchSearchField and batchQueryClear in bind's
   * lookup order.
   */
  @NonNull
  public final AppCompatEditText batchQuery;

  @NonNull
  public final LinearLayout batchSearchField;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView loginButton;

  /**
   * Not a view but a nested binding: bind runs LayoutHomeWelcomeBinding.bind on the view found at
   * R.id.welcome_binding and stores the result here. The views inside that part are reached
   * through this object rather than as fields of this class.
   */
  @NonNull
  public final LayoutHomeWelcomeBinding welcomeBinding;

  /**
   * Reached only from bind. The arguments are positional and many share a type (dozens of TextView
   * and ImageView parameters), so swapping two same-typed arguments here or in bind's call would
   * still compile but wire fields to the wrong views. Keep the parameter order, the field order
   * and the argument list in bind in step.
   */
  private LayoutHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull Banner banner,
      @NonNull Button button,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ConstraintLayout firstCardLayout,
      @NonNull ConstraintLayout secondCardLayout,
      @NonNull TextView summaryText,
      @NonNull ConstraintLayout featureLayoutOne,
      @NonNull ConstraintLayout featureLayoutTwo,
      @NonNull ConstraintLayout featureLayoutThree,
      @NonNull ConstraintLayout featureLayoutFour,
      @NonNull ConstraintLayout featureLayoutFive,
      @NonNull LinearLayout tabContainer,
      @NonNull ConstraintLayout listLayoutOne,
      @NonNull ConstraintLayout listLayoutTwo,
      @NonNull ConstraintLayout listLayoutThree,
      @NonNull ConstraintLayout listLayoutFour,
      @NonNull AppCompatEditText searchInput,
      @NonNull FrameLayout frameContainer,
      @NonNull ImageView iconOne,
      @NonNull Button actionButtonTwo,
      @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree,
      @NonNull ImageView iconFour,
      @NonNull TextView labelOne,
      @NonNull ImageView iconFive,
      @NonNull ImageView iconSix,
      @NonNull TextView labelTwo,
      @NonNull ImageView iconSeven,
      @NonNull ImageView iconEight,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RefreshHeader refreshHeader,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondaryRecyclerView,
      @NonNull TabLayout tabLayout,
      @NonNull TextView labelThree,
      @NonNull TextView labelFour,
      @NonNull TextView labelFive,
      @NonNull TextView labelSix,
      @NonNull TextView labelSeven,
      @NonNull TextView labelEight,
      @NonNull TextView labelNine,
      @NonNull TextView labelTen,
      @NonNull ConstraintLayout clHeader,
      @NonNull TextView tvHomeGroupTitle,
      @NonNull TextView timeText,
      @NonNull TextView hintText,
      @NonNull TextView ivHomeViewing,
      @NonNull ImageView settingsButton,
      @NonNull ImageView closeButton,
      @NonNull ImageView moreButton,
      @NonNull TextView tvSearchGroupTitle,
      @NonNull LinearLayout clBatchOperate,
      @NonNull LinearLayout clSearch,
      @NonNull ImageView ivSearchClear,
      @NonNull TextView searchEmpty,
      @NonNull TextView batchSearchEmpty,
      @NonNull ImageView batchQueryClear,
      @NonNull LinearLayout clBatchHeader,
      @NonNull LinearLayout clSync,
      @NonNull ImageView shareButton,
      @NonNull ImageView backButton,
      @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout previewLayout,
      @NonNull TextView rateText,
      @NonNull LinearLayout clHomeContent,
      @NonNull LinearLayout actionBar,
      @NonNull TextView retryButton,
      @NonNull TextView headerText,
      @NonNull CheckBox agreeCheckBox,
      @NonNull TextView countText,
      @NonNull LinearLayout cardLayout,
      @NonNull LinearLayout batchPanel,
      @NonNull TextView tvHomeGroupTitleBatch,
      @NonNull FrameLayout deviceLayout,
      @NonNull LinearLayout footerLayout,
      @NonNull TextView bottomLayout,
      @NonNull TextView durationText,
      @NonNull TextView statusText,
      @NonNull TextView nameText,
      @NonNull LinearLayout infoLayout,
      @NonNull TextView versionText,
      @NonNull ImageView ivClose,
      @NonNull LinearLayout statusLayout,
      @NonNull TextView sizeText,
      @NonNull TextView btnGetDiscount,
      @NonNull ImageView avatarImage,
      @NonNull LinearLayout clPenetrateTitle,
      @NonNull LinearLayout clPenetrateBottom,
      @NonNull TextView btnPenetrateCancel,
      @NonNull View penetrateStartEdge,
      @NonNull View penetrateEndEdge,
      @NonNull ImageView penetrateRefreshButton,
      @NonNull ImageView ivAndroidLogo,
      @NonNull TextView linkText,
      @NonNull ImageView coverImage,
      @NonNull FrameLayout flNewUserGuild,
      @NonNull ImageView bannerImage,
      @NonNull AppCompatEditText batchQuery,
      @NonNull LinearLayout batchSearchField,
      @NonNull ImageView refreshButton,
      @NonNull TextView emptyText,
      @NonNull ImageView menuButton,
      @NonNull TextView loginButton,
      @NonNull LayoutHomeWelcomeBinding welcomeBinding) {
    // rootView is stored twice: once as the ViewBinding root and once, on the next line, as
    // coordinatorLayout, so both fields always hold the same instance.
    this.rootView = rootView;
    // No separate lookup backs this field. It is the root passed in, so code that treats
    // coordinatorLayout as a child of rootView would be wrong.
    this.coordinatorLayout = rootView;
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
    this.clHeader = clHeader;
    this.tvHomeGroupTitle = tvHomeGroupTitle;
    this.timeText = timeText;
    this.hintText = hintText;
    this.ivHomeViewing = ivHomeViewing;
    this.settingsButton = settingsButton;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.tvSearchGroupTitle = tvSearchGroupTitle;
    this.clBatchOperate = clBatchOperate;
    this.clSearch = clSearch;
    this.ivSearchClear = ivSearchClear;
    this.searchEmpty = searchEmpty;
    this.batchSearchEmpty = batchSearchEmpty;
    this.batchQueryClear = batchQueryClear;
    this.clBatchHeader = clBatchHeader;
    this.clSync = clSync;
    this.shareButton = shareButton;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.previewLayout = previewLayout;
    this.rateText = rateText;
    this.clHomeContent = clHomeContent;
    this.actionBar = actionBar;
    this.retryButton = retryButton;
    this.headerText = headerText;
    this.agreeCheckBox = agreeCheckBox;
    this.countText = countText;
    this.cardLayout = cardLayout;
    this.batchPanel = batchPanel;
    this.tvHomeGroupTitleBatch = tvHomeGroupTitleBatch;
    this.deviceLayout = deviceLayout;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.durationText = durationText;
    this.statusText = statusText;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.versionText = versionText;
    this.ivClose = ivClose;
    this.statusLayout = statusLayout;
    this.sizeText = sizeText;
    this.btnGetDiscount = btnGetDiscount;
    this.avatarImage = avatarImage;
    this.clPenetrateTitle = clPenetrateTitle;
    this.clPenetrateBottom = clPenetrateBottom;
    this.btnPenetrateCancel = btnPenetrateCancel;
    this.penetrateStartEdge = penetrateStartEdge;
    this.penetrateEndEdge = penetrateEndEdge;
    this.penetrateRefreshButton = penetrateRefreshButton;
    this.ivAndroidLogo = ivAndroidLogo;
    this.linkText = linkText;
    this.coverImage = coverImage;
    this.flNewUserGuild = flNewUserGuild;
    this.bannerImage = bannerImage;
    this.batchQuery = batchQuery;
    this.batchSearchField = batchSearchField;
    this.refreshButton = refreshButton;
    this.emptyText = emptyText;
    this.menuButton = menuButton;
    this.loginButton = loginButton;
    // Holds the nested binding built in bind, not the raw View found at R.id.welcome_binding.
    this.welcomeBinding = welcomeBinding;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout. Callers holding this
   * class get the typed root without a cast, while callers using the interface still receive a
   * View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object held in coordinatorLayout.
    return rootView;
  }

  /**
   * Convenience overload with no parent. The inflated root is not attached anywhere, and the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent to build LayoutParams from, so the
    // root's layout_ attributes from the XML are not applied until the root is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to build the root's LayoutParams even though
   * it does not attach. attachToParent decides only whether the root is then added to parent.
   * Passing true with a null parent reaches parent.addView on a null reference and throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent,
    // which bind needs because it casts that root to CoordinatorLayout and searches beneath it.
    View root = inflater.inflate(R.layout.layout_home_fragment, parent, false);
    // Attachment is done by hand after inflation, so the returned binding's root is the inflated
    // layout in both cases.
    if (attachToParent) {
      // The root is added to parent before bind runs, so if bind then throws for a missing view,
      // the root has already been added to parent.
      parent.addView(root);
    }
    // bind does all id lookups. The binding returned here is exactly what bind would return for
    // the same root.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout, or the cast in the constructor call throws
   * a ClassCastException. That cast is only reached after every lookup succeeds, so a missing view
   * is reported first. Each step stores the id into id before looking it up, so when a lookup
   * fails, id still names the view that was not found.
   */
  @NonNull
  public static LayoutHomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labelled block used as a single exit: any break leaves it, skips the return at its end,
    // and falls through to the code that throws. Only the first missing id is reported, because
    // lookups after the break are never attempted.
    missingId: {
      // Worked case: if app_bar_layout and banner are found but R.id.button is not, the third
      // lookup returns null, id still holds R.id.button, and the exception message ends with a
      // resource name of the form package:id/button.
      id = R.id.app_bar_layout;
      // The generic return type lets the result be assigned straight to AppBarLayout. A view of
      // another class at this id fails with a ClassCastException at this assignment, not with the
      // missing-view exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id was not found beneath rootView. The code breaks out instead of
      // continuing, so later fields are never looked up.
      if (appBarLayout == null) {
        break missingId;
      }

      // Each later step follows the same three moves: store the id, look it up, break on null.
      // Adding a view means adding a step here, a constructor parameter, a field and an argument
      // in the final call, in matching positions.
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

      // The refresh layout and its header are looked up from rootView one after the other, so
      // R.id.refresh_header only needs to exist somewhere beneath the root.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Assigned to the project's RefreshHeader type; a view of any other class at this id throws
      // a ClassCastException here.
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

      // The one cl-prefixed lookup assigned to a ConstraintLayout. The others, such as
      // cl_batch_operate just below, are assigned to LinearLayout.
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.tv_home_group_title;
      TextView tvHomeGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeGroupTitle == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The lookup result goes into a TextView variable, matching the field type rather than the
      // prefix shared with the ImageView lookups at iv_search_clear and iv_close.
      id = R.id.iv_home_viewing;
      TextView ivHomeViewing = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeViewing == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.tv_search_group_title;
      TextView tvSearchGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchGroupTitle == null) {
        break missingId;
      }

      id = R.id.cl_batch_operate;
      LinearLayout clBatchOperate = ViewBindings.findChildViewById(rootView, id);
      if (clBatchOperate == null) {
        break missingId;
      }

      id = R.id.cl_search;
      LinearLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.search_empty;
      TextView searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = R.id.batch_search_empty;
      TextView batchSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (batchSearchEmpty == null) {
        break missingId;
      }

      id = R.id.batch_query_clear;
      ImageView batchQueryClear = ViewBindings.findChildViewById(rootView, id);
      if (batchQueryClear == null) {
        break missingId;
      }

      id = R.id.cl_batch_header;
      LinearLayout clBatchHeader = ViewBindings.findChildViewById(rootView, id);
      if (clBatchHeader == null) {
        break missingId;
      }

      id = R.id.cl_sync;
      LinearLayout clSync = ViewBindings.findChildViewById(rootView, id);
      if (clSync == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.cl_home_content;
      LinearLayout clHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (clHomeContent == null) {
        break missingId;
      }

      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.batch_panel;
      LinearLayout batchPanel = ViewBindings.findChildViewById(rootView, id);
      if (batchPanel == null) {
        break missingId;
      }

      id = R.id.tv_home_group_title_batch;
      TextView tvHomeGroupTitleBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeGroupTitleBatch == null) {
        break missingId;
      }

      id = R.id.device_layout;
      FrameLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Assigned to TextView, so the view at R.id.bottom_layout must be a TextView or a subclass
      // despite the id's wording.
      id = R.id.bottom_layout;
      TextView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.btn_get_discount;
      TextView btnGetDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDiscount == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cl_penetrate_title;
      LinearLayout clPenetrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (clPenetrateTitle == null) {
        break missingId;
      }

      id = R.id.cl_penetrate_bottom;
      LinearLayout clPenetrateBottom = ViewBindings.findChildViewById(rootView, id);
      if (clPenetrateBottom == null) {
        break missingId;
      }

      id = R.id.btn_penetrate_cancel;
      TextView btnPenetrateCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPenetrateCancel == null) {
        break missingId;
      }

      // Assigned to plain View, so this lookup and the one for penetrate_end_edge accept any
      // widget class; only a missing id makes them fail.
      id = R.id.penetrate_start_edge;
      View penetrateStartEdge = ViewBindings.findChildViewById(rootView, id);
      if (penetrateStartEdge == null) {
        break missingId;
      }

      id = R.id.penetrate_end_edge;
      View penetrateEndEdge = ViewBindings.findChildViewById(rootView, id);
      if (penetrateEndEdge == null) {
        break missingId;
      }

      id = R.id.penetrate_refresh_button;
      ImageView penetrateRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (penetrateRefreshButton == null) {
        break missingId;
      }

      id = R.id.iv_android_logo;
      ImageView ivAndroidLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidLogo == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fl_new_user_guild;
      FrameLayout flNewUserGuild = ViewBindings.findChildViewById(rootView, id);
      if (flNewUserGuild == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.batch_query;
      AppCompatEditText batchQuery = ViewBindings.findChildViewById(rootView, id);
      if (batchQuery == null) {
        break missingId;
      }

      id = R.id.batch_search_field;
      LinearLayout batchSearchField = ViewBindings.findChildViewById(rootView, id);
      if (batchSearchField == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // Last plain view lookup. After it, only the nested welcome part remains before the binding
      // is built.
      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The welcome part is first found as a plain View, so the null check here covers only its
      // own id. Its inner views are checked by the nested bind on the next lines.
      id = R.id.welcome_binding;
      View welcomeBinding = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBinding == null) {
        break missingId;
      }
      // Runs after the null check, so LayoutHomeWelcomeBinding.bind always gets a non-null root.
      // Any exception it throws is not caught here and propagates out of this method unchanged.
      LayoutHomeWelcomeBinding binding_welcomeBinding = LayoutHomeWelcomeBinding.bind(welcomeBinding);

      // Reached only when every lookup above returned a view. The cast of rootView happens here,
      // and the arguments follow the constructor's parameter order one for one.
      return new LayoutHomeFragmentBinding((CoordinatorLayout) rootView, appBarLayout, banner, button, titleText, subtitleText, firstCardLayout, secondCardLayout, summaryText, featureLayoutOne, featureLayoutTwo, featureLayoutThree, featureLayoutFour, featureLayoutFive, tabContainer, listLayoutOne, listLayoutTwo, listLayoutThree, listLayoutFour, searchInput, frameContainer, iconOne, actionButtonTwo, iconTwo, iconThree, iconFour, labelOne, iconFive, iconSix, labelTwo, iconSeven, iconEight, refreshLayout, refreshHeader, recyclerView, secondaryRecyclerView, tabLayout, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, clHeader, tvHomeGroupTitle, timeText, hintText, ivHomeViewing, settingsButton, closeButton, moreButton, tvSearchGroupTitle, clBatchOperate, clSearch, ivSearchClear, searchEmpty, batchSearchEmpty, batchQueryClear, clBatchHeader, clSync, shareButton, backButton, contentLayout, previewLayout, rateText, clHomeContent, actionBar, retryButton, headerText, agreeCheckBox, countText, cardLayout, batchPanel, tvHomeGroupTitleBatch, deviceLayout, footerLayout, bottomLayout, durationText, statusText, nameText, infoLayout, versionText, ivClose, statusLayout, sizeText, btnGetDiscount, avatarImage, clPenetrateTitle, clPenetrateBottom, btnPenetrateCancel, penetrateStartEdge, penetrateEndEdge, penetrateRefreshButton, ivAndroidLogo, linkText, coverImage, flNewUserGuild, bannerImage, batchQuery, batchSearchField, refreshButton, emptyText, menuButton, loginButton, binding_welcomeBinding);
    }
    // Reached only through a break, so id holds the resource id whose lookup returned null.
    // getResourceName turns that integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with a readable id name, not by
    // returning null, so callers of bind and inflate never receive a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
