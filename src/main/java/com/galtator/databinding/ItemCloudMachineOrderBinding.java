package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Typed handles to the views of item_cloud_machine_order that this class looks up by id.
 */
public final class ItemCloudMachineOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView remark;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView region;

    @NonNull
    public final TextView expireTime;

    @NonNull
    public final TextView orderTime;

    @NonNull
    public final TextView payPriceText;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final TextView duration;

    private ItemCloudMachineOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView status, @NonNull TextView remark, @NonNull TextView price, @NonNull TextView region, @NonNull TextView expireTime, @NonNull TextView orderTime, @NonNull TextView payPriceText, @NonNull TextView deviceName, @NonNull TextView orderId, @NonNull TextView duration) {
        this.rootView = rootView;
        this.status = status;
        this.remark = remark;
        this.price = price;
        this.region = region;
        this.expireTime = expireTime;
        this.orderTime = orderTime;
        this.payPriceText = payPriceText;
        this.deviceName = deviceName;
        this.orderId = orderId;
        this.duration = duration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCloudMachineOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudMachineOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cloud_machine_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemCloudMachineOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.remark;
            TextView remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.region;
            TextView region = ViewBindings.findChildViewById(rootView, id);
            if (region == null) {
                break missingId;
            }

            id = R.id.expire_time;
            TextView expireTime = ViewBindings.findChildViewById(rootView, id);
            if (expireTime == null) {
                break missingId;
            }

            id = R.id.order_time;
            TextView orderTime = ViewBindings.findChildViewById(rootView, id);
            if (orderTime == null) {
                break missingId;
            }

            id = R.id.pay_price_text;
            TextView payPriceText = ViewBindings.findChildViewById(rootView, id);
            if (payPriceText == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.order_id;
            TextView orderId = ViewBindings.findChildViewById(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            return new ItemCloudMachineOrderBinding((LinearLayout) rootView, status, remark, price, region, expireTime, orderTime, payPriceText, deviceName, orderId, duration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
