package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;
import com.galtator.pro.view.NumberEditView;

/**
 * Typed handles to the views of popup_cvm_create that this class looks up by id.
 */
public final class PopupCvmCreateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGoodName;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfig;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final NumberEditView numberEditor;

    @NonNull
    public final TextView tvRawPrice;

    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvFinalPrice;

    @NonNull
    public final TextView tvThirdPartyTab;

    @NonNull
    public final TextView tvBalanceTab;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final RecyclerView rvPay;

    @NonNull
    public final TextView tvExpandAll;

    @NonNull
    public final ImageView ivDeduct;

    @NonNull
    public final TextView tvDeductLabel;

    @NonNull
    public final TextView tvDeductAll;

    @NonNull
    public final LinearLayout llDeductBody;

    @NonNull
    public final EditText etDeduct;

    @NonNull
    public final LinearLayout llBalance;

    @NonNull
    public final ImageView ivBalance;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final ImageView ivAlipay;

    @NonNull
    public final ImageView ivWeixin;

    @NonNull
    public final LinearLayout llCharge;

    @NonNull
    public final TextView tvAmount1;

    @NonNull
    public final TextView tvAmount2;

    @NonNull
    public final TextView tvAmount3;

    @NonNull
    public final TextView tvAmount4;

    @NonNull
    public final TextView tvAmount5;

    @NonNull
    public final TextView tvAmount6;

    @NonNull
    public final EditText etChargeAmount;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final ImageView ivPlatform;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvPay;

    private PopupCvmCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodName, @NonNull ImageView ivClose, @NonNull TextView tvConfig, @NonNull TextView tvDuration, @NonNull NumberEditView numberEditor, @NonNull TextView tvRawPrice, @NonNull LinearLayout llCoupon, @NonNull TextView tvCoupon, @NonNull TextView tvFinalPrice, @NonNull TextView tvThirdPartyTab, @NonNull TextView tvBalanceTab, @NonNull LinearLayout llMenu, @NonNull RecyclerView rvPay, @NonNull TextView tvExpandAll, @NonNull ImageView ivDeduct, @NonNull TextView tvDeductLabel, @NonNull TextView tvDeductAll, @NonNull LinearLayout llDeductBody, @NonNull EditText etDeduct, @NonNull LinearLayout llBalance, @NonNull ImageView ivBalance, @NonNull TextView tvBalance, @NonNull ImageView ivAlipay, @NonNull ImageView ivWeixin, @NonNull LinearLayout llCharge, @NonNull TextView tvAmount1, @NonNull TextView tvAmount2, @NonNull TextView tvAmount3, @NonNull TextView tvAmount4, @NonNull TextView tvAmount5, @NonNull TextView tvAmount6, @NonNull EditText etChargeAmount, @NonNull TextView tvCharge, @NonNull ImageView ivPlatform, @NonNull TextView tvAgreement, @NonNull TextView tvPay) {
        this.rootView = rootView;
        this.tvGoodName = tvGoodName;
        this.ivClose = ivClose;
        this.tvConfig = tvConfig;
        this.tvDuration = tvDuration;
        this.numberEditor = numberEditor;
        this.tvRawPrice = tvRawPrice;
        this.llCoupon = llCoupon;
        this.tvCoupon = tvCoupon;
        this.tvFinalPrice = tvFinalPrice;
        this.tvThirdPartyTab = tvThirdPartyTab;
        this.tvBalanceTab = tvBalanceTab;
        this.llMenu = llMenu;
        this.rvPay = rvPay;
        this.tvExpandAll = tvExpandAll;
        this.ivDeduct = ivDeduct;
        this.tvDeductLabel = tvDeductLabel;
        this.tvDeductAll = tvDeductAll;
        this.llDeductBody = llDeductBody;
        this.etDeduct = etDeduct;
        this.llBalance = llBalance;
        this.ivBalance = ivBalance;
        this.tvBalance = tvBalance;
        this.ivAlipay = ivAlipay;
        this.ivWeixin = ivWeixin;
        this.llCharge = llCharge;
        this.tvAmount1 = tvAmount1;
        this.tvAmount2 = tvAmount2;
        this.tvAmount3 = tvAmount3;
        this.tvAmount4 = tvAmount4;
        this.tvAmount5 = tvAmount5;
        this.tvAmount6 = tvAmount6;
        this.etChargeAmount = etChargeAmount;
        this.tvCharge = tvCharge;
        this.ivPlatform = ivPlatform;
        this.tvAgreement = tvAgreement;
        this.tvPay = tvPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCvmCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCvmCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_cvm_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static PopupCvmCreateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_good_name;
            TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodName == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_config;
            TextView tvConfig = ViewBindings.findChildViewById(rootView, id);
            if (tvConfig == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.number_editor;
            NumberEditView numberEditor = ViewBindings.findChildViewById(rootView, id);
            if (numberEditor == null) {
                break missingId;
            }

            id = R.id.tv_raw_price;
            TextView tvRawPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRawPrice == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_final_price;
            TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvFinalPrice == null) {
                break missingId;
            }

            id = R.id.tv_third_party_tab;
            TextView tvThirdPartyTab = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyTab == null) {
                break missingId;
            }

            id = R.id.tv_balance_tab;
            TextView tvBalanceTab = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTab == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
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

            id = R.id.iv_deduct;
            ImageView ivDeduct = ViewBindings.findChildViewById(rootView, id);
            if (ivDeduct == null) {
                break missingId;
            }

            id = R.id.tv_deduct_label;
            TextView tvDeductLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeductLabel == null) {
                break missingId;
            }

            id = R.id.tv_deduct_all;
            TextView tvDeductAll = ViewBindings.findChildViewById(rootView, id);
            if (tvDeductAll == null) {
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

            id = R.id.ll_balance;
            LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
            if (llBalance == null) {
                break missingId;
            }

            id = R.id.iv_balance;
            ImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
            if (ivBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.iv_alipay;
            ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
            if (ivAlipay == null) {
                break missingId;
            }

            id = R.id.iv_weixin;
            ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
            if (ivWeixin == null) {
                break missingId;
            }

            id = R.id.ll_charge;
            LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
            if (llCharge == null) {
                break missingId;
            }

            id = R.id.tv_amount1;
            TextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount1 == null) {
                break missingId;
            }

            id = R.id.tv_amount2;
            TextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount2 == null) {
                break missingId;
            }

            id = R.id.tv_amount3;
            TextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount3 == null) {
                break missingId;
            }

            id = R.id.tv_amount4;
            TextView tvAmount4 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount4 == null) {
                break missingId;
            }

            id = R.id.tv_amount5;
            TextView tvAmount5 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount5 == null) {
                break missingId;
            }

            id = R.id.tv_amount6;
            TextView tvAmount6 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount6 == null) {
                break missingId;
            }

            id = R.id.et_charge_amount;
            EditText etChargeAmount = ViewBindings.findChildViewById(rootView, id);
            if (etChargeAmount == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.iv_platform;
            ImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
            if (ivPlatform == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            return new PopupCvmCreateBinding((LinearLayout) rootView, tvGoodName, ivClose, tvConfig, tvDuration, numberEditor, tvRawPrice, llCoupon, tvCoupon, tvFinalPrice, tvThirdPartyTab, tvBalanceTab, llMenu, rvPay, tvExpandAll, ivDeduct, tvDeductLabel, tvDeductAll, llDeductBody, etDeduct, llBalance, ivBalance, tvBalance, ivAlipay, ivWeixin, llCharge, tvAmount1, tvAmount2, tvAmount3, tvAmount4, tvAmount5, tvAmount6, etChargeAmount, tvCharge, ivPlatform, tvAgreement, tvPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
