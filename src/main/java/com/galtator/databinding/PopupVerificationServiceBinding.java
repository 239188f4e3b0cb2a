/*
 * Collects typed references to the views of layout R.layout.w6 so callers can use them without
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find. Two subtrees are wrapped in their own binding classes. The private
 * constructor then stores many of the views under two field names, so both names refer to one
 * object.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.pro.view.NumberEditView;

import com.galtator.R;

/**
 * Instances come only from bind, and only after every lookup there has returned a view. Each view
 * field is therefore set from a checked, non-null lookup, and the class holds no state beyond
 * these references.
 */
public final class PopupVerificationServiceBinding implements ViewBinding {
  /**
   * The inflated root, also returned by getRoot and stored again as containerLayout. bind casts it
   * to LinearLayout, so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * A nested binding rather than a view: it wraps the subtree found under R.id.bm and is built by
   * that class's own bind before the remaining lookups run.
   */
  @NonNull
  public final ViewVmosSheetHeaderBinding sheetHeader;

  /**
   * Same TextView as tvTypeTitle.
   */
  @NonNull
  public final TextView titleText;

  /**
   * firstEditText, secondEditText and thirdEditText are the same objects as etServiceApp,
   * etEmailType and etCountry, in that order.
   */
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  /**
   * Same scroll view as layoutForm.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout topSectionLayout;

  @NonNull
  public final LinearLayout middleSectionLayout;

  @NonNull
  public final LinearLayout bottomSectionLayout;

  @NonNull
  public final LinearLayout extraSectionLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Same NumberEditView as numberEditor.
   */
  @NonNull
  public final NumberEditView numberInput;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Same layout as optionsPane.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Same group as rgVerifyMethod; its four radio buttons are held in separate fields, and only
   * secondOption and thirdOption get second names.
   */
  @NonNull
  public final RadioGroup methodGroup;

  @NonNull
  public final RadioButton firstOption;

  @NonNull
  public final RadioButton secondOption;

  @NonNull
  public final RadioButton thirdOption;

  @NonNull
  public final RadioButton fourthOption;

  /**
   * Wraps the subtree under R.id.An and is the same object as review.
   */
  @NonNull
  public final ViewVerificationReviewBinding reviewBinding;

  /**
   * The root itself, not a looked-up child, so it is always the same object as rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * firstList, secondList and thirdList are the same objects as rvServiceSuggestions,
   * rvEmailSuggestions and rvCountrySuggestions.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  /**
   * Same group as rgProvider, which is a different group from rgVerifyMethod.
   */
  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * infoText1 to infoText4 are the same views as tvTotalPrice, tvNumberError, tvTypeTip and
   * tvProviderTitle; infoText5 to infoText9 have no second name.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final TextView infoText8;

  @NonNull
  public final TextView infoText9;

  /**
   * Same field as optionSearch.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final TextView statusText;

  /** Views under the names the verification sheet and its option picker and review pane use. */
  @NonNull
  public final Button btnSubmit;

  /**
   * Same check box as checkBox, so state set through either name affects one view.
   */
  @NonNull
  public final AppCompatCheckBox cbProtocol;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final EditText etServiceApp;

  @NonNull
  public final EditText etEmailType;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final NestedScrollView layoutForm;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final NumberEditView numberEditor;

  @NonNull
  public final AppCompatEditText optionSearch;

  @NonNull
  public final LinearLayout optionsPane;

  @NonNull
  public final RadioGroup rgVerifyMethod;

  @NonNull
  public final RadioGroup rgProvider;

  @NonNull
  public final RadioButton rbProviderFirst;

  @NonNull
  public final RadioButton rbProviderSecond;

  /**
   * Same object as reviewBinding.
   */
  @NonNull
  public final ViewVerificationReviewBinding review;

  @NonNull
  public final RecyclerView rvServiceSuggestions;

  @NonNull
  public final RecyclerView rvEmailSuggestions;

  @NonNull
  public final RecyclerView rvCountrySuggestions;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvNumberError;

  @NonNull
  public final TextView tvTypeTip;

  @NonNull
  public final TextView tvProviderTitle;

  /**
   * The three arrow icons each have a single name and no generic counterpart.
   */
  @NonNull
  public final ImageView ivServiceArrow;

  @NonNull
  public final ImageView ivTypeArrow;

  @NonNull
  public final ImageView ivCountryArrow;

