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
 * Typed handles to the views of auto_renew_static_ip_item that this class looks up by id.
 */
public final class AutoRenewStaticIpItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shopNameText;

    @NonNull
    public final TextView proxyNameText;

    @NonNull
    public final TextView proxyCountryText;

    @NonNull
    public final TextView modifyTimeText;

    @NonNull
    public final SwitchButton switchButton;

    private AutoRenewStaticIpItemBinding(@NonNull LinearLayout rootView, @NonNull TextView shopNameText, @NonNull TextView proxyNameText, @NonNull TextView proxyCountryText, @NonNull TextView modifyTimeText, @NonNull SwitchButton switchButton) {
        this.rootView = rootView;
        this.shopNameText = shopNameText;
        this.proxyNameText = proxyNameText;
        this.proxyCountryText = proxyCountryText;
        this.modifyTimeText = modifyTimeText;
        this.switchButton = switchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoRenewStaticIpItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoRenewStaticIpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.auto_renew_static_ip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static AutoRenewStaticIpItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.shop_name_text;
            TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
            if (shopNameText == null) {
                break missingId;
            }

            id = R.id.proxy_name_text;
            TextView proxyNameText = ViewBindings.findChildViewById(rootView, id);
            if (proxyNameText == null) {
                break missingId;
            }

            id = R.id.proxy_country_text;
            TextView proxyCountryText = ViewBindings.findChildViewById(rootView, id);
            if (proxyCountryText == null) {
                break missingId;
            }

            id = R.id.modify_time_text;
            TextView modifyTimeText = ViewBindings.findChildViewById(rootView, id);
            if (modifyTimeText == null) {
                break missingId;
            }

            id = R.id.switch_button;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            return new AutoRenewStaticIpItemBinding((LinearLayout) rootView, shopNameText, proxyNameText, proxyCountryText, modifyTimeText, switchButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
