/*
 * Binds the fragment_buy_proxy layout's views to typed fields so callers reach them without doing
 * their own lookups. Both inflate overloads end in bind, and bind can also be given an existing
 * view tree directly. bind looks up 38 required child views in a fixed order and throws as soon as
 * one is missing, so the private constructor only runs when all of them are present. The
 * constructor then looks up 13 more views by id on the root without checking them. getRoot returns
 * the root the binding was built on.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.pro.view.NumberEditView;

import com.google.android.flexbox.FlexboxLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.androidktx.widget.ShapeRelativeLayout;
import com.galtator.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was created from. Inflating again gives a new binding with new view objects.
 */
public final class FragmentBuyProxyBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout to fill this field, so a root of any other type ends
   * in ClassCastException before any field is set.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * radioButtonOne, radioButtonTwo and radioButtonThree are found under the ids armdevice_ax,
   * armdevice_ay and armdevice_az, not under ids matching their names. Searching the layout for
   * their field names will not find them.
   */
  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final RadioButton radioButtonFour;

  @NonNull
  public final RadioButton radioButtonFive;

  @NonNull
  public final RadioGroup radioGroupTwo;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final NumberEditView numberEditView;

  @NonNull
  public final LinearLayout layoutSeven;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout relativeLayoutOne;

  @NonNull
  public final ShapeRelativeLayout shapeLayoutOne;

  @NonNull
  public final ShapeRelativeLayout shapeLayoutTwo;

  @NonNull
  public final RelativeLayout relativeLayoutTwo;

  @NonNull
  public final RecyclerView recyclerViewOne;

  @NonNull
  public final RecyclerView recyclerViewTwo;

  @NonNull
  public final RecyclerView recyclerViewThree;

  @NonNull
  public final AppCompatTextView appCompatTextViewOne;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final AppCompatTextView appCompatTextViewTwo;

  @NonNull
  public final AppCompatTextView appCompatTextViewThree;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final SwitchButton switchButtonTwo;

  /**
   * llCity through proxyRecommendedApps are not checked in bind. The constructor fills them with
   * findViewById on the root, which returns null when the id is not in the tree, so any of these
   * can be null even though the binding is still built.
   */
  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final TextView advancedToggle;

  @NonNull
  public final TextView retryCatalog;

  @NonNull
  public final LinearLayout ipLevelSection;

  /**
   * ipDatacenter and ipIsp are looked up under the ids Aa and Ca as they stand in R.id.
   */
  @NonNull
  public final RadioButton ipDatacenter;

  @NonNull
  public final RadioButton ipIsp;

  @NonNull
  public final LinearLayout advancedSection;

  @NonNull
  public final LinearLayout advancedOptions;

  @NonNull
  public final ProgressBar catalogLoading;

  @NonNull
  public final TextView catalogStatus;

  @NonNull
  public final LinearLayout planSection;

  @NonNull
  public final RelativeLayout rlAutoRenew;

  @NonNull
  public final FlexboxLayout proxyRecommendedApps;
  /**
   * Only bind calls this constructor, after each of the 38 required views has been found.
   * Parameters arrive in the same order as the lookups there, so a new required view must be added
   * in matching positions to the parameter list, the assignments and the argument list of the call
   * in bind.
   */
  private FragmentBuyProxyBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewOne,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull SwitchButton switchButton, @NonNull RadioButton radioButtonOne,
      @NonNull RadioButton radioButtonTwo, @NonNull RadioButton radioButtonThree,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatButton confirmButton,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText,
      @NonNull LinearLayout layoutThree, @NonNull RadioButton radioButtonFour,
      @NonNull RadioButton radioButtonFive, @NonNull RadioGroup radioGroupTwo,
      @NonNull LinearLayout layoutFour, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutFive, @NonNull LinearLayout layoutSix,
      @NonNull NumberEditView numberEditView, @NonNull LinearLayout layoutSeven,
      @NonNull FlexboxLayout flexboxLayout, @NonNull TextView textViewTwo, @NonNull Button button,
      @NonNull RelativeLayout relativeLayoutOne, @NonNull ShapeRelativeLayout shapeLayoutOne,
      @NonNull ShapeRelativeLayout shapeLayoutTwo, @NonNull RelativeLayout relativeLayoutTwo,
      @NonNull RecyclerView recyclerViewOne, @NonNull RecyclerView recyclerViewTwo,
      @NonNull RecyclerView recyclerViewThree, @NonNull AppCompatTextView appCompatTextViewOne,
      @NonNull TextView textViewThree, @NonNull TextView textViewFour,
      @NonNull AppCompatTextView appCompatTextViewTwo,
      @NonNull AppCompatTextView appCompatTextViewThree, @NonNull TextView textViewFive,
      @NonNull SwitchButton switchButtonTwo) {
    // The 38 required views are stored exactly as passed, with no further lookup.
    this.rootView = rootView;
    this.textViewOne = textViewOne;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.switchButton = switchButton;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.radioButtonThree = radioButtonThree;
    this.radioGroup = radioGroup;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.layoutThree = layoutThree;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonFive = radioButtonFive;
    this.radioGroupTwo = radioGroupTwo;
    this.layoutFour = layoutFour;
    this.imageView = imageView;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.numberEditView = numberEditView;
    this.layoutSeven = layoutSeven;
    this.flexboxLayout = flexboxLayout;
    this.textViewTwo = textViewTwo;
    this.button = button;
    this.relativeLayoutOne = relativeLayoutOne;
    this.shapeLayoutOne = shapeLayoutOne;
    this.shapeLayoutTwo = shapeLayoutTwo;
    this.relativeLayoutTwo = relativeLayoutTwo;
    this.recyclerViewOne = recyclerViewOne;
    this.recyclerViewTwo = recyclerViewTwo;
    this.recyclerViewThree = recyclerViewThree;
    this.appCompatTextViewOne = appCompatTextViewOne;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.appCompatTextViewTwo = appCompatTextViewTwo;
    this.appCompatTextViewThree = appCompatTextViewThree;
    this.textViewFive = textViewFive;
    this.switchButtonTwo = switchButtonTwo;
    // These 13 lookups run after the required fields are set and use rootView.findViewById, which
    // also tests the root itself, not only its children. A missing id leaves the field null
    // instead of throwing.
    this.llCity = rootView.findViewById(R.id.ll_city);
    this.advancedToggle = rootView.findViewById(R.id.advanced_toggle);
    this.retryCatalog = rootView.findViewById(R.id.retry_catalog);
    this.ipLevelSection = rootView.findViewById(R.id.ip_level_section);
    this.ipDatacenter = rootView.findViewById(R.id.Aa);
    this.ipIsp = rootView.findViewById(R.id.Ca);
    this.advancedSection = rootView.findViewById(R.id.advanced_section);
    this.advancedOptions = rootView.findViewById(R.id.advanced_options);
    this.catalogLoading = rootView.findViewById(R.id.catalog_loading);
    this.catalogStatus = rootView.findViewById(R.id.catalog_status);
    this.planSection = rootView.findViewById(R.id.plan_section);
    this.rlAutoRenew = rootView.findViewById(R.id.rl_auto_renew);
    this.proxyRecommendedApps = rootView.findViewById(R.id.proxy_recommended_apps);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not turned
   * into layout params. The caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentBuyProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater.inflate would return the parent instead of the inflated view, and bind would
    // then search and cast the wrong root. Passing parent still lets the inflater build layout
    // params that fit it; the view is added by hand just below.
    View root = inflater.inflate(R.layout.fragment_buy_proxy, parent, false);
    // When attachToParent is true, parent is dereferenced here, so that case requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if the layout lacks a required view, the root is already
    // attached to parent when bind throws its NullPointerException.
    return bind(root);
  }

  @NonNull
  public static FragmentBuyProxyBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The labeled block lets each failed check jump straight past the return to the throw below.
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found. For example, if textViewOne and layoutOne exist but layoutTwo does not, id is
    // R.id.layoutTwo when the break runs, and the message names that resource.
    missingId: {
      // Lookups run in constructor order, so when several views are missing, only the first one in
      // this sequence is reported. Once that view is present, the next call reports the next
      // missing one.
      id = R.id.textViewOne;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The three radio buttons are checked under the armdevice ids, so a missing one is reported
      // as armdevice_ax, armdevice_ay or armdevice_az, not by its field name.
      id = R.id.armdevice_ax;
      RadioButton radioButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.armdevice_ay;
      RadioButton radioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      id = R.id.armdevice_az;
      RadioButton radioButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThree == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.layoutThree;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.radioButtonFour;
      RadioButton radioButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFour == null) {
        break missingId;
      }

      id = R.id.radioButtonFive;
      RadioButton radioButtonFive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFive == null) {
        break missingId;
      }

      id = R.id.radioGroupTwo;
      RadioGroup radioGroupTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTwo == null) {
        break missingId;
      }

      id = R.id.layoutFour;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutFive;
      LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.layoutSix;
      LinearLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = R.id.numberEditView;
      NumberEditView numberEditView = ViewBindings.findChildViewById(rootView, id);
      if (numberEditView == null) {
        break missingId;
      }

      id = R.id.layoutSeven;
      LinearLayout layoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeven == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.textViewTwo;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.relativeLayoutOne;
      RelativeLayout relativeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOne == null) {
        break missingId;
      }

      id = R.id.shapeLayoutOne;
      ShapeRelativeLayout shapeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayoutOne == null) {
        break missingId;
      }

      id = R.id.shapeLayoutTwo;
      ShapeRelativeLayout shapeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayoutTwo == null) {
        break missingId;
      }

      id = R.id.relativeLayoutTwo;
      RelativeLayout relativeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTwo == null) {
        break missingId;
      }

      id = R.id.recyclerViewOne;
      RecyclerView recyclerViewOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOne == null) {
        break missingId;
      }

      id = R.id.recyclerViewTwo;
      RecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTwo == null) {
        break missingId;
      }

      id = R.id.recyclerViewThree;
      RecyclerView recyclerViewThree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThree == null) {
        break missingId;
      }

      id = R.id.appCompatTextViewOne;
      AppCompatTextView appCompatTextViewOne = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextViewOne == null) {
        break missingId;
      }

      id = R.id.textViewThree;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.textViewFour;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.appCompatTextViewTwo;
      AppCompatTextView appCompatTextViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextViewTwo == null) {
        break missingId;
      }

      id = R.id.appCompatTextViewThree;
      AppCompatTextView appCompatTextViewThree = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextViewThree == null) {
        break missingId;
      }

      id = R.id.textViewFive;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.switchButtonTwo;
      SwitchButton switchButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonTwo == null) {
        break missingId;
      }

      // Reached only after all 38 checks pass. The cast needs the root to be a LinearLayout and
      // throws ClassCastException otherwise, a different failure from the missing-view path below.
      return new FragmentBuyProxyBinding((LinearLayout) rootView, textViewOne, layoutOne, layoutTwo,
          switchButton, radioButtonOne, radioButtonTwo, radioButtonThree, radioGroup, confirmButton,
          progressBar, statusText, layoutThree, radioButtonFour, radioButtonFive, radioGroupTwo,
          layoutFour, imageView, layoutFive, layoutSix, numberEditView, layoutSeven, flexboxLayout,
          textViewTwo, button, relativeLayoutOne, shapeLayoutOne, shapeLayoutTwo, relativeLayoutTwo,
          recyclerViewOne, recyclerViewTwo, recyclerViewThree, appCompatTextViewOne, textViewThree,
          textViewFour, appCompatTextViewTwo, appCompatTextViewThree, textViewFive, switchButtonTwo);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. In the
    // layoutTwo example above, the name ends in id/layoutTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
