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
 * Typed handles to the views of dialog_ip_buy that this class looks up by id.
 */
public final class DialogIpBuyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText etChargeAmount;

    @NonNull
    public final EditText etDeductAmount;

    @NonNull
    public final ImageView ivAlipayCheck;

    @NonNull
    public final ImageView ivBalanceCheck;

    @NonNull
    public final ImageView ivBalanceTip;

    @NonNull
    public final ImageView ivDeductCheck;

    @NonNull
    public final ImageView ivFeeTip;

    @NonNull
    public final ImageView ivProtocolAgree;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final ImageView ivWalletCheck;

    @NonNull
    public final ImageView ivWechatCheck;

    @NonNull
    public final ImageView ivWeixinCheck;

    @NonNull
    public final LinearLayout layoutArea;

    @NonNull
    public final LinearLayout layoutSpec;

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
    public final LinearLayout llDeviceConfig;

    @NonNull
    public final LinearLayout llDeviceInfo;

    @NonNull
    public final LinearLayout llFilterTip;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final LinearLayout llTabPayType;

    @NonNull
    public final LinearLayout llWechat;

    @NonNull
    public final RelativeLayout rlAlipay;

    @NonNull
    public final RelativeLayout rlCharge;

    @NonNull
    public final RelativeLayout rlWeixin;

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
    public final TextView tvCash;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCountLabel;

    @NonNull
    public final TextView tvDeductBalance;

    @NonNull
    public final TextView tvDeductTitle;

    @NonNull
    public final TextView tvExpandAll;

    @NonNull
    public final TextView tvFilterTag;

    @NonNull
    public final TextView tvFullDeduct;

    @NonNull
    public final TextView tvGoodNum;

    @NonNull
    public final TextView tvGoodNumLabel;

    @NonNull
    public final TextView tvGoodTime;

    @NonNull
    public final TextView tvGoodTimeLabel;

    @NonNull
    public final TextView tvOnlinePay;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final TextView tvRegion;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeLabel;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvWallet;

    @NonNull
    public final TextView tvWalletBalance;

    @NonNull
    public final TextView tvWalletPay;

    private DialogIpBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull EditText etChargeAmount, @NonNull EditText etDeductAmount, @NonNull ImageView ivAlipayCheck, @NonNull ImageView ivBalanceCheck, @NonNull ImageView ivBalanceTip, @NonNull ImageView ivDeductCheck, @NonNull ImageView ivFeeTip, @NonNull ImageView ivProtocolAgree, @NonNull ImageView ivTip, @NonNull ImageView ivWalletCheck, @NonNull ImageView ivWechatCheck, @NonNull ImageView ivWeixinCheck, @NonNull LinearLayout layoutArea, @NonNull LinearLayout layoutSpec, @NonNull LinearLayout llAlipay, @NonNull LinearLayout llBalance, @NonNull LinearLayout llBalanceDeduct, @NonNull LinearLayout llCharge, @NonNull LinearLayout llChargeItem, @NonNull LinearLayout llDeductBody, @NonNull LinearLayout llDeviceConfig, @NonNull LinearLayout llDeviceInfo, @NonNull LinearLayout llFilterTip, @NonNull LinearLayout llMenu, @NonNull LinearLayout llTabPayType, @NonNull LinearLayout llWechat, @NonNull RelativeLayout rlAlipay, @NonNull RelativeLayout rlCharge, @NonNull RelativeLayout rlWeixin, @NonNull RecyclerView rvPay, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tvAgreement, @NonNull TextView tvBalance, @NonNull TextView tvBalancePay, @NonNull TextView tvCash, @NonNull TextView tvCharge, @NonNull TextView tvCount, @NonNull TextView tvCountLabel, @NonNull TextView tvDeductBalance, @NonNull TextView tvDeductTitle, @NonNull TextView tvExpandAll, @NonNull TextView tvFilterTag, @NonNull TextView tvFullDeduct, @NonNull TextView tvGoodNum, @NonNull TextView tvGoodNumLabel, @NonNull TextView tvGoodTime, @NonNull TextView tvGoodTimeLabel, @NonNull TextView tvOnlinePay, @NonNull TextView tvPayAmount, @NonNull TextView tvPrice, @NonNull TextView tvProtocol, @NonNull TextView tvRecharge, @NonNull TextView tvRegion, @NonNull TextView tvShopName, @NonNull TextView tvTime, @NonNull TextView tvTimeLabel, @NonNull TextView tvTip, @NonNull TextView tvWallet, @NonNull TextView tvWalletBalance, @NonNull TextView tvWalletPay) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etChargeAmount = etChargeAmount;
        this.etDeductAmount = etDeductAmount;
        this.ivAlipayCheck = ivAlipayCheck;
        this.ivBalanceCheck = ivBalanceCheck;
        this.ivBalanceTip = ivBalanceTip;
        this.ivDeductCheck = ivDeductCheck;
        this.ivFeeTip = ivFeeTip;
        this.ivProtocolAgree = ivProtocolAgree;
        this.ivTip = ivTip;
        this.ivWalletCheck = ivWalletCheck;
        this.ivWechatCheck = ivWechatCheck;
        this.ivWeixinCheck = ivWeixinCheck;
        this.layoutArea = layoutArea;
        this.layoutSpec = layoutSpec;
        this.llAlipay = llAlipay;
        this.llBalance = llBalance;
        this.llBalanceDeduct = llBalanceDeduct;
        this.llCharge = llCharge;
        this.llChargeItem = llChargeItem;
        this.llDeductBody = llDeductBody;
        this.llDeviceConfig = llDeviceConfig;
        this.llDeviceInfo = llDeviceInfo;
        this.llFilterTip = llFilterTip;
        this.llMenu = llMenu;
        this.llTabPayType = llTabPayType;
        this.llWechat = llWechat;
        this.rlAlipay = rlAlipay;
        this.rlCharge = rlCharge;
        this.rlWeixin = rlWeixin;
        this.rvPay = rvPay;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tvAgreement = tvAgreement;
        this.tvBalance = tvBalance;
        this.tvBalancePay = tvBalancePay;
        this.tvCash = tvCash;
        this.tvCharge = tvCharge;
        this.tvCount = tvCount;
        this.tvCountLabel = tvCountLabel;
        this.tvDeductBalance = tvDeductBalance;
        this.tvDeductTitle = tvDeductTitle;
        this.tvExpandAll = tvExpandAll;
        this.tvFilterTag = tvFilterTag;
        this.tvFullDeduct = tvFullDeduct;
        this.tvGoodNum = tvGoodNum;
        this.tvGoodNumLabel = tvGoodNumLabel;
        this.tvGoodTime = tvGoodTime;
        this.tvGoodTimeLabel = tvGoodTimeLabel;
        this.tvOnlinePay = tvOnlinePay;
        this.tvPayAmount = tvPayAmount;
        this.tvPrice = tvPrice;
        this.tvProtocol = tvProtocol;
        this.tvRecharge = tvRecharge;
        this.tvRegion = tvRegion;
        this.tvShopName = tvShopName;
        this.tvTime = tvTime;
        this.tvTimeLabel = tvTimeLabel;
        this.tvTip = tvTip;
        this.tvWallet = tvWallet;
        this.tvWalletBalance = tvWalletBalance;
        this.tvWalletPay = tvWalletPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIpBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIpBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ip_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static DialogIpBuyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_charge_amount;
            EditText etChargeAmount = ViewBindings.findChildViewById(rootView, id);
            if (etChargeAmount == null) {
                break missingId;
            }

            id = R.id.et_deduct_amount;
            EditText etDeductAmount = ViewBindings.findChildViewById(rootView, id);
            if (etDeductAmount == null) {
                break missingId;
            }

            id = R.id.iv_alipay_check;
            ImageView ivAlipayCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivAlipayCheck == null) {
                break missingId;
            }

            id = R.id.iv_balance_check;
            ImageView ivBalanceCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivBalanceCheck == null) {
                break missingId;
            }

            id = R.id.iv_balance_tip;
            ImageView ivBalanceTip = ViewBindings.findChildViewById(rootView, id);
            if (ivBalanceTip == null) {
                break missingId;
            }

            id = R.id.iv_deduct_check;
            ImageView ivDeductCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivDeductCheck == null) {
                break missingId;
            }

            id = R.id.iv_fee_tip;
            ImageView ivFeeTip = ViewBindings.findChildViewById(rootView, id);
            if (ivFeeTip == null) {
                break missingId;
            }

            id = R.id.iv_protocol_agree;
            ImageView ivProtocolAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivProtocolAgree == null) {
                break missingId;
            }

            id = R.id.iv_tip;
            ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.iv_wallet_check;
            ImageView ivWalletCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivWalletCheck == null) {
                break missingId;
            }

            id = R.id.iv_wechat_check;
            ImageView ivWechatCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatCheck == null) {
                break missingId;
            }

            id = R.id.iv_weixin_check;
            ImageView ivWeixinCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivWeixinCheck == null) {
                break missingId;
            }

            id = R.id.layout_area;
            LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutArea == null) {
                break missingId;
            }

            id = R.id.layout_spec;
            LinearLayout layoutSpec = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpec == null) {
                break missingId;
            }

            id = R.id.ll_alipay;
            LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
            if (llAlipay == null) {
                break missingId;
            }

            id = R.id.ll_balance;
            LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
            if (llBalance == null) {
                break missingId;
            }

            id = R.id.ll_balance_deduct;
            LinearLayout llBalanceDeduct = ViewBindings.findChildViewById(rootView, id);
            if (llBalanceDeduct == null) {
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

            id = R.id.ll_deduct_body;
            LinearLayout llDeductBody = ViewBindings.findChildViewById(rootView, id);
            if (llDeductBody == null) {
                break missingId;
            }

            id = R.id.ll_device_config;
            LinearLayout llDeviceConfig = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceConfig == null) {
                break missingId;
            }

            id = R.id.ll_device_info;
            LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceInfo == null) {
                break missingId;
            }

            id = R.id.ll_filter_tip;
            LinearLayout llFilterTip = ViewBindings.findChildViewById(rootView, id);
            if (llFilterTip == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.ll_tab_pay_type;
            LinearLayout llTabPayType = ViewBindings.findChildViewById(rootView, id);
            if (llTabPayType == null) {
                break missingId;
            }

            id = R.id.ll_wechat;
            LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
            if (llWechat == null) {
                break missingId;
            }

            id = R.id.rl_alipay;
            RelativeLayout rlAlipay = ViewBindings.findChildViewById(rootView, id);
            if (rlAlipay == null) {
                break missingId;
            }

            id = R.id.rl_charge;
            RelativeLayout rlCharge = ViewBindings.findChildViewById(rootView, id);
            if (rlCharge == null) {
                break missingId;
            }

            id = R.id.rl_weixin;
            RelativeLayout rlWeixin = ViewBindings.findChildViewById(rootView, id);
            if (rlWeixin == null) {
                break missingId;
            }

            id = R.id.rv_pay;
            RecyclerView rvPay = ViewBindings.findChildViewById(rootView, id);
            if (rvPay == null) {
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

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_pay;
            TextView tvBalancePay = ViewBindings.findChildViewById(rootView, id);
            if (tvBalancePay == null) {
                break missingId;
            }

            id = R.id.tv_cash;
            TextView tvCash = ViewBindings.findChildViewById(rootView, id);
            if (tvCash == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_count_label;
            TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCountLabel == null) {
                break missingId;
            }

            id = R.id.tv_deduct_balance;
            TextView tvDeductBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvDeductBalance == null) {
                break missingId;
            }

            id = R.id.tv_deduct_title;
            TextView tvDeductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeductTitle == null) {
                break missingId;
            }

            id = R.id.tv_expand_all;
            TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandAll == null) {
                break missingId;
            }

            id = R.id.tv_filter_tag;
            TextView tvFilterTag = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTag == null) {
                break missingId;
            }

            id = R.id.tv_full_deduct;
            TextView tvFullDeduct = ViewBindings.findChildViewById(rootView, id);
            if (tvFullDeduct == null) {
                break missingId;
            }

            id = R.id.tv_good_num;
            TextView tvGoodNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodNum == null) {
                break missingId;
            }

            id = R.id.tv_good_num_label;
            TextView tvGoodNumLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodNumLabel == null) {
                break missingId;
            }

            id = R.id.tv_good_time;
            TextView tvGoodTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodTime == null) {
                break missingId;
            }

            id = R.id.tv_good_time_label;
            TextView tvGoodTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_online_pay;
            TextView tvOnlinePay = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlinePay == null) {
                break missingId;
            }

            id = R.id.tv_pay_amount;
            TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tv_region;
            TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvRegion == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_label;
            TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_wallet;
            TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvWallet == null) {
                break missingId;
            }

            id = R.id.tv_wallet_balance;
            TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletBalance == null) {
                break missingId;
            }

            id = R.id.tv_wallet_pay;
            TextView tvWalletPay = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletPay == null) {
                break missingId;
            }

            return new DialogIpBuyBinding((LinearLayout) rootView, btnConfirm, etChargeAmount, etDeductAmount, ivAlipayCheck, ivBalanceCheck, ivBalanceTip, ivDeductCheck, ivFeeTip, ivProtocolAgree, ivTip, ivWalletCheck, ivWechatCheck, ivWeixinCheck, layoutArea, layoutSpec, llAlipay, llBalance, llBalanceDeduct, llCharge, llChargeItem, llDeductBody, llDeviceConfig, llDeviceInfo, llFilterTip, llMenu, llTabPayType, llWechat, rlAlipay, rlCharge, rlWeixin, rvPay, tv1, tv2, tv3, tv4, tv5, tv6, tvAgreement, tvBalance, tvBalancePay, tvCash, tvCharge, tvCount, tvCountLabel, tvDeductBalance, tvDeductTitle, tvExpandAll, tvFilterTag, tvFullDeduct, tvGoodNum, tvGoodNumLabel, tvGoodTime, tvGoodTimeLabel, tvOnlinePay, tvPayAmount, tvPrice, tvProtocol, tvRecharge, tvRegion, tvShopName, tvTime, tvTimeLabel, tvTip, tvWallet, tvWalletBalance, tvWalletPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
