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
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Typed handles to the views of auto_renew_dynamic_ip_item that this class looks up by id.
 */
public final class AutoRenewDynamicIpItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView goodNameText;

    @NonNull
    public final TextView goodSizeText;

    @NonNull
    public final TextView goodNumberText;

    @NonNull
    public final TextView orderPriceText;

    @NonNull
    public final SwitchButton switchButton;

    private AutoRenewDynamicIpItemBinding(@NonNull LinearLayout rootView, @NonNull TextView goodNameText, @NonNull TextView goodSizeText, @NonNull TextView goodNumberText, @NonNull TextView orderPriceText, @NonNull SwitchButton switchButton) {
        this.rootView = rootView;
        this.goodNameText = goodNameText;
        this.goodSizeText = goodSizeText;
        this.goodNumberText = goodNumberText;
        this.orderPriceText = orderPriceText;
        this.switchButton = switchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoRenewDynamicIpItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoRenewDynamicIpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.auto_renew_dynamic_ip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static AutoRenewDynamicIpItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.good_name_text;
            TextView goodNameText = ViewBindings.findChildViewById(rootView, id);
            if (goodNameText == null) {
                break missingId;
            }

            id = R.id.good_size_text;
            TextView goodSizeText = ViewBindings.findChildViewById(rootView, id);
            if (goodSizeText == null) {
                break missingId;
            }

            id = R.id.good_number_text;
            TextView goodNumberText = ViewBindings.findChildViewById(rootView, id);
            if (goodNumberText == null) {
                break missingId;
            }

            id = R.id.order_price_text;
            TextView orderPriceText = ViewBindings.findChildViewById(rootView, id);
            if (orderPriceText == null) {
                break missingId;
            }

            id = R.id.switch_button;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            return new AutoRenewDynamicIpItemBinding((LinearLayout) rootView, goodNameText, goodSizeText, goodNumberText, orderPriceText, switchButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
