package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Typed handles to the views of item_coupon that this class looks up by id.
 */
public final class ItemCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView couponCode;

    @NonNull
    public final TextView couponTitle;

    @NonNull
    public final TextView tvSubscript;

    @NonNull
    public final TextView couponDate;

    @NonNull
    public final TextView couponDesc;

    @NonNull
    public final TextView couponAmount;

    @NonNull
    public final TextView tvRequirement;

    @NonNull
    public final ImageView ivCheck;

    private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView couponCode, @NonNull TextView couponTitle, @NonNull TextView tvSubscript, @NonNull TextView couponDate, @NonNull TextView couponDesc, @NonNull TextView couponAmount, @NonNull TextView tvRequirement, @NonNull ImageView ivCheck) {
        this.rootView = rootView;
        this.couponCode = couponCode;
        this.couponTitle = couponTitle;
        this.tvSubscript = tvSubscript;
        this.couponDate = couponDate;
        this.couponDesc = couponDesc;
        this.couponAmount = couponAmount;
        this.tvRequirement = tvRequirement;
        this.ivCheck = ivCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.coupon_code;
            TextView couponCode = ViewBindings.findChildViewById(rootView, id);
            if (couponCode == null) {
                break missingId;
            }

            id = R.id.coupon_title;
            TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
            if (couponTitle == null) {
                break missingId;
            }

            id = R.id.tv_subscript;
            TextView tvSubscript = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscript == null) {
                break missingId;
            }

            id = R.id.coupon_date;
            TextView couponDate = ViewBindings.findChildViewById(rootView, id);
            if (couponDate == null) {
                break missingId;
            }

            id = R.id.coupon_desc;
            TextView couponDesc = ViewBindings.findChildViewById(rootView, id);
            if (couponDesc == null) {
                break missingId;
            }

            id = R.id.coupon_amount;
            TextView couponAmount = ViewBindings.findChildViewById(rootView, id);
            if (couponAmount == null) {
                break missingId;
            }

            id = R.id.tv_requirement;
            TextView tvRequirement = ViewBindings.findChildViewById(rootView, id);
            if (tvRequirement == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            return new ItemCouponBinding((LinearLayout) rootView, couponCode, couponTitle, tvSubscript, couponDate, couponDesc, couponAmount, tvRequirement, ivCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
