package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Typed handles to the views of dialog_auto_renewal that this class looks up by id.
 */
public final class DialogAutoRenewalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final LinearLayout llIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCornerMark;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvGoods;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView btnConfirm;

    private DialogAutoRenewalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShopName, @NonNull LinearLayout llIcon, @NonNull ImageView ivIcon, @NonNull TextView tvCornerMark, @NonNull ImageView ivClose, @NonNull RecyclerView rvGoods, @NonNull TextView tvPrice, @NonNull ImageView ivCheck, @NonNull TextView tvAgreement, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.tvShopName = tvShopName;
        this.llIcon = llIcon;
        this.ivIcon = ivIcon;
        this.tvCornerMark = tvCornerMark;
        this.ivClose = ivClose;
        this.rvGoods = rvGoods;
        this.tvPrice = tvPrice;
        this.ivCheck = ivCheck;
        this.tvAgreement = tvAgreement;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAutoRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_auto_renewal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static DialogAutoRenewalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_shop_name;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.ll_icon;
            LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_corner_mark;
            TextView tvCornerMark = ViewBindings.findChildViewById(rootView, id);
            if (tvCornerMark == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_goods;
            RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvGoods == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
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

            return new DialogAutoRenewalBinding((LinearLayout) rootView, tvShopName, llIcon, ivIcon, tvCornerMark, ivClose, rvGoods, tvPrice, ivCheck, tvAgreement, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
