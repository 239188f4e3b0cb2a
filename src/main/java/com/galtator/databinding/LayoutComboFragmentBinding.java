package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.galtator.cloudphone.widget.NumberEditView;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

/**
 * Holds a typed reference to each view with an id in layout_combo_fragment, plus bindings for its
 * three included layouts. Instances come only from bind, which checks every view before
 * construction, so no field is ever null.
 */
public final class LayoutComboFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AppCompatButton buttonFirst;

  @NonNull
  public final AppCompatButton buttonSecond;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout linearThird;

  /**
   * Nested binding for an included layout. Its own fields belong to the include's hierarchy, not
   * to this one.
   */
  @NonNull
  public final ViewPurchaseDeviceParametersBinding deviceParameters;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final LinearLayout linearFifth;

  @NonNull
  public final LinearLayout linearSixth;

  @NonNull
  public final NumberEditView numberEditFirst;

  @NonNull
  public final NumberEditView numberEditSecond;

  @NonNull
  public final LinearLayout linearSeventh;

  @NonNull
  public final TextView subtitleText;

  /**
   * Nested binding for an included layout, created from the view found under purchase_brands.
   */
  @NonNull
  public final MenuPurchaseBrandsBinding purchaseBrands;

  @NonNull
  public final LinearLayout linearEighth;

  /**
   * Nested binding for an included layout, created from the view found under purchase_total.
   */
  @NonNull
  public final ViewPurchaseTotalBinding purchaseTotal;

  @NonNull
  public final LinearLayout linearNinth;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final RecyclerView recyclerThird;

  @NonNull
  public final RecyclerView recyclerFourth;

  @NonNull
  public final RecyclerView recyclerFifth;

  @NonNull
  public final RecyclerView recyclerSixth;

  @NonNull
  public final RecyclerView recyclerSeventh;

  @NonNull
  public final RecyclerView recyclerEighth;

  @NonNull
  public final RecyclerView recyclerNinth;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final TextView footerText;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout constraintFooter;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView labelThird;

  @NonNull
  public final AppCompatTextView labelFourth;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final TextView textItem1;

  @NonNull
  public final TextView textItem2;

  @NonNull
  public final TextView textItem3;

  @NonNull
  public final TextView textItem4;

  @NonNull
  public final TextView textItem5;

  @NonNull
  public final TextView textItem6;

  @NonNull
  public final TextView textItem7;

  @NonNull
  public final AppCompatImageButton buttonIcon;

  @NonNull
  public final TextView textItem8;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private so that only bind can construct it, and bind does so only after every lookup has
   * succeeded. Arguments are stored as given, in the same order as the fields.
   */
  private LayoutComboFragmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull SwitchButton switchButton, @NonNull AppCompatButton buttonFirst,
      @NonNull AppCompatButton buttonSecond, @NonNull ConstraintLayout constraintContent,
      @NonNull TextView titleText, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearSecond, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull LinearLayout linearThird,
      @NonNull ViewPurchaseDeviceParametersBinding deviceParameters,
      @NonNull LinearLayout linearFourth, @NonNull LinearLayout linearFifth,
      @NonNull LinearLayout linearSixth, @NonNull NumberEditView numberEditFirst,
      @NonNull NumberEditView numberEditSecond, @NonNull LinearLayout linearSeventh,
      @NonNull TextView subtitleText, @NonNull MenuPurchaseBrandsBinding purchaseBrands,
      @NonNull LinearLayout linearEighth, @NonNull ViewPurchaseTotalBinding purchaseTotal,
      @NonNull LinearLayout linearNinth, @NonNull RelativeLayout relativeContainer,
      @NonNull RecyclerView recyclerFirst, @NonNull RecyclerView recyclerSecond,
      @NonNull RecyclerView recyclerThird, @NonNull RecyclerView recyclerFourth,
      @NonNull RecyclerView recyclerFifth, @NonNull RecyclerView recyclerSixth,
      @NonNull RecyclerView recyclerSeventh, @NonNull RecyclerView recyclerEighth,
      @NonNull RecyclerView recyclerNinth, @NonNull LinearLayout linearFooter,
      @NonNull TextView footerText, @NonNull View dividerView, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout constraintFooter, @NonNull TextView headerText,
      @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond,
      @NonNull AppCompatTextView labelThird, @NonNull AppCompatTextView labelFourth,
      @NonNull ImageView imageBadge, @NonNull TextView textItem1, @NonNull TextView textItem2,
      @NonNull TextView textItem3, @NonNull TextView textItem4, @NonNull TextView textItem5,
      @NonNull TextView textItem6, @NonNull TextView textItem7,
      @NonNull AppCompatImageButton buttonIcon, @NonNull TextView textItem8,
      @NonNull ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.switchButton = switchButton;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.constraintContent = constraintContent;
    this.titleText = titleText;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.linearThird = linearThird;
    this.deviceParameters = deviceParameters;
    this.linearFourth = linearFourth;
    this.linearFifth = linearFifth;
    this.linearSixth = linearSixth;
    this.numberEditFirst = numberEditFirst;
    this.numberEditSecond = numberEditSecond;
    this.linearSeventh = linearSeventh;
    this.subtitleText = subtitleText;
    this.purchaseBrands = purchaseBrands;
    this.linearEighth = linearEighth;
    this.purchaseTotal = purchaseTotal;
    this.linearNinth = linearNinth;
    this.relativeContainer = relativeContainer;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
    this.recyclerFourth = recyclerFourth;
    this.recyclerFifth = recyclerFifth;
    this.recyclerSixth = recyclerSixth;
    this.recyclerSeventh = recyclerSeventh;
    this.recyclerEighth = recyclerEighth;
    this.recyclerNinth = recyclerNinth;
    this.linearFooter = linearFooter;
    this.footerText = footerText;
    this.dividerView = dividerView;
    this.frameContainer = frameContainer;
    this.constraintFooter = constraintFooter;
    this.headerText = headerText;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.imageBadge = imageBadge;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.textItem5 = textItem5;
    this.textItem6 = textItem6;
    this.textItem7 = textItem7;
    this.buttonIcon = buttonIcon;
    this.textItem8 = textItem8;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, typed as the layout's root class.
    return rootLayout;
  }

  @NonNull
  public static LayoutComboFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have nothing to be resolved against, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComboFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching so that a non-null parent still supplies
    // layout params for the root, and attaching is done by hand below. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_combo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of a layout_combo_fragment hierarchy, or one with the same ids and
   * view classes. Every listed child is required, and none is optional.
   */
  @NonNull
  public static LayoutComboFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are missing
      // only the earliest one in this sequence is named in the error.
      id = R.id.switch_button;
      // The target type comes from the variable through generic inference, so a view found under
      // this id but of another class fails here with ClassCastException, not with the missing-view
      // error.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.button_first;
      AppCompatButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.button_second;
      AppCompatButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.constraint_content;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.linear_third;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      // The found view is kept only long enough to bind the include. This class stores the nested
      // binding, not the view itself.
      id = R.id.device_parameters;
      View deviceParametersRoot = ViewBindings.findChildViewById(rootView, id);
      if (deviceParametersRoot == null) {
        break missingId;
      }
      // The include is looked up as a plain View and then handed to its own binding. That nested
      // bind can throw its own missing-view error for children inside the include, even though the
      // include root was found here.
      ViewPurchaseDeviceParametersBinding deviceParameters =
          ViewPurchaseDeviceParametersBinding.bind(deviceParametersRoot);

      id = R.id.linear_fourth;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
        break missingId;
      }

      id = R.id.linear_fifth;
      LinearLayout linearFifth = ViewBindings.findChildViewById(rootView, id);
      if (linearFifth == null) {
        break missingId;
      }

      id = R.id.linear_sixth;
      LinearLayout linearSixth = ViewBindings.findChildViewById(rootView, id);
      if (linearSixth == null) {
        break missingId;
      }

      id = R.id.number_edit_first;
      NumberEditView numberEditFirst = ViewBindings.findChildViewById(rootView, id);
      if (numberEditFirst == null) {
        break missingId;
      }

      id = R.id.number_edit_second;
      NumberEditView numberEditSecond = ViewBindings.findChildViewById(rootView, id);
      if (numberEditSecond == null) {
        break missingId;
      }

      id = R.id.linear_seventh;
      LinearLayout linearSeventh = ViewBindings.findChildViewById(rootView, id);
      if (linearSeventh == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Same pattern as the include above: a missing include root stops the lookups here, and a
      // missing inner child fails inside the nested bind.
      id = R.id.purchase_brands;
      View purchaseBrandsRoot = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBrandsRoot == null) {
        break missingId;
      }
      MenuPurchaseBrandsBinding purchaseBrands = MenuPurchaseBrandsBinding.bind(purchaseBrandsRoot);

      id = R.id.linear_eighth;
      LinearLayout linearEighth = ViewBindings.findChildViewById(rootView, id);
      if (linearEighth == null) {
        break missingId;
      }

      // Same pattern as the other includes. The nested bind runs before the remaining lookups, so
      // its errors take precedence over any view missing later in the sequence.
      id = R.id.purchase_total;
      View purchaseTotalRoot = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTotalRoot == null) {
        break missingId;
      }
      ViewPurchaseTotalBinding purchaseTotal = ViewPurchaseTotalBinding.bind(purchaseTotalRoot);

      id = R.id.linear_ninth;
      LinearLayout linearNinth = ViewBindings.findChildViewById(rootView, id);
      if (linearNinth == null) {
        break missingId;
      }

      id = R.id.relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.recycler_first;
      RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = R.id.recycler_second;
      RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = R.id.recycler_third;
      RecyclerView recyclerThird = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThird == null) {
        break missingId;
      }

      id = R.id.recycler_fourth;
      RecyclerView recyclerFourth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFourth == null) {
        break missingId;
      }

      id = R.id.recycler_fifth;
      RecyclerView recyclerFifth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFifth == null) {
        break missingId;
      }

      id = R.id.recycler_sixth;
      RecyclerView recyclerSixth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSixth == null) {
        break missingId;
      }

      id = R.id.recycler_seventh;
      RecyclerView recyclerSeventh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeventh == null) {
        break missingId;
      }

      id = R.id.recycler_eighth;
      RecyclerView recyclerEighth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEighth == null) {
        break missingId;
      }

      id = R.id.recycler_ninth;
      RecyclerView recyclerNinth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNinth == null) {
        break missingId;
      }

      id = R.id.linear_footer;
      LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // No class check applies here beyond View, so this lookup can fail only when the id is
      // absent.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.constraint_footer;
      ConstraintLayout constraintFooter = ViewBindings.findChildViewById(rootView, id);
      if (constraintFooter == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.label_first;
      AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.label_second;
      AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.label_third;
      AppCompatTextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.label_fourth;
      AppCompatTextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.text_item1;
      TextView textItem1 = ViewBindings.findChildViewById(rootView, id);
      if (textItem1 == null) {
        break missingId;
      }

      id = R.id.text_item2;
      TextView textItem2 = ViewBindings.findChildViewById(rootView, id);
      if (textItem2 == null) {
        break missingId;
      }

      id = R.id.text_item3;
      TextView textItem3 = ViewBindings.findChildViewById(rootView, id);
      if (textItem3 == null) {
        break missingId;
      }

      id = R.id.text_item4;
      TextView textItem4 = ViewBindings.findChildViewById(rootView, id);
      if (textItem4 == null) {
        break missingId;
      }

      id = R.id.text_item5;
      TextView textItem5 = ViewBindings.findChildViewById(rootView, id);
      if (textItem5 == null) {
        break missingId;
      }

      id = R.id.text_item6;
      TextView textItem6 = ViewBindings.findChildViewById(rootView, id);
      if (textItem6 == null) {
        break missingId;
      }

      id = R.id.text_item7;
      TextView textItem7 = ViewBindings.findChildViewById(rootView, id);
      if (textItem7 == null) {
        break missingId;
      }

      id = R.id.button_icon;
      AppCompatImageButton buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.text_item8;
      TextView textItem8 = ViewBindings.findChildViewById(rootView, id);
      if (textItem8 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required view was found.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong layout reports a
      // missing child first. If all children exist but the root is not a LinearLayout, this cast
      // throws ClassCastException instead.
      return new LayoutComboFragmentBinding((LinearLayout) rootView, switchButton, buttonFirst,
          buttonSecond, constraintContent, titleText, linearFirst, linearSecond, imageFirst,
          imageSecond, linearThird, deviceParameters, linearFourth, linearFifth, linearSixth,
          numberEditFirst, numberEditSecond, linearSeventh, subtitleText, purchaseBrands,
          linearEighth, purchaseTotal, linearNinth, relativeContainer, recyclerFirst,
          recyclerSecond, recyclerThird, recyclerFourth, recyclerFifth, recyclerSixth,
          recyclerSeventh, recyclerEighth, recyclerNinth, linearFooter, footerText, dividerView,
          frameContainer, constraintFooter, headerText, labelFirst, labelSecond, labelThird,
          labelFourth, imageBadge, textItem1, textItem2, textItem3, textItem4, textItem5, textItem6,
          textItem7, buttonIcon, textItem8, pager);
    }
    // The reported name comes from the resources at the time of failure. It is the full resource
    // name of the id that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than returning null, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
