/*
 * Connects the item_dynamic_ip_order layout to code. Inflate builds the view tree from that layout
 * and passes its root to bind, which resolves ten child views by ID (nine TextViews and the
 * payTimeLayout LinearLayout) and stores them in final fields. The root itself is kept private and
 * reached through getRoot, while the children are public. Lookups run in a fixed order and the
 * first one that fails aborts construction, so callers either get a fully populated instance or an
 * exception.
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
 * Typed handles to the views of item_dynamic_ip_order that this class looks up by id.
 */
public final class ItemDynamicIpOrderBinding implements ViewBinding {
    /**
     * Private, unlike the child fields. Callers reach the root only through getRoot, which returns
     * it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dnsText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView maskText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView protocolText;

    @NonNull
    public final TextView gatewayText;

    /**
     * The only child field that is a layout container rather than a TextView. Bind fills it from
     * the pay_time_layout ID.
     */
    @NonNull
    public final LinearLayout payTimeLayout;

    @NonNull
    public final TextView portText;

    private ItemDynamicIpOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView dnsText, @NonNull TextView noteText, @NonNull TextView statusText, @NonNull TextView timeText, @NonNull TextView maskText, @NonNull TextView addressText, @NonNull TextView protocolText, @NonNull TextView gatewayText, @NonNull LinearLayout payTimeLayout, @NonNull TextView portText) {
        this.rootView = rootView;
        this.dnsText = dnsText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.maskText = maskText;
        this.addressText = addressText;
        this.protocolText = protocolText;
        this.gatewayText = gatewayText;
        this.payTimeLayout = payTimeLayout;
        this.portText = portText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent, so the root gets no parent-derived layout parameters
     * and stays detached.
     */
    @NonNull
    public static ItemDynamicIpOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDynamicIpOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself; a parent only supplies layout parameters.
        // Attaching is done by the addView below, so attachToParent set to true with a null parent
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.item_dynamic_ip_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemDynamicIpOrderBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it identifies exactly the view
        // that was not found.
        int id;
        missingId: {
            // Example: if dns_text through gateway_text resolve but pay_time_layout does not, the
            // break leaves id at R.id.pay_time_layout, the message names that resource, and
            // port_text is never searched.
            id = R.id.dns_text;
            TextView dnsText = ViewBindings.findChildViewById(rootView, id);
            if (dnsText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.mask_text;
            TextView maskText = ViewBindings.findChildViewById(rootView, id);
            if (maskText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.protocol_text;
            TextView protocolText = ViewBindings.findChildViewById(rootView, id);
            if (protocolText == null) {
                break missingId;
            }

            id = R.id.gateway_text;
            TextView gatewayText = ViewBindings.findChildViewById(rootView, id);
            if (gatewayText == null) {
                break missingId;
            }

            id = R.id.pay_time_layout;
            LinearLayout payTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (payTimeLayout == null) {
                break missingId;
            }

            id = R.id.port_text;
            TextView portText = ViewBindings.findChildViewById(rootView, id);
            if (portText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root cast then requires a
            // LinearLayout root; otherwise it throws ClassCastException.
            return new ItemDynamicIpOrderBinding((LinearLayout) rootView, dnsText, noteText, statusText, timeText, maskText, addressText, protocolText, gatewayText, payTimeLayout, portText);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
