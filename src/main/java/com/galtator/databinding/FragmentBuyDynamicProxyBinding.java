/*
 * Binds the fragment_buy_dynamic_proxy layout, whose root is a NestedScrollView, in two stages.
 * bind checks twenty-two child ids in order, wraps the noPlansView child in its own
 * ViewProxyNoPlansBinding, and throws with the resource name of the first id it cannot find. The
 * private constructor then stores those views and fills a second group of fields itself with
 * findViewById on the root under snake_case ids. That second group is outside bind's missing-id
 * check. Both inflate overloads end in bind, so every instance goes through both stages.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.galtator.pro.view.NumberEditView;
import android.widget.CheckBox;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class FragmentBuyDynamicProxyBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final AppCompatTextView firstAppText;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NumberEditView numberEditView;

  /**
   * Holds the nested binding for the noPlansView child rather than the raw view, so that child's
   * own views are reached through it.
   */
  @NonNull
  public final ViewProxyNoPlansBinding noPlansView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final TextView secondText;

  /**
   * Typed as plain View, so bind accepts a view of any class under dividerView.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final AppCompatTextView secondAppText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final AppCompatTextView thirdAppText;

  @NonNull
  public final AppCompatTextView fourthAppText;

  @NonNull
  public final AppCompatTextView fifthAppText;
  /**
   * This field and those after it through quantityHeading are not constructor parameters; the
   * constructor assigns them with findViewById after the looked-up fields are stored.
   */
  @NonNull
  public final TextView adOwlProxy;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvAutoRenew;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView buyMoreButton;

  @NonNull
  public final CheckBox cbAutoRenew;

  @NonNull
  public final TextView owlProxyLink;

  @NonNull
  public final TextView pageHeading;

  @NonNull
  public final TextView sheetHeading;

  @NonNull
  public final NumberEditView quantityView;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvPurchaseTip;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final LayoutProxyErrorBinding errorLayout;
  @NonNull
  public final RelativeLayout rlAutoRenew;

  @NonNull
  public final TextView sheetProxyNote;

  @NonNull
  public final View sheetPurchaseDivider;

  @NonNull
  public final ConstraintLayout clPayNow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView quantityHeading;

  /**
   * Stores the views bind checked, then resolves the remaining fields; those later lookups use
   * only rootView.
   */
  private FragmentBuyDynamicProxyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout firstLinearLayout, @NonNull TextView firstText,
      @NonNull AppCompatTextView firstAppText, @NonNull SwitchButton switchButton,
      @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout constraintContainer,
      @NonNull LinearLayout linearContainer, @NonNull ImageView imageView,
      @NonNull NumberEditView numberEditView, @NonNull ViewProxyNoPlansBinding noPlansView,
      @NonNull LinearLayout secondLinearLayout, @NonNull RelativeLayout relativeContainer,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout thirdLinearLayout,
      @NonNull TextView secondText, @NonNull View dividerView, @NonNull TextView thirdText,
      @NonNull AppCompatTextView secondAppText, @NonNull TextView fourthText,
      @NonNull AppCompatTextView thirdAppText, @NonNull AppCompatTextView fourthAppText,
      @NonNull AppCompatTextView fifthAppText) {
    this.rootView = rootView;
    this.firstLinearLayout = firstLinearLayout;
    this.firstText = firstText;
    this.firstAppText = firstAppText;
    this.switchButton = switchButton;
    this.actionButton = actionButton;
    this.constraintContainer = constraintContainer;
    this.linearContainer = linearContainer;
    this.imageView = imageView;
    this.numberEditView = numberEditView;
    this.noPlansView = noPlansView;
    this.secondLinearLayout = secondLinearLayout;
    this.relativeContainer = relativeContainer;
    this.recyclerView = recyclerView;
    this.thirdLinearLayout = thirdLinearLayout;
    this.secondText = secondText;
    this.dividerView = dividerView;
    this.thirdText = thirdText;
    this.secondAppText = secondAppText;
    this.fourthText = fourthText;
    this.thirdAppText = thirdAppText;
    this.fourthAppText = fourthAppText;
    this.fifthAppText = fifthAppText;
    // findViewById searches rootView and all its descendants; these ids are resolved here, outside
    // bind's labeled block, so bind never reports any of them as missing.
    this.adOwlProxy = rootView.findViewById(R.id.ad_owl_proxy);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    this.tvAutoRenew = rootView.findViewById(R.id.tv_auto_renew);
    this.ivCheck = rootView.findViewById(R.id.iv_check);
    this.buyMoreButton = rootView.findViewById(R.id.buy_more_button);
    this.cbAutoRenew = rootView.findViewById(R.id.cb_auto_renew);
    this.owlProxyLink = rootView.findViewById(R.id.owl_proxy_link);
    this.pageHeading = rootView.findViewById(R.id.page_heading);
    this.sheetHeading = rootView.findViewById(R.id.sheet_heading);
    this.quantityView = rootView.findViewById(R.id.quantity_view);
    this.rvType = rootView.findViewById(R.id.rv_type);
    this.tvPurchaseTip = rootView.findViewById(R.id.tv_purchase_tip);
    this.tvTotalPrice = rootView.findViewById(R.id.tv_total_price);
    // The view found under error_layout goes straight into LayoutProxyErrorBinding.bind, so the
    // nested binding is built during construction along with the surrounding fields.
    this.errorLayout = LayoutProxyErrorBinding.bind(rootView.findViewById(R.id.error_layout));
    this.rlAutoRenew = rootView.findViewById(R.id.rl_auto_renew);
    this.sheetProxyNote = rootView.findViewById(R.id.sheet_proxy_note);
    this.sheetPurchaseDivider = rootView.findViewById(R.id.sheet_purchase_divider);
    this.clPayNow = rootView.findViewById(R.id.cl_pay_now);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.quantityHeading = rootView.findViewById(R.id.quantity_heading);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyDynamicProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, and LayoutInflater ignores the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyDynamicProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the NestedScrollView itself; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buy_dynamic_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyDynamicProxyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its id.
    int id;
    // Ids are tried in the order below, and id is set before each lookup, so a break leaves it on
    // the first id not found.
    missingId: {
      id = R.id.firstLinearLayout;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstAppText;
      AppCompatTextView firstAppText = ViewBindings.findChildViewById(rootView, id);
      if (firstAppText == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.numberEditView;
      NumberEditView numberEditView = ViewBindings.findChildViewById(rootView, id);
      if (numberEditView == null) {
        break missingId;
      }

      id = R.id.noPlansView;
      // Looked up as a plain View because only its nested binding is kept.
      View noPlansView = ViewBindings.findChildViewById(rootView, id);
      if (noPlansView == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind always receives a view; it runs
      // before the remaining lookups, so any exception it raises comes ahead of a later missing
      // id.
      ViewProxyNoPlansBinding binding_noPlansView = ViewProxyNoPlansBinding.bind(noPlansView);

      id = R.id.secondLinearLayout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thirdLinearLayout;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.secondAppText;
      AppCompatTextView secondAppText = ViewBindings.findChildViewById(rootView, id);
      if (secondAppText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.thirdAppText;
      AppCompatTextView thirdAppText = ViewBindings.findChildViewById(rootView, id);
      if (thirdAppText == null) {
        break missingId;
      }

      id = R.id.fourthAppText;
      AppCompatTextView fourthAppText = ViewBindings.findChildViewById(rootView, id);
      if (fourthAppText == null) {
        break missingId;
      }

      id = R.id.fifthAppText;
      AppCompatTextView fifthAppText = ViewBindings.findChildViewById(rootView, id);
      if (fifthAppText == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw noPlansView; the cast requires a NestedScrollView
      // root, and the constructor's findViewById calls run as part of this expression.
      return new FragmentBuyDynamicProxyBinding((NestedScrollView) rootView, firstLinearLayout,
          firstText, firstAppText, switchButton, actionButton, constraintContainer,
          linearContainer, imageView, numberEditView, binding_noPlansView, secondLinearLayout,
          relativeContainer, recyclerView, thirdLinearLayout, secondText, dividerView, thirdText,
          secondAppText, fourthText, thirdAppText, fourthAppText, fifthAppText);
    }
    // For example, if only fifthAppText is absent, every earlier lookup succeeds, id ends as
    // R.id.fifthAppText, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
