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
 * Typed handles to the views of dialog_cloud_space_buy (the order pay sheet: order summary, the
 * pay-method and balance tabs, top-up amounts, the channel rows and the confirm button).
 */
public final class DialogCloudSpaceBuyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvDeviceCount;
    @NonNull
    public final TextView tvImageId;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvPayMethod;
    @NonNull
    public final TextView tvPayBalance;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final LinearLayout llFilterTip;
    @NonNull
    public final RecyclerView rvPay;
    @NonNull
    public final TextView tvExpandAll;
    @NonNull
    public final LinearLayout llBalance;
    @NonNull
    public final ImageView ivBalanceSelect;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final LinearLayout llCharge;
    @NonNull
    public final ImageView ivPayTip;
    @NonNull
    public final LinearLayout llChargeItem;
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
    public final RelativeLayout rlCharge;
    @NonNull
    public final EditText etChargeAmount;
    @NonNull
    public final LinearLayout llAlipay;
    @NonNull
    public final ImageView ivAlipaySelect;
    @NonNull
    public final LinearLayout llWechat;
    @NonNull
    public final ImageView ivWechatSelect;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvStorageName;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView tvFilterResult;
    @NonNull
    public final LinearLayout llBalanceDeduct;
    @NonNull
    public final ImageView ivDeductCheck;
    @NonNull
    public final TextView tvDeductTitle;
    @NonNull
    public final ImageView ivDeductHelp;
    @NonNull
    public final TextView tvDeductBalance;
    @NonNull
    public final LinearLayout llDeductBody;
    @NonNull
    public final EditText etDeduct;
    @NonNull
    public final TextView tvFullDeduct;
    // The storage buy and renew sheets name some of these views differently; each such name holds the same view.
    @NonNull
    public final TextView tvTabCash;
    @NonNull
    public final TextView tvOnlinePay;
    @NonNull
    public final TextView tvTabWallet;
    @NonNull
    public final TextView tvBalancePay;
    @NonNull
    public final ImageView ivWalletCheck;
    @NonNull
    public final ImageView ivBalanceCheck;
    @NonNull
    public final TextView tvWalletBalance;
    @NonNull
    public final ImageView ivTip;
    @NonNull
    public final ImageView ivAlipay;
    @NonNull
    public final ImageView ivAlipayCheck;
    @NonNull
    public final ImageView ivWeixin;
    @NonNull
    public final ImageView ivWeixinCheck;
    @NonNull
    public final LinearLayout llWeixin;
    @NonNull
    public final TextView tvPayAmount;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final EditText etCharge;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvStorageSize;
    @NonNull
    public final TextView tvDuration;
    private DialogCloudSpaceBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceCount, @NonNull TextView tvImageId, @NonNull TextView tvTotalPrice, @NonNull TextView tvPayMethod, @NonNull TextView tvPayBalance, @NonNull LinearLayout llMenu, @NonNull LinearLayout llFilterTip, @NonNull RecyclerView rvPay, @NonNull TextView tvExpandAll, @NonNull LinearLayout llBalance, @NonNull ImageView ivBalanceSelect, @NonNull TextView tvBalance, @NonNull TextView tvRecharge, @NonNull LinearLayout llCharge, @NonNull ImageView ivPayTip, @NonNull LinearLayout llChargeItem, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull RelativeLayout rlCharge, @NonNull EditText etChargeAmount, @NonNull LinearLayout llAlipay, @NonNull ImageView ivAlipaySelect, @NonNull LinearLayout llWechat, @NonNull ImageView ivWechatSelect, @NonNull TextView tvAgreement, @NonNull TextView btnConfirm, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvStorageName, @NonNull TextView tvExpireTime, @NonNull TextView tvFilterResult, @NonNull LinearLayout llBalanceDeduct, @NonNull ImageView ivDeductCheck, @NonNull TextView tvDeductTitle, @NonNull ImageView ivDeductHelp, @NonNull TextView tvDeductBalance, @NonNull LinearLayout llDeductBody, @NonNull EditText etDeduct, @NonNull TextView tvFullDeduct) {
        this.rootView = rootView;
        this.tvDeviceCount = tvDeviceCount;
        this.tvImageId = tvImageId;
        this.tvTotalPrice = tvTotalPrice;
        this.tvPayMethod = tvPayMethod;
        this.tvPayBalance = tvPayBalance;
        this.llMenu = llMenu;
        this.llFilterTip = llFilterTip;
        this.rvPay = rvPay;
        this.tvExpandAll = tvExpandAll;
        this.llBalance = llBalance;
        this.ivBalanceSelect = ivBalanceSelect;
        this.tvBalance = tvBalance;
        this.tvRecharge = tvRecharge;
        this.llCharge = llCharge;
        this.ivPayTip = ivPayTip;
        this.llChargeItem = llChargeItem;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.rlCharge = rlCharge;
        this.etChargeAmount = etChargeAmount;
        this.llAlipay = llAlipay;
        this.ivAlipaySelect = ivAlipaySelect;
        this.llWechat = llWechat;
        this.ivWechatSelect = ivWechatSelect;
        this.tvAgreement = tvAgreement;
        this.btnConfirm = btnConfirm;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvStorageName = tvStorageName;
        this.tvExpireTime = tvExpireTime;
        this.tvFilterResult = tvFilterResult;
        this.llBalanceDeduct = llBalanceDeduct;
        this.ivDeductCheck = ivDeductCheck;
        this.tvDeductTitle = tvDeductTitle;
        this.ivDeductHelp = ivDeductHelp;
        this.tvDeductBalance = tvDeductBalance;
        this.llDeductBody = llDeductBody;
        this.etDeduct = etDeduct;
        this.tvFullDeduct = tvFullDeduct;
        this.tvTabCash = tvPayMethod;
        this.tvOnlinePay = tvPayMethod;
        this.tvTabWallet = tvPayBalance;
        this.tvBalancePay = tvPayBalance;
        this.ivWalletCheck = ivBalanceSelect;
        this.ivBalanceCheck = ivBalanceSelect;
        this.tvWalletBalance = tvBalance;
        this.ivTip = ivDeductHelp;
        this.ivAlipay = ivAlipaySelect;
        this.ivAlipayCheck = ivAlipaySelect;
        this.ivWeixin = ivWechatSelect;
        this.ivWeixinCheck = ivWechatSelect;
        this.llWeixin = llWechat;
        this.tvPayAmount = tvTotalPrice;
        this.tvPrice = tvTotalPrice;
        this.etCharge = etChargeAmount;
        this.tvDesc = tvSubtitle;
        this.tvStorageSize = tvStorageName;
        this.tvDuration = tvExpireTime;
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
    public static DialogCloudSpaceBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cloud_space_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static DialogCloudSpaceBuyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_device_count;
            TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceCount == null) {
                break missingId;
            }

            id = R.id.tv_image_id;
            TextView tvImageId = ViewBindings.findChildViewById(rootView, id);
            if (tvImageId == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_method;
            TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMethod == null) {
                break missingId;
            }

            id = R.id.tv_pay_balance;
            TextView tvPayBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvPayBalance == null) {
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

            id = R.id.ll_balance;
            LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
            if (llBalance == null) {
                break missingId;
            }

            id = R.id.iv_balance_select;
            ImageView ivBalanceSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivBalanceSelect == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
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

            id = R.id.iv_pay_tip;
            ImageView ivPayTip = ViewBindings.findChildViewById(rootView, id);
            if (ivPayTip == null) {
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

            id = R.id.iv_alipay_select;
            ImageView ivAlipaySelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAlipaySelect == null) {
                break missingId;
            }

            id = R.id.ll_wechat;
            LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
            if (llWechat == null) {
                break missingId;
            }

            id = R.id.iv_wechat_select;
            ImageView ivWechatSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatSelect == null) {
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

            id = R.id.tv_filter_result;
            TextView tvFilterResult = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterResult == null) {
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

            return new DialogCloudSpaceBuyBinding((LinearLayout) rootView, tvDeviceCount, tvImageId, tvTotalPrice, tvPayMethod, tvPayBalance, llMenu, llFilterTip, rvPay, tvExpandAll, llBalance, ivBalanceSelect, tvBalance, tvRecharge, llCharge, ivPayTip, llChargeItem, tv1, tv2, tv3, tv4, tv5, tv6, rlCharge, etChargeAmount, llAlipay, ivAlipaySelect, llWechat, ivWechatSelect, tvAgreement, btnConfirm, tvTitle, tvSubtitle, tvStorageName, tvExpireTime, tvFilterResult, llBalanceDeduct, ivDeductCheck, tvDeductTitle, ivDeductHelp, tvDeductBalance, llDeductBody, etDeduct, tvFullDeduct);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
