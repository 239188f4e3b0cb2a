/*
 * Wraps an inflated item_static_ip_order row, holding its LinearLayout root and the thirteen child
 * views it requires as final fields, so callers reach them without repeated id lookups. Both
 * inflate overloads end in bind, and bind does all the lookups. A binding therefore exists only
 * once every required child has been found, since the private constructor is reachable only
 * through bind. The one-argument inflate passes no parent. The three-argument form uses the parent
 * for layout params and attaches the row only when asked.
 */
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
 * Typed handles to the views of item_static_ip_order that this class looks up by id.
 */
public final class ItemStaticIpOrderBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the same view that was passed to bind, cast
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gatewayText;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView dnsText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView amountText;

    /**
     * Besides the root, this and payTimeLayout are the only LinearLayouts bound; the other eleven
     * handles are TextViews.
     */
    @NonNull
    public final LinearLayout allocateNumberLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView ipAddressText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout payTimeLayout;

    @NonNull
    public final TextView subnetText;

    /**
     * Stores views that bind has already resolved and checks nothing itself, which is why only
     * bind may call it.
     */
    private ItemStaticIpOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView gatewayText, @NonNull TextView stateText, @NonNull TextView dnsText, @NonNull TextView timeText, @NonNull TextView amountText, @NonNull LinearLayout allocateNumberLayout, @NonNull TextView subtitleText, @NonNull TextView ipAddressText, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView statusText, @NonNull LinearLayout payTimeLayout, @NonNull TextView subnetText) {
        this.rootView = rootView;
        this.gatewayText = gatewayText;
        this.stateText = stateText;
        this.dnsText = dnsText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.allocateNumberLayout = allocateNumberLayout;
        this.subtitleText = subtitleText;
        this.ipAddressText = ipAddressText;
        this.titleText = titleText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.payTimeLayout = payTimeLayout;
        this.subnetText = subnetText;
    }

    /**
     * Returns LinearLayout, narrower than the View that ViewBinding declares, so callers need no
     * cast to use layout methods on the root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStaticIpOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the row is created detached and gets no layout params
        // from a parent; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStaticIpOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated row itself rather
        // than the parent, which is what bind needs. The parent is still passed so the row gets
        // layout params suited to it.
        View root = inflater.inflate(R.layout.item_static_ip_order, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemStaticIpOrderBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can read it. Each step
        // sets it just before its lookup, so after a break it holds the id that failed.
        int id;
        // The labeled block is a single exit for any failed lookup: break missingId skips the
        // return and falls through to the exception. Lookups run in a fixed order, so if both
        // state_text and dns_text were absent, the message would name state_text.
        missingId: {
            id = R.id.gateway_text;
            TextView gatewayText = ViewBindings.findChildViewById(rootView, id);
            if (gatewayText == null) {
                break missingId;
            }

            id = R.id.state_text;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.dns_text;
            TextView dnsText = ViewBindings.findChildViewById(rootView, id);
            if (dnsText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.allocate_number_layout;
            LinearLayout allocateNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (allocateNumberLayout == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.ip_address_text;
            TextView ipAddressText = ViewBindings.findChildViewById(rootView, id);
            if (ipAddressText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.pay_time_layout;
            LinearLayout payTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (payTimeLayout == null) {
                break missingId;
            }

            id = R.id.subnet_text;
            TextView subnetText = ViewBindings.findChildViewById(rootView, id);
            if (subnetText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. The cast to LinearLayout
            // happens after the lookups, so a root of another type fails with ClassCastException
            // rather than with the missing-view message.
            return new ItemStaticIpOrderBinding((LinearLayout) rootView, gatewayText, stateText, dnsText, timeText, amountText, allocateNumberLayout, subtitleText, ipAddressText, titleText, priceText, statusText, payTimeLayout, subnetText);
        }
        // Turns the numeric id into its full resource name so the message says which view is
        // missing instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
