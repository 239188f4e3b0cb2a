package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Holds the views of dialog_cloud_space_buy (the storage, renew and image-order pay sheets), looked up once.
 * The sheets name some views differently (the online tab is tvTabCash, tvOnlinePay or tvPayMethod, ...): each
 * such name is a second field holding the same view.
 */
public final class DialogCloudSpaceBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etCharge;

  @NonNull
  public final EditText etChargeAmount;

  @NonNull
  public final EditText etDeduct;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivBalanceCheck;

  @NonNull
  public final ImageView ivBalanceSelect;

  @NonNull
  public final ImageView ivDeductCheck;

  @NonNull
  public final ImageView ivDeductHelp;

  @NonNull
  public final ImageView ivPayTip;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivWalletCheck;

  @NonNull
  public final ImageView ivWechatSelect;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final ImageView ivWeixinCheck;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llBalanceDeduct;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llChargeItem;

  @NonNull
  public final LinearLayout llDeductBody;

  @NonNull
  public final LinearLayout llFilterTip;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final RelativeLayout rlCharge;

  @NonNull
  public final RecyclerView rvPay;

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
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalancePay;

  @NonNull
  public final TextView tvDeductBalance;

  @NonNull
  public final TextView tvDeductTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExpandAll;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvFilterResult;

  @NonNull
  public final TextView tvFullDeduct;

  @NonNull
  public final TextView tvImageId;

  @NonNull
  public final TextView tvOnlinePay;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayBalance;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvStorageName;

  @NonNull
  public final TextView tvStorageSize;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTabCash;

  @NonNull
  public final TextView tvTabWallet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvWalletBalance;

  private DialogCloudSpaceBuyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvStorageName,
      @NonNull TextView tvExpireTime,
      @NonNull TextView tvImageId,
      @NonNull TextView tvDeviceCount,
      @NonNull TextView tvTabCash,
      @NonNull TextView tvTabWallet,
      @NonNull LinearLayout llMenu,
      @NonNull TextView tvFilterResult,
      @NonNull LinearLayout llFilterTip,
      @NonNull RecyclerView rvPay,
      @NonNull TextView tvExpandAll,
      @NonNull LinearLayout llBalanceDeduct,
      @NonNull ImageView ivDeductCheck,
      @NonNull TextView tvDeductTitle,
      @NonNull ImageView ivDeductHelp,
      @NonNull TextView tvDeductBalance,
      @NonNull LinearLayout llDeductBody,
      @NonNull EditText etDeduct,
      @NonNull TextView tvFullDeduct,
      @NonNull LinearLayout llBalance,
      @NonNull ImageView ivWalletCheck,
      @NonNull TextView tvWalletBalance,
      @NonNull TextView tvRecharge,
      @NonNull LinearLayout llCharge,
      @NonNull LinearLayout llChargeItem,
      @NonNull TextView tv1,
      @NonNull TextView tv2,
      @NonNull TextView tv3,
      @NonNull TextView tv4,
      @NonNull TextView tv5,
      @NonNull TextView tv6,
      @NonNull RelativeLayout rlCharge,
      @NonNull EditText etChargeAmount,
      @NonNull LinearLayout llAlipay,
      @NonNull ImageView ivAlipay,
      @NonNull LinearLayout llWeixin,
      @NonNull ImageView ivWeixin,
      @NonNull TextView tvPayAmount,
      @NonNull TextView tvAgreement,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCharge = etChargeAmount;
    this.etChargeAmount = etChargeAmount;
    this.etDeduct = etDeduct;
    this.ivAlipay = ivAlipay;
    this.ivAlipayCheck = ivAlipay;
    this.ivAlipaySelect = ivAlipay;
    this.ivBalanceCheck = ivWalletCheck;
    this.ivBalanceSelect = ivWalletCheck;
    this.ivDeductCheck = ivDeductCheck;
    this.ivDeductHelp = ivDeductHelp;
    this.ivPayTip = ivDeductHelp;
    this.ivTip = ivDeductHelp;
    this.ivWalletCheck = ivWalletCheck;
    this.ivWechatSelect = ivWeixin;
    this.ivWeixin = ivWeixin;
    this.ivWeixinCheck = ivWeixin;
    this.llAlipay = llAlipay;
    this.llBalance = llBalance;
    this.llBalanceDeduct = llBalanceDeduct;
    this.llCharge = llCharge;
    this.llChargeItem = llChargeItem;
    this.llDeductBody = llDeductBody;
    this.llFilterTip = llFilterTip;
    this.llMenu = llMenu;
    this.llWechat = llWeixin;
    this.llWeixin = llWeixin;
    this.rlCharge = rlCharge;
    this.rvPay = rvPay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvAgreement = tvAgreement;
    this.tvBalance = tvWalletBalance;
    this.tvBalancePay = tvTabWallet;
    this.tvDeductBalance = tvDeductBalance;
    this.tvDeductTitle = tvDeductTitle;
    this.tvDesc = tvSubtitle;
    this.tvDeviceCount = tvDeviceCount;
    this.tvDuration = tvExpireTime;
    this.tvExpandAll = tvExpandAll;
    this.tvExpireTime = tvExpireTime;
    this.tvFilterResult = tvFilterResult;
    this.tvFullDeduct = tvFullDeduct;
    this.tvImageId = tvImageId;
    this.tvOnlinePay = tvTabCash;
    this.tvPayAmount = tvPayAmount;
    this.tvPayBalance = tvTabWallet;
    this.tvPayMethod = tvTabCash;
    this.tvPrice = tvPayAmount;
    this.tvRecharge = tvRecharge;
    this.tvStorageName = tvStorageName;
    this.tvStorageSize = tvStorageName;
    this.tvSubtitle = tvSubtitle;
    this.tvTabCash = tvTabCash;
    this.tvTabWallet = tvTabWallet;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvPayAmount;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudSpaceBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudSpaceBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_space_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudSpaceBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_storage_name;
      TextView tvStorageName = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageName == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_image_id;
      TextView tvImageId = ViewBindings.findChildViewById(rootView, id);
      if (tvImageId == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_tab_cash;
      TextView tvTabCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCash == null) {
        break missingId;
      }

      id = R.id.tv_tab_wallet;
      TextView tvTabWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWallet == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tv_filter_result;
      TextView tvFilterResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterResult == null) {
        break missingId;
      }

      id = R.id.ll_filter_tip;
      LinearLayout llFilterTip = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTip == null) {
        break missingId;
      }

      id = R.id.rv_pay;
      RecyclerView rvPay = ViewBindings.findChildViewById(rootView, id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.id.tv_expand_all;
      TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAll == null) {
        break missingId;
      }

      id = R.id.ll_balance_deduct;
      LinearLayout llBalanceDeduct = ViewBindings.findChildViewById(rootView, id);
      if (llBalanceDeduct == null) {
        break missingId;
      }

      id = R.id.iv_deduct_check;
      ImageView ivDeductCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDeductCheck == null) {
        break missingId;
      }

      id = R.id.tv_deduct_title;
      TextView tvDeductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductTitle == null) {
        break missingId;
      }

      id = R.id.iv_deduct_help;
      ImageView ivDeductHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDeductHelp == null) {
        break missingId;
      }

      id = R.id.tv_deduct_balance;
      TextView tvDeductBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductBalance == null) {
        break missingId;
      }

      id = R.id.ll_deduct_body;
      LinearLayout llDeductBody = ViewBindings.findChildViewById(rootView, id);
      if (llDeductBody == null) {
        break missingId;
      }

      id = R.id.et_deduct;
      EditText etDeduct = ViewBindings.findChildViewById(rootView, id);
      if (etDeduct == null) {
        break missingId;
      }

      id = R.id.tv_full_deduct;
      TextView tvFullDeduct = ViewBindings.findChildViewById(rootView, id);
      if (tvFullDeduct == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.iv_wallet_check;
      ImageView ivWalletCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletCheck == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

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

      id = R.id.rl_charge;
      RelativeLayout rlCharge = ViewBindings.findChildViewById(rootView, id);
      if (rlCharge == null) {
        break missingId;
      }

      id = R.id.et_charge_amount;
      EditText etChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etChargeAmount == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogCloudSpaceBuyBinding((LinearLayout) rootView, tvTitle, tvSubtitle, tvStorageName, tvExpireTime, tvImageId, tvDeviceCount, tvTabCash, tvTabWallet, llMenu, tvFilterResult, llFilterTip, rvPay, tvExpandAll, llBalanceDeduct, ivDeductCheck, tvDeductTitle, ivDeductHelp, tvDeductBalance, llDeductBody, etDeduct, tvFullDeduct, llBalance, ivWalletCheck, tvWalletBalance, tvRecharge, llCharge, llChargeItem, tv1, tv2, tv3, tv4, tv5, tv6, rlCharge, etChargeAmount, llAlipay, ivAlipay, llWeixin, ivWeixin, tvPayAmount, tvAgreement, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
