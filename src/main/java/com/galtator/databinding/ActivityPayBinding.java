/*
 * Connects the pay screen's layout to code by looking up its child views by resource id and
 * keeping each one in a typed public final field. A caller either inflates the layout through one
 * of the two inflate overloads, which both end in bind, or calls bind directly on a view it
 * already has. bind looks up every id in a fixed order and throws as soon as one is absent, so a
 * binding object exists only when every field holds a view. The included title layout is wrapped
 * in its own binding instead of being kept as a raw view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

/**
 * Instances come only from bind, because the constructor is private. Each field is set once and
 * never changes, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding over the view with id title_binding, not the view itself; its children are
   * reached through this object.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final SwitchButton toggleSwitch;

  @NonNull
  public final Button submitButton;

  /**
   * Typed as plain View, so any view class under divider_view passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View dividerView;

  /**
   * The text typed here is read by whatever code uses the binding; bind only finds the widget and
   * reads nothing from it.
   */
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView helpImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final LinearLayoutCompat methodContainer;

  /**
   * A separate ConstraintLayout found by id under the root. It is not the root, which is reached
   * through rootLayout or getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout orderRow;

  @NonNull
  public final LinearLayout couponRow;

  @NonNull
  public final LinearLayout balanceRow;

  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final LinearLayoutCompat summaryContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final RelativeLayout headerRow;

  @NonNull
  public final RelativeLayout footerRow;

  /**
   * Only the list widget is referenced; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final AppCompatTextView payTitle;

  @NonNull
  public final TextView payHint;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView refText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView hintText;

  /**
   * This field and the ones after it are looked up last in bind and assigned first in the
   * constructor. Both orders are harmless because every field is final and set exactly once.
   */
  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llFilterTip;

  @NonNull
  public final TextView tvExpandAll;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llChargeItem;

  @NonNull
  public final RelativeLayout rlCharge;

  /**
   * The last two lookups in bind are these two check images, so a layout missing both reports only
   * the first of them.
   */
  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivWeixinCheck;

  /**
   * Takes one argument per field, in the order bind passes them. Every field is final, so each
   * must be assigned exactly once here or the class would not compile.
   */
  private ActivityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull SwitchButton toggleSwitch,
      @NonNull Button submitButton, @NonNull View dividerView, @NonNull EditText amountInput,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView helpImage,
      @NonNull AppCompatImageView shareImage, @NonNull ImageView logoImage,
      @NonNull AppCompatImageView arrowImage, @NonNull LinearLayoutCompat methodContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout orderRow,
      @NonNull LinearLayout couponRow, @NonNull LinearLayout balanceRow,
      @NonNull LinearLayout addressRow, @NonNull LinearLayoutCompat summaryContainer,
      @NonNull NestedScrollView scrollContainer, @NonNull RelativeLayout headerRow,
      @NonNull RelativeLayout footerRow, @NonNull RecyclerView goodsList,
      @NonNull TextView priceLabel, @NonNull TextView totalLabel, @NonNull TextView discountLabel,
      @NonNull TextView shippingLabel, @NonNull TextView taxLabel, @NonNull TextView subtotalLabel,
      @NonNull AppCompatTextView payTitle, @NonNull TextView payHint,
      @NonNull TextView orderNumberText, @NonNull AppCompatTextView dateText,
      @NonNull TextView timeText, @NonNull TextView statusText, @NonNull TextView channelText,
      @NonNull TextView accountText, @NonNull TextView limitText, @NonNull TextView feeText,
      @NonNull TextView noteText, @NonNull TextView refText, @NonNull TextView tipText,
      @NonNull TextView remarkText, @NonNull TextView hintText,
      @NonNull LinearLayout llMenu,
      @NonNull LinearLayout llFilterTip,
      @NonNull TextView tvExpandAll,
      @NonNull TextView tv1,
      @NonNull TextView tv2,
      @NonNull TextView tv3,
      @NonNull TextView tv4,
      @NonNull TextView tv5,
      @NonNull TextView tv6,
      @NonNull LinearLayout llCharge,
      @NonNull LinearLayout llChargeItem,
      @NonNull RelativeLayout rlCharge,
      @NonNull ImageView ivAlipayCheck,
      @NonNull ImageView ivWeixinCheck) {
    // Assignment order has no effect; the fields only store references and nothing reads them
    // during construction.
    this.llMenu = llMenu;
    this.llFilterTip = llFilterTip;
    this.tvExpandAll = tvExpandAll;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.llCharge = llCharge;
    this.llChargeItem = llChargeItem;
    this.rlCharge = rlCharge;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivWeixinCheck = ivWeixinCheck;
    // The parameter is named rootView but is stored as rootLayout, the field getRoot reads.
    this.rootLayout = rootView;
    this.titleBinding = titleBinding;
    this.toggleSwitch = toggleSwitch;
    this.submitButton = submitButton;
    this.dividerView = dividerView;
    this.amountInput = amountInput;
    this.backImage = backImage;
    this.helpImage = helpImage;
    this.shareImage = shareImage;
    this.logoImage = logoImage;
    this.arrowImage = arrowImage;
    this.methodContainer = methodContainer;
    this.contentLayout = contentLayout;
    this.orderRow = orderRow;
    this.couponRow = couponRow;
    this.balanceRow = balanceRow;
    this.addressRow = addressRow;
    this.summaryContainer = summaryContainer;
    this.scrollContainer = scrollContainer;
    this.headerRow = headerRow;
    this.footerRow = footerRow;
    this.goodsList = goodsList;
    this.priceLabel = priceLabel;
    this.totalLabel = totalLabel;
    this.discountLabel = discountLabel;
    this.shippingLabel = shippingLabel;
    this.taxLabel = taxLabel;
    this.subtotalLabel = subtotalLabel;
    this.payTitle = payTitle;
    this.payHint = payHint;
    this.orderNumberText = orderNumberText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.channelText = channelText;
    this.accountText = accountText;
    this.limitText = limitText;
    this.feeText = feeText;
    this.noteText = noteText;
    this.refText = refText;
    this.tipText = tipText;
    this.remarkText = remarkText;
    this.hintText = hintText;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers need no cast
   * to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the layout_*
   * attributes on the XML root are dropped until the view is attached somewhere.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the pay layout and binds it in one step; any missing view surfaces as the exception
   * thrown by bind.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent serves only to build
    // layout params for the root; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // When attachToParent is true, parent must be non-null, since the addView call goes straight
    // through it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so a missing-view exception leaves root already
    // added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. For example, if amount_input is absent, id
   * holds R.id.amount_input when the block is left, and the exception names that id.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Each successful lookup falls through to the next; only the final return leaves the block
    // normally, and every break jumps to the throw below it.
    missingId: {
      // The included title layout is checked first, so its absence is reported before any other
      // view.
      id = R.id.title_binding;
      // findChildViewById searches beneath rootView and does not match rootView itself.
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // Runs only after the view was found, so the nested binding is never built from null.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.toggle_switch;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class under toggle_switch throws ClassCastException here instead of reaching the
      // null check.
      SwitchButton toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The EditText check matters because the field's type promises an editable text view to
      // callers.
      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.help_image;
      AppCompatImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.method_container;
      LinearLayoutCompat methodContainer = ViewBindings.findChildViewById(rootView, id);
      if (methodContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Found by id like the others; it must sit beneath the root for the search to reach it.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.order_row;
      LinearLayout orderRow = ViewBindings.findChildViewById(rootView, id);
      if (orderRow == null) {
        break missingId;
      }

      id = R.id.coupon_row;
      LinearLayout couponRow = ViewBindings.findChildViewById(rootView, id);
      if (couponRow == null) {
        break missingId;
      }

      id = R.id.balance_row;
      LinearLayout balanceRow = ViewBindings.findChildViewById(rootView, id);
      if (balanceRow == null) {
        break missingId;
      }

      id = R.id.address_row;
      LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.summary_container;
      LinearLayoutCompat summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      // The scroll container is looked up by id like any leaf, so the views checked before and
      // after it may sit inside it or outside it.
      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.header_row;
      RelativeLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.footer_row;
      RelativeLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.goods_list;
      // A null here ends the lookup chain; none of the views after goods_list are searched.
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.shipping_label;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.subtotal_label;
      TextView subtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLabel == null) {
        break missingId;
      }

      id = R.id.pay_title;
      // Declared as AppCompatTextView, so a plain TextView under pay_title fails the cast on
      // assignment.
      AppCompatTextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.pay_hint;
      TextView payHint = ViewBindings.findChildViewById(rootView, id);
      if (payHint == null) {
        break missingId;
      }

      id = R.id.order_number_text;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.date_text;
      // Like pay_title, date_text must inflate as an AppCompatTextView to pass this assignment.
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.channel_text;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.ref_text;
      TextView refText = ViewBindings.findChildViewById(rootView, id);
      if (refText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      // hint_text ends the first run of lookups; the ll_ and tv ids below form a second run that
      // follows the same found-or-break pattern.
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_filter_tip;
      LinearLayout llFilterTip = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTip == null) {
        break missingId;
      }

      id = R.id.tv_expand_all;
      TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAll == null) {
        break missingId;
      }

      // tv1 through tv6 are six separate lookups, each required, and each reported by its own id
      // when missing.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // The charge containers are checked before the two check images, so a layout missing both a
      // container and an image reports the container.
      id = R.id.ll_charge;
      LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.ll_charge_item;
      LinearLayout llChargeItem = ViewBindings.findChildViewById(rootView, id);
      if (llChargeItem == null) {
        break missingId;
      }

      id = R.id.rl_charge;
      RelativeLayout rlCharge = ViewBindings.findChildViewById(rootView, id);
      if (rlCharge == null) {
        break missingId;
      }

      id = R.id.iv_alipay_check;
      ImageView ivAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayCheck == null) {
        break missingId;
      }

      id = R.id.iv_weixin_check;
      ImageView ivWeixinCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinCheck == null) {
        break missingId;
      }


      // Reached only when every lookup succeeded. The cast makes bind throw ClassCastException if
      // the given view is not a ConstraintLayout, even though all children were found.
      return new ActivityPayBinding((ConstraintLayout) rootView, binding_titleBinding, toggleSwitch,
          submitButton, dividerView, amountInput, backImage, helpImage, shareImage, logoImage,
          arrowImage, methodContainer, contentLayout, orderRow, couponRow, balanceRow, addressRow,
          summaryContainer, scrollContainer, headerRow, footerRow, goodsList, priceLabel,
          totalLabel, discountLabel, shippingLabel, taxLabel, subtotalLabel, payTitle, payHint,
          orderNumberText, dateText, timeText, statusText, channelText, accountText, limitText,
          feeText, noteText, refText, tipText, remarkText, hintText, llMenu, llFilterTip, tvExpandAll, tv1, tv2, tv3, tv4, tv5, tv6, llCharge, llChargeItem, rlCharge, ivAlipayCheck, ivWeixinCheck);
    }
    // id still holds the resource id of the lookup that broke out, so the name resolves to that
    // view's entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, of the form package:id/amount_input, so the log
    // shows which id is missing from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
