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
 * Typed handles to the views of item_cvm_cloud_phone that this class looks up by id.
 */
public final class ItemCvmCloudPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMonthLogo;

    @NonNull
    public final TextView tvGoodName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvGoodBlurb;

    @NonNull
    public final TextView tvCountLimit;

    @NonNull
    public final LinearLayout llCouponTexts;

    @NonNull
    public final RecyclerView rvGameIcons;

    private ItemCvmCloudPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMonthLogo, @NonNull TextView tvGoodName, @NonNull TextView tvPrice, @NonNull TextView tvGoodBlurb, @NonNull TextView tvCountLimit, @NonNull LinearLayout llCouponTexts, @NonNull RecyclerView rvGameIcons) {
        this.rootView = rootView;
        this.ivMonthLogo = ivMonthLogo;
        this.tvGoodName = tvGoodName;
        this.tvPrice = tvPrice;
        this.tvGoodBlurb = tvGoodBlurb;
        this.tvCountLimit = tvCountLimit;
        this.llCouponTexts = llCouponTexts;
        this.rvGameIcons = rvGameIcons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCvmCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCvmCloudPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cvm_cloud_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemCvmCloudPhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_month_logo;
            ImageView ivMonthLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivMonthLogo == null) {
                break missingId;
            }

            id = R.id.tv_good_name;
            TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_good_blurb;
            TextView tvGoodBlurb = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodBlurb == null) {
                break missingId;
            }

            id = R.id.tv_count_limit;
            TextView tvCountLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvCountLimit == null) {
                break missingId;
            }

            id = R.id.ll_coupon_texts;
            LinearLayout llCouponTexts = ViewBindings.findChildViewById(rootView, id);
            if (llCouponTexts == null) {
                break missingId;
            }

            id = R.id.rv_game_icons;
            RecyclerView rvGameIcons = ViewBindings.findChildViewById(rootView, id);
            if (rvGameIcons == null) {
                break missingId;
            }

            return new ItemCvmCloudPhoneBinding((LinearLayout) rootView, ivMonthLogo, tvGoodName, tvPrice, tvGoodBlurb, tvCountLimit, llCouponTexts, rvGameIcons);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
