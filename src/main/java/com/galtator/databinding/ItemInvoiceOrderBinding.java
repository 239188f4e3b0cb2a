/*
 * Gives typed access to the root LinearLayout of an invoice-order row and its eight children:
 * seven TextViews and one ImageView. inflate builds the view tree and hands it to bind, which
 * looks up each child by id in a fixed order. bind constructs the binding only after every lookup
 * succeeds, so a returned instance never holds a missing child. Callers then fill the text and
 * icon views through the public fields.
 */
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
 * Typed handles to the views of item_invoice_order that this class looks up by id.
 */
public final class ItemInvoiceOrderBinding implements ViewBinding {
    /**
     * Unlike the child fields, the root is private and reachable only through getRoot, which
     * returns it already typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final TextView createTimeText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView ivStatusIcon;

    @NonNull
    public final TextView totalText;

    private ItemInvoiceOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView orderIdText, @NonNull TextView statusText, @NonNull TextView dateText, @NonNull TextView quantityText, @NonNull TextView createTimeText, @NonNull TextView amountText, @NonNull ImageView ivStatusIcon, @NonNull TextView totalText) {
        this.rootView = rootView;
        this.orderIdText = orderIdText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.quantityText = quantityText;
        this.createTimeText = createTimeText;
        this.amountText = amountText;
        this.ivStatusIcon = ivStatusIcon;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInvoiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no layout params from a container until
        // someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInvoiceOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when the caller asks to attach. The inflater then
        // returns the row's own root instead of the parent, and the parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.j4, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, gives the same placement that the inflater's own
            // attach would give, while root keeps pointing at the row.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemInvoiceOrderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left either by the return or by a break. A break happens only after
        // id has been set to the id whose lookup came back null. For example, if the first five
        // views exist but amount_text does not, id ends as R.id.amount_text.
        missingId: {
            id = R.id.order_id_text;
            TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
            if (orderIdText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.quantity_text;
            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }

            id = R.id.create_time_text;
            TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
            if (createTimeText == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // findChildViewById is generic, so the declared type here fixes the expected class. A
            // view with this id that is not an ImageView fails with ClassCastException at the
            // assignment, not with the missing-view exception.
            id = R.id.iv_status_icon;
            ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusIcon == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // Reached only when all eight lookups return non-null. The cast requires the root to
            // be a LinearLayout.
            return new ItemInvoiceOrderBinding((LinearLayout) rootView, orderIdText, statusText, dateText, quantityText, createTimeText, amountText, ivStatusIcon, totalText);
        }
        // The message uses the resource name rather than the raw integer, so the failure can be
        // read without a resource table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
