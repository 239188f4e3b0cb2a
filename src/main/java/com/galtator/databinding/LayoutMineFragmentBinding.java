/*
 * Holds typed references to the views of the layout_mine_fragment layout so callers can reach each
 * one without their own id lookups. The inflate overloads build the view tree from that layout and
 * hand its root to bind. bind looks up every required child id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id. Only when every
 * lookup succeeds does bind pass the found views, by position, to the private constructor, which
 * just stores them in final fields. getRoot then returns the same root view that bind received.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

/**
 * Implements the ViewBinding contract, whose one requirement is getRoot. The class is final and
 * its constructor private, so an instance comes only from bind or from the inflate overloads that
 * call it. An instance therefore exists only when every required view was found.
 */
public final class LayoutMineFragmentBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout there; getRoot returns it. If the layout's
   * top element were some other view class, bind would fail on that cast with a ClassCastException
   * rather than the named-id NullPointerException. That happens only after all the lookups have
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayoutCompat benefitsLayout;

  /**
   * Each field's declared class must be the class of the view the layout creates under that id, or
   * a superclass of it. bind assigns the generic lookup result to a local of this type, and a
   * mismatch throws ClassCastException there, outside the named-id error path.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * Typed as the platform LinearLayout while several neighbouring containers use
   * LinearLayoutCompat. The element under this id must therefore be a LinearLayout or a subclass,
   * and changing that element's class in the layout needs this field type checked against it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Declared as the AppCompat image view rather than ImageView. A plain ImageView under this id
   * would fail the typed assignment in bind, even though it would satisfy the fields typed
   * ImageView.
   */
  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final ImageView ivVip;

  /**
   * The LinearLayoutCompat fields use the AppCompat class, which extends ViewGroup and not the
   * platform LinearLayout held in contentLayout. Code that takes a LinearLayout parameter cannot
   * accept these fields.
   */
  @NonNull
  public final LinearLayoutCompat llAbout;

  @NonNull
  public final LinearLayoutCompat llAccount;

  @NonNull
  public final LinearLayoutCompat llBackup;

  @NonNull
  public final LinearLayoutCompat llCache;

  @NonNull
  public final LinearLayoutCompat llClone;

  @NonNull
  public final LinearLayoutCompat llContact;

  @NonNull
  public final LinearLayoutCompat llCoupon;

  @NonNull
  public final LinearLayoutCompat llDevice;

  @NonNull
  public final LinearLayoutCompat llFaq;

  @NonNull
  public final LinearLayoutCompat llFeedback;

  @NonNull
  public final LinearLayoutCompat llFile;

  @NonNull
  public final LinearLayoutCompat llGroup;

  @NonNull
  public final LinearLayoutCompat llHelp;

  @NonNull
  public final LinearLayoutCompat llInvite;

  @NonNull
  public final LinearLayoutCompat llLanguage;

  @NonNull
  public final LinearLayoutCompat llOrder;

  @NonNull
  public final LinearLayoutCompat llPrivacy;

  @NonNull
  public final LinearLayoutCompat llRate;

  @NonNull
  public final LinearLayoutCompat llSettings;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final ImageView settingsIcon;

  /**
   * Bound like any other child. Because bind searches only beneath the root, this ScrollView
   * cannot itself be the layout's top element; that element must be the ConstraintLayout stored in
   * rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvLanguage;

  /**
   * AppCompatTextView extends TextView, so this field can be passed wherever a TextView is
   * expected. The assignment in bind, however, needs the layout to create the AppCompat class or a
   * subclass for this id.
   */
  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvNickname;

  /**
   * Typed with the app's own LineBoxTextView widget. The layout must create that widget class or a
   * subclass under this id for bind's assignment to pass.
   */
  @NonNull
  public final LineBoxTextView tvUserId;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipExpire;

  @NonNull
  public final ImageView unreadDot;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final FrameLayout userAvatarContainer;

  /**
   * ShapeableImageView extends the AppCompat image view and so also ImageView, so this field can
   * be handed to any code that takes an ImageView.
   */
  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ConstraintLayout vipCard;

  /**
   * FlexboxLayout is a ViewGroup. Views added to it at run time are not fields of this binding,
   * which holds only what bind found when it ran.
   */
  @NonNull
  public final FlexboxLayout vipTags;

  /**
   * The constructor takes this field and every later one as further positional parameters. Many of
   * them share the TextView type, so swapping two arguments in bind's constructor call would still
   * compile but would bind the wrong views.
   */
  @NonNull
  public final TextView clUserInfo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final ImageView ivMsgCenter;

  @NonNull
  public final ImageView ivMsgBadge;

  @NonNull
  public final ImageView ivChangeUser;

  @NonNull
  public final ImageView iconWallet;

  @NonNull
  public final TextView walletLayout;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView layBuy;

  @NonNull
  public final TextView layUpload;

  @NonNull
  public final TextView layStore;

  @NonNull
  public final TextView layAuth;

  @NonNull
  public final TextView layTransfer;

  @NonNull
  public final TextView layMirrorMarket;

  @NonNull
  public final TextView layTaskCenter;

  @NonNull
  public final TextView layCoupon;

  @NonNull
  public final TextView layKf;

  @NonNull
  public final TextView clBuyCvm;

  @NonNull
  public final TextView clUpgrade;

  @NonNull
  public final TextView clChange;

  @NonNull
  public final TextView vmosBoxLayout;

  @NonNull
  public final TextView layActiveCode;

  @NonNull
  public final TextView layBoxActive;

  @NonNull
  public final TextView layBoxManager;

  @NonNull
  public final TextView layBoxContentManager;

  @NonNull
  public final TextView layBoxContentRenew;

  @NonNull
  public final TextView layBoxShop;

  @NonNull
  public final TextView laySetting;

  @NonNull
  public final TextView layHelp;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final TextView llIp;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final FrameLayout vipFrame;

  @NonNull
  public final FrameLayout avatarFrame;

  /**
   * Last field, last constructor parameter and last lookup in bind. A new view needs a field, a
   * constructor parameter and assignment, a lookup in bind, and an argument in the matching
   * position of bind's constructor call. If the assignment is left out, the final field makes this
   * a compile error.
   */
  @NonNull
  public final FrameLayout footerLayout;

  /**
   * Only stores the references it receives and checks nothing, because bind has already
   * null-checked every argument. Parameters are matched to bind's call by position alone.
   */
  private LayoutMineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout bannerContainer,
      @NonNull LinearLayoutCompat benefitsLayout, @NonNull ConstraintLayout clAbout,
      @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clFeedback,
      @NonNull ConstraintLayout clHelp, @NonNull ConstraintLayout clLanguage,
      @NonNull ConstraintLayout clPrivacy, @NonNull ConstraintLayout clSettings,
      @NonNull ConstraintLayout clShare, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout headerContainer, @NonNull AppCompatImageView ivAvatarFrame,
      @NonNull ImageView ivAbout, @NonNull ImageView ivAccount, @NonNull ImageView ivArrow,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivHelp, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivMessage, @NonNull ImageView ivPrivacy, @NonNull ImageView ivScan,
      @NonNull ImageView ivSettings, @NonNull ImageView ivShare, @NonNull ImageView ivUpdate,
      @NonNull ImageView ivVip, @NonNull LinearLayoutCompat llAbout,
      @NonNull LinearLayoutCompat llAccount, @NonNull LinearLayoutCompat llBackup,
      @NonNull LinearLayoutCompat llCache, @NonNull LinearLayoutCompat llClone,
      @NonNull LinearLayoutCompat llContact, @NonNull LinearLayoutCompat llCoupon,
      @NonNull LinearLayoutCompat llDevice, @NonNull LinearLayoutCompat llFaq,
      @NonNull LinearLayoutCompat llFeedback, @NonNull LinearLayoutCompat llFile,
      @NonNull LinearLayoutCompat llGroup, @NonNull LinearLayoutCompat llHelp,
      @NonNull LinearLayoutCompat llInvite, @NonNull LinearLayoutCompat llLanguage,
      @NonNull LinearLayoutCompat llOrder, @NonNull LinearLayoutCompat llPrivacy,
      @NonNull LinearLayoutCompat llRate, @NonNull LinearLayoutCompat llSettings,
      @NonNull RelativeLayout rlUserInfo, @NonNull ImageView settingsIcon,
      @NonNull ScrollView scrollView, @NonNull TextView tvCacheSize,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvLanguage,
      @NonNull AppCompatTextView tvLogin, @NonNull TextView tvMessageCount,
      @NonNull TextView tvNickname, @NonNull LineBoxTextView tvUserId,
      @NonNull TextView tvVersion, @NonNull TextView tvVipExpire, @NonNull ImageView unreadDot,
      @NonNull TextView userLevel, @NonNull FrameLayout userAvatarContainer,
      @NonNull ShapeableImageView userAvatar, @NonNull TextView userName,
      @NonNull ConstraintLayout vipCard, @NonNull FlexboxLayout vipTags, @NonNull TextView clUserInfo, @NonNull TextView tvPhone, @NonNull TextView tvBalance, @NonNull TextView tvCharge, @NonNull ImageView ivMsgCenter, @NonNull ImageView ivMsgBadge, @NonNull ImageView ivChangeUser, @NonNull ImageView iconWallet, @NonNull TextView walletLayout, @NonNull TextView tvSettings, @NonNull TextView layBuy, @NonNull TextView layUpload, @NonNull TextView layStore, @NonNull TextView layAuth, @NonNull TextView layTransfer, @NonNull TextView layMirrorMarket, @NonNull TextView layTaskCenter, @NonNull TextView layCoupon, @NonNull TextView layKf, @NonNull TextView clBuyCvm, @NonNull TextView clUpgrade, @NonNull TextView clChange, @NonNull TextView vmosBoxLayout, @NonNull TextView layActiveCode, @NonNull TextView layBoxActive, @NonNull TextView layBoxManager, @NonNull TextView layBoxContentManager, @NonNull TextView layBoxContentRenew, @NonNull TextView layBoxShop, @NonNull TextView laySetting, @NonNull TextView layHelp, @NonNull ImageView ivCustomer, @NonNull TextView llIp, @NonNull FrameLayout bannerFrame, @NonNull FrameLayout vipFrame, @NonNull FrameLayout avatarFrame, @NonNull FrameLayout footerLayout) {
    // Every field is final, so Java requires exactly one assignment to each on this path. A field
    // without one is a compile error, not a runtime null.
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bannerContainer = bannerContainer;
    this.benefitsLayout = benefitsLayout;
    this.clAbout = clAbout;
    this.clAccount = clAccount;
    this.clFeedback = clFeedback;
    this.clHelp = clHelp;
    this.clLanguage = clLanguage;
    this.clPrivacy = clPrivacy;
    this.clSettings = clSettings;
    this.clShare = clShare;
    this.contentLayout = contentLayout;
    this.headerContainer = headerContainer;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivAbout = ivAbout;
    this.ivAccount = ivAccount;
    this.ivArrow = ivArrow;
    this.ivFeedback = ivFeedback;
    this.ivHelp = ivHelp;
    this.ivLanguage = ivLanguage;
    this.ivMessage = ivMessage;
    this.ivPrivacy = ivPrivacy;
    this.ivScan = ivScan;
    this.ivSettings = ivSettings;
    this.ivShare = ivShare;
    this.ivUpdate = ivUpdate;
    this.ivVip = ivVip;
    this.llAbout = llAbout;
    this.llAccount = llAccount;
    this.llBackup = llBackup;
    this.llCache = llCache;
    this.llClone = llClone;
    this.llContact = llContact;
    this.llCoupon = llCoupon;
    this.llDevice = llDevice;
    this.llFaq = llFaq;
    this.llFeedback = llFeedback;
    this.llFile = llFile;
    this.llGroup = llGroup;
    this.llHelp = llHelp;
    this.llInvite = llInvite;
    this.llLanguage = llLanguage;
    this.llOrder = llOrder;
    this.llPrivacy = llPrivacy;
    this.llRate = llRate;
    this.llSettings = llSettings;
    this.rlUserInfo = rlUserInfo;
    this.settingsIcon = settingsIcon;
    this.scrollView = scrollView;
    this.tvCacheSize = tvCacheSize;
    this.tvDeviceCount = tvDeviceCount;
    this.tvLanguage = tvLanguage;
    this.tvLogin = tvLogin;
    this.tvMessageCount = tvMessageCount;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
    this.tvVersion = tvVersion;
    this.tvVipExpire = tvVipExpire;
    this.unreadDot = unreadDot;
    this.userLevel = userLevel;
    this.userAvatarContainer = userAvatarContainer;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.vipCard = vipCard;
    this.vipTags = vipTags;
    this.clUserInfo = clUserInfo;
    this.tvPhone = tvPhone;
    this.tvBalance = tvBalance;
    this.tvCharge = tvCharge;
    this.ivMsgCenter = ivMsgCenter;
    this.ivMsgBadge = ivMsgBadge;
    this.ivChangeUser = ivChangeUser;
    this.iconWallet = iconWallet;
    this.walletLayout = walletLayout;
    this.tvSettings = tvSettings;
    this.layBuy = layBuy;
    this.layUpload = layUpload;
    this.layStore = layStore;
    this.layAuth = layAuth;
    this.layTransfer = layTransfer;
    this.layMirrorMarket = layMirrorMarket;
    this.layTaskCenter = layTaskCenter;
    this.layCoupon = layCoupon;
    this.layKf = layKf;
    this.clBuyCvm = clBuyCvm;
    this.clUpgrade = clUpgrade;
    this.clChange = clChange;
    this.vmosBoxLayout = vmosBoxLayout;
    this.layActiveCode = layActiveCode;
    this.layBoxActive = layBoxActive;
    this.layBoxManager = layBoxManager;
    this.layBoxContentManager = layBoxContentManager;
    this.layBoxContentRenew = layBoxContentRenew;
    this.layBoxShop = layBoxShop;
    this.laySetting = laySetting;
    this.layHelp = layHelp;
    this.ivCustomer = ivCustomer;
    this.llIp = llIp;
    this.bannerFrame = bannerFrame;
    this.vipFrame = vipFrame;
    this.avatarFrame = avatarFrame;
    // The assignments need no particular order, since they only copy references into fields. When
    // the constructor returns, every field holds the view bind found for its id.
    this.footerLayout = footerLayout;
  }

  /**
   * Returns the same root object bind received. When inflate attached it, this is the child inside
   * the supplied parent, not the parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater gives the root no LayoutParams built from the root
   * element's layout_ attributes. A caller that adds the root to a container later gets whatever
   * params that container assigns.
   */
  @NonNull
  public static LayoutMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against an optional parent and can attach the result. Passing attachToParent as true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return the parent rather
    // than the layout's root, and bind needs the root. The parent still supplies LayoutParams
    // built from the root element's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_mine_fragment, parent, false);
    // Attaching happens before bind runs. If bind then throws for an absent view, the inflated
    // tree stays added to the parent.
    if (attachToParent) {
      // addView keeps the LayoutParams the inflater set from the parent, so the root is sized the
      // way its layout attributes describe.
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share bind's error behaviour and return exactly
    // what bind builds.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout containing every id below as a
   * descendant, not only on one produced by the inflate overloads here. Each lookup restarts its
   * search from rootView, so the work grows with the number of ids times the size of the tree.
   */
  @NonNull
  public static LayoutMineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out of it to the error code after it, and the
    // block can never end normally because its last statement returns. Java's definite-assignment
    // rule accepts the later read of id because id is set before every break. The label shares its
    // name with the later String local, which Java allows since labels have their own namespace.
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns the first match it reaches if an id occurs more than once. A root that is not
      // a ViewGroup makes the first lookup fail, so the error then names backgroundImage.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      // A null result jumps past the construction, and nothing found so far is kept. id still
      // holds this lookup's id for the message.
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.benefitsLayout;
      LinearLayoutCompat benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }

      id = R.id.clAbout;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.clAccount;
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.clFeedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.clHelp;
      ConstraintLayout clHelp = ViewBindings.findChildViewById(rootView, id);
      if (clHelp == null) {
        break missingId;
      }

      id = R.id.clLanguage;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.clPrivacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.clSettings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      // The type check hidden in each assignment follows the local's declared type. The locals
      // here and the constructor's parameter types must agree, or the constructor call will not
      // compile.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // From here on, several locals use subclasses (AppCompat, Material, flexbox and the app's
      // own widget). For these, a layout that creates only the base class under the id fails the
      // cast rather than the null check.
      id = R.id.ivAvatarFrame;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivAbout;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ivAccount;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivLanguage;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUpdate;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayoutCompat llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayoutCompat llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llBackup;
      LinearLayoutCompat llBackup = ViewBindings.findChildViewById(rootView, id);
      if (llBackup == null) {
        break missingId;
      }

      id = R.id.llCache;
      LinearLayoutCompat llCache = ViewBindings.findChildViewById(rootView, id);
      if (llCache == null) {
        break missingId;
      }

      id = R.id.llClone;
      LinearLayoutCompat llClone = ViewBindings.findChildViewById(rootView, id);
      if (llClone == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayoutCompat llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      LinearLayoutCompat llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llDevice;
      LinearLayoutCompat llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.llFaq;
      LinearLayoutCompat llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayoutCompat llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llFile;
      LinearLayoutCompat llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayoutCompat llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llHelp;
      LinearLayoutCompat llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.llInvite;
      LinearLayoutCompat llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayoutCompat llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayoutCompat llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayoutCompat llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llRate;
      LinearLayoutCompat llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayoutCompat llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // The order of lookups decides only which id is reported when more than one is absent. The
      // searches read the tree without changing it, so reordering them has no other effect.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvDeviceCount;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMessageCount;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // LineBoxTextView is the one app-defined widget class imported by this binding. Its class
      // must stay assignable to this local for bind to succeed.
      id = R.id.tvUserId;
      LineBoxTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVipExpire;
      TextView tvVipExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpire == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      ImageView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      id = R.id.userLevel;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.userAvatarContainer;
      FrameLayout userAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarContainer == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vipCard;
      ConstraintLayout vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      // The binding names the flexbox library's class directly, so this file compiles only with
      // that library on the classpath.
      id = R.id.vipTags;
      FlexboxLayout vipTags = ViewBindings.findChildViewById(rootView, id);
      if (vipTags == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      TextView clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.ivMsgCenter;
      ImageView ivMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCenter == null) {
        break missingId;
      }

      id = R.id.ivMsgBadge;
      ImageView ivMsgBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgBadge == null) {
        break missingId;
      }

      id = R.id.ivChangeUser;
      ImageView ivChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeUser == null) {
        break missingId;
      }

      id = R.id.iconWallet;
      ImageView iconWallet = ViewBindings.findChildViewById(rootView, id);
      if (iconWallet == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      TextView walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.layBuy;
      TextView layBuy = ViewBindings.findChildViewById(rootView, id);
      if (layBuy == null) {
        break missingId;
      }

      id = R.id.layUpload;
      TextView layUpload = ViewBindings.findChildViewById(rootView, id);
      if (layUpload == null) {
        break missingId;
      }

      id = R.id.layStore;
      TextView layStore = ViewBindings.findChildViewById(rootView, id);
      if (layStore == null) {
        break missingId;
      }

      id = R.id.layAuth;
      TextView layAuth = ViewBindings.findChildViewById(rootView, id);
      if (layAuth == null) {
        break missingId;
      }

      id = R.id.layTransfer;
      TextView layTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layTransfer == null) {
        break missingId;
      }

      id = R.id.layMirrorMarket;
      TextView layMirrorMarket = ViewBindings.findChildViewById(rootView, id);
      if (layMirrorMarket == null) {
        break missingId;
      }

      id = R.id.layTaskCenter;
      TextView layTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (layTaskCenter == null) {
        break missingId;
      }

      id = R.id.layCoupon;
      TextView layCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layCoupon == null) {
        break missingId;
      }

      id = R.id.layKf;
      TextView layKf = ViewBindings.findChildViewById(rootView, id);
      if (layKf == null) {
        break missingId;
      }

      // Worked case: every view up to layKf is present and clBuyCvm is absent. The break here
      // leaves id set to the clBuyCvm id, the later lookups never run, and the message names
      // clBuyCvm.
      id = R.id.clBuyCvm;
      TextView clBuyCvm = ViewBindings.findChildViewById(rootView, id);
      if (clBuyCvm == null) {
        break missingId;
      }

      id = R.id.clUpgrade;
      TextView clUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (clUpgrade == null) {
        break missingId;
      }

      id = R.id.clChange;
      TextView clChange = ViewBindings.findChildViewById(rootView, id);
      if (clChange == null) {
        break missingId;
      }

      id = R.id.vmosBoxLayout;
      TextView vmosBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (vmosBoxLayout == null) {
        break missingId;
      }

      id = R.id.layActiveCode;
      TextView layActiveCode = ViewBindings.findChildViewById(rootView, id);
      if (layActiveCode == null) {
        break missingId;
      }

      id = R.id.layBoxActive;
      TextView layBoxActive = ViewBindings.findChildViewById(rootView, id);
      if (layBoxActive == null) {
        break missingId;
      }

      id = R.id.layBoxManager;
      TextView layBoxManager = ViewBindings.findChildViewById(rootView, id);
      if (layBoxManager == null) {
        break missingId;
      }

      id = R.id.layBoxContentManager;
      TextView layBoxContentManager = ViewBindings.findChildViewById(rootView, id);
      if (layBoxContentManager == null) {
        break missingId;
      }

      id = R.id.layBoxContentRenew;
      TextView layBoxContentRenew = ViewBindings.findChildViewById(rootView, id);
      if (layBoxContentRenew == null) {
        break missingId;
      }

      id = R.id.layBoxShop;
      TextView layBoxShop = ViewBindings.findChildViewById(rootView, id);
      if (layBoxShop == null) {
        break missingId;
      }

      id = R.id.laySetting;
      TextView laySetting = ViewBindings.findChildViewById(rootView, id);
      if (laySetting == null) {
        break missingId;
      }

      id = R.id.layHelp;
      TextView layHelp = ViewBindings.findChildViewById(rootView, id);
      if (layHelp == null) {
        break missingId;
      }

      id = R.id.ivCustomer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.llIp;
      TextView llIp = ViewBindings.findChildViewById(rootView, id);
      if (llIp == null) {
        break missingId;
      }

      id = R.id.bannerFrame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.vipFrame;
      FrameLayout vipFrame = ViewBindings.findChildViewById(rootView, id);
      if (vipFrame == null) {
        break missingId;
      }

      id = R.id.avatarFrame;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      // Last required lookup; passing it is what lets control reach the constructor call.
      id = R.id.footerLayout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }


      // Every lookup has succeeded, so the cast of rootView is the last step that can fail. The
      // arguments are positional and must follow the constructor's parameter order exactly.
      return new LayoutMineFragmentBinding((ConstraintLayout) rootView, backgroundImage,
          bannerContainer, benefitsLayout, clAbout, clAccount, clFeedback, clHelp, clLanguage,
          clPrivacy, clSettings, clShare, contentLayout, headerContainer, ivAvatarFrame, ivAbout,
          ivAccount, ivArrow, ivFeedback, ivHelp, ivLanguage, ivMessage, ivPrivacy, ivScan,
          ivSettings, ivShare, ivUpdate, ivVip, llAbout, llAccount, llBackup, llCache, llClone,
          llContact, llCoupon, llDevice, llFaq, llFeedback, llFile, llGroup, llHelp, llInvite,
          llLanguage, llOrder, llPrivacy, llRate, llSettings, rlUserInfo, settingsIcon,
          scrollView, tvCacheSize, tvDeviceCount, tvLanguage, tvLogin, tvMessageCount,
          tvNickname, tvUserId, tvVersion, tvVipExpire, unreadDot, userLevel,
          userAvatarContainer, userAvatar, userName, vipCard, vipTags, clUserInfo, tvPhone, tvBalance, tvCharge, ivMsgCenter, ivMsgBadge, ivChangeUser, iconWallet, walletLayout, tvSettings, layBuy, layUpload, layStore, layAuth, layTransfer, layMirrorMarket, layTaskCenter, layCoupon, layKf, clBuyCvm, clUpgrade, clChange, vmosBoxLayout, layActiveCode, layBoxActive, layBoxManager, layBoxContentManager, layBoxContentRenew, layBoxShop, laySetting, layHelp, ivCustomer, llIp, bannerFrame, vipFrame, avatarFrame, footerLayout);
    }
    // Reached only by a break, with id holding the lookup that returned null. getResourceName
    // gives the package:type/entry form, so the message ends with that id's entry, for example
    // id/tvPhone when tvPhone was the first absent view. An id unknown to these resources would
    // make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes through both inflate overloads to their
    // callers without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