  private PopupVerificationServiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull AppCompatCheckBox checkBox,
      @NonNull TextView titleText, @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull EditText thirdEditText, @NonNull NestedScrollView scrollContainer,
      @NonNull LinearLayout topSectionLayout, @NonNull LinearLayout middleSectionLayout,
      @NonNull LinearLayout bottomSectionLayout, @NonNull LinearLayout extraSectionLayout,
      @NonNull LinearLayout footerLayout, @NonNull NumberEditView numberInput,
      @NonNull TextView helperText, @NonNull ImageButton closeButton, @NonNull TextView hintText,
      @NonNull AppCompatEditText searchInput, @NonNull FrameLayout contentFrame,
      @NonNull TextView statusText, @NonNull LinearLayout actionRow,
      @NonNull TextView subtitleText, @NonNull ViewVmosSheetHeaderBinding sheetHeader,
      @NonNull TextView descriptionText, @NonNull LinearLayout optionsLayout,
      @NonNull RadioGroup methodGroup, @NonNull RadioButton firstOption,
      @NonNull RadioButton secondOption, @NonNull RadioButton thirdOption,
      @NonNull RadioButton fourthOption, @NonNull ViewVerificationReviewBinding reviewBinding,
      @NonNull LinearLayout containerLayout, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList,
      @NonNull RadioGroup typeGroup, @NonNull LinearLayout bottomRow,
      @NonNull TextView infoText1, @NonNull TextView infoText2, @NonNull TextView infoText3,
      @NonNull TextView infoText4, @NonNull TextView infoText5, @NonNull TextView infoText6,
      @NonNull TextView infoText7, @NonNull TextView infoText8, @NonNull TextView infoText9,
      @NonNull ImageView ivServiceArrow, @NonNull ImageView ivTypeArrow,
      @NonNull ImageView ivCountryArrow) {
    // The constructor only copies references that bind has already checked, so the order of these
    // assignments has no effect.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.scrollContainer = scrollContainer;
    this.topSectionLayout = topSectionLayout;
    this.middleSectionLayout = middleSectionLayout;
    this.bottomSectionLayout = bottomSectionLayout;
    this.extraSectionLayout = extraSectionLayout;
    this.footerLayout = footerLayout;
    this.numberInput = numberInput;
    this.helperText = helperText;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.contentFrame = contentFrame;
    this.actionRow = actionRow;
    this.subtitleText = subtitleText;
    this.sheetHeader = sheetHeader;
    this.descriptionText = descriptionText;
    this.optionsLayout = optionsLayout;
    this.methodGroup = methodGroup;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.reviewBinding = reviewBinding;
    this.containerLayout = containerLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.typeGroup = typeGroup;
    this.bottomRow = bottomRow;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.infoText8 = infoText8;
    this.infoText9 = infoText9;
    this.searchInput = searchInput;
    this.statusText = statusText;
    // From here each reference is stored a second time under another name. Nothing but these lines
    // ties an alias to its generic field, so a change to the parameter list must update both.
    this.btnSubmit = actionButton;
    this.cbProtocol = checkBox;
    this.tvTypeTitle = titleText;
    this.etServiceApp = firstEditText;
    this.etEmailType = secondEditText;
    this.etCountry = thirdEditText;
    this.layoutForm = scrollContainer;
    // layoutCountry takes bottomSectionLayout and layoutTotal takes footerLayout;
    // topSectionLayout, middleSectionLayout and extraSectionLayout get no second name.
    this.layoutCountry = bottomSectionLayout;
    this.layoutTotal = footerLayout;
    this.numberEditor = numberInput;
    this.optionSearch = searchInput;
    this.optionsPane = optionsLayout;
    this.rgVerifyMethod = methodGroup;
    this.rgProvider = typeGroup;
    // The provider names skip firstOption and fourthOption: rbProviderFirst is secondOption and
    // rbProviderSecond is thirdOption.
    this.rbProviderFirst = secondOption;
    this.rbProviderSecond = thirdOption;
    this.review = reviewBinding;
    this.rvServiceSuggestions = firstList;
    this.rvEmailSuggestions = secondList;
    this.rvCountrySuggestions = thirdList;
    this.tvTotalPrice = infoText1;
    this.tvNumberError = infoText2;
    this.tvTypeTip = infoText3;
    this.tvProviderTitle = infoText4;
    // The arrow parameters are stored once, directly under their own names.
    this.ivServiceArrow = ivServiceArrow;
    this.ivTypeArrow = ivTypeArrow;
    this.ivCountryArrow = ivCountryArrow;
  }

  /**
   * Declares LinearLayout instead of View, which the ViewBinding interface allows as a covariant
   * return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; callers that need
   * them use the three-argument overload.
   */
  @NonNull
  public static PopupVerificationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVerificationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root;
    // attachToRoot is false and attaching is done below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.w6, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, and the root itself must be a
   * LinearLayout for the casts below to succeed.
   */
  @NonNull
  public static PopupVerificationServiceBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out and reports the missing view ID.
    int id;
    // The labelled block lets every failed check jump to the shared error path with id still
    // holding the ID being looked up. Only a pass in which every lookup succeeds reaches the
    // return inside the block.
    missingId: {
      // Example: if this Button is found but R.id.c1 is absent, id holds R.id.c1 when the break
      // runs, so the message names that resource and no later ID is checked.
      id = R.id.t0;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.c1;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.P6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.D7;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.H7;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.Y7;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.i9;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tg;
      LinearLayout topSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSectionLayout == null) {
        break missingId;
      }

      id = R.id.Vg;
      LinearLayout middleSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleSectionLayout == null) {
        break missingId;
      }

      id = R.id.ih;
      LinearLayout bottomSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionLayout == null) {
        break missingId;
      }

      id = R.id.ii;
      LinearLayout extraSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraSectionLayout == null) {
        break missingId;
      }

      id = R.id.vi;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.Vj;
      NumberEditView numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.ak;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.bk;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ck;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.gk;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.hk;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ik;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.jk;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.Ok;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bm;
      View sheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeader == null) {
        break missingId;
      }
      // The header subtree is wrapped right after it is found; if a later lookup fails, this
      // nested binding is dropped together with the other partial results.
      ViewVmosSheetHeaderBinding binding_sheetHeader = ViewVmosSheetHeaderBinding.bind(sheetHeader);

      id = R.id.em;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.gm;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.lm;
      RadioGroup methodGroup = ViewBindings.findChildViewById(rootView, id);
      if (methodGroup == null) {
        break missingId;
      }

      id = R.id.om;
      RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.pm;
      RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.qm;
      RadioButton thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.rm;
      RadioButton fourthOption = ViewBindings.findChildViewById(rootView, id);
      if (fourthOption == null) {
        break missingId;
      }

      id = R.id.An;
      View reviewBinding = ViewBindings.findChildViewById(rootView, id);
      if (reviewBinding == null) {
        break missingId;
      }
      // Built at this point in the sequence, like the header binding, so it exists only if every
      // earlier lookup succeeded.
      ViewVerificationReviewBinding binding_reviewBinding = ViewVerificationReviewBinding.bind(reviewBinding);

      // The root is reused instead of looked up, so no null check is needed. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.Hp;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.Rp;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.sq;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = R.id.br;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.dr;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.hr;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.or;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.cy;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.Yz;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.eF;
      TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
      if (infoText5 == null) {
        break missingId;
      }

      id = R.id.tG;
      TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = R.id.yH;
      TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      id = R.id.zH;
      TextView infoText8 = ViewBindings.findChildViewById(rootView, id);
      if (infoText8 == null) {
        break missingId;
      }

      id = R.id.FH;
      TextView infoText9 = ViewBindings.findChildViewById(rootView, id);
      if (infoText9 == null) {
        break missingId;
      }
      // The arrow icons use readable resource names and are checked last, so a missing arrow is
      // reported only after every other required view has been found.
      id = R.id.iv_service_arrow;
      ImageView ivServiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceArrow == null) {
        break missingId;
      }
      id = R.id.iv_type_arrow;
      ImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeArrow == null) {
        break missingId;
      }
      id = R.id.iv_country_arrow;
      ImageView ivCountryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryArrow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many parameters share a
      // type, so swapping two of them still compiles but binds the wrong view to a field.
      return new PopupVerificationServiceBinding((LinearLayout) rootView, actionButton, checkBox,
          titleText, firstEditText, secondEditText, thirdEditText, scrollContainer,
          topSectionLayout, middleSectionLayout, bottomSectionLayout, extraSectionLayout,
          footerLayout, numberInput, helperText, closeButton, hintText, searchInput, contentFrame,
          statusText, actionRow, subtitleText, binding_sheetHeader, descriptionText, optionsLayout,
          methodGroup, firstOption, secondOption, thirdOption, fourthOption, binding_reviewBinding,
          containerLayout, firstList, secondList, thirdList, typeGroup, bottomRow, infoText1,
          infoText2, infoText3, infoText4, infoText5, infoText6, infoText7, infoText8, infoText9,
          ivServiceArrow, ivTypeArrow, ivCountryArrow);
    }
    // getResourceName turns the numeric ID held in id into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
