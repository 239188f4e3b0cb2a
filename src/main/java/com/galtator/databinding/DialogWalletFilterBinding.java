/*
 * Gives typed, final references to fifteen children of layout w1 under a LinearLayout root. The
 * children are a close ImageView, four TextViews, five LinearLayouts, four RecyclerViews and an
 * EditText. inflate loads w1 and passes its root to bind. bind looks up every child by id in the
 * same order the constructor takes them. Only when all fifteen are found does it call the private
 * constructor, which copies them into the fields. Because construction goes only through bind,
 * every field of a returned instance is non-null.
 */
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

/**
 * Typed handles to the views of w1 that this class looks up by id.
 */
public final class DialogWalletFilterBinding implements ViewBinding {
    /**
     * The root is private, unlike the public child fields, and is reached only through getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView btnStartDate;

    @NonNull
    public final TextView btnEndDate;

    @NonNull
    public final LinearLayout transactionTypeLayout;

    @NonNull
    public final RecyclerView rvTransactionType;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final RecyclerView rvStatus;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final RecyclerView rvItem;

    @NonNull
    public final LinearLayout orderStatusLayout;

    @NonNull
    public final RecyclerView rvOrderStatus;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView btnReset;

    @NonNull
    public final TextView btnFilter;

    /**
     * Private, so the only way to get an instance is through bind, which guarantees that no
     * argument is null.
     */
    private DialogWalletFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView btnStartDate, @NonNull TextView btnEndDate, @NonNull LinearLayout transactionTypeLayout, @NonNull RecyclerView rvTransactionType, @NonNull LinearLayout statusLayout, @NonNull RecyclerView rvStatus, @NonNull LinearLayout itemLayout, @NonNull RecyclerView rvItem, @NonNull LinearLayout orderStatusLayout, @NonNull RecyclerView rvOrderStatus, @NonNull LinearLayout productLayout, @NonNull EditText searchInput, @NonNull TextView btnReset, @NonNull TextView btnFilter) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.btnStartDate = btnStartDate;
        this.btnEndDate = btnEndDate;
        this.transactionTypeLayout = transactionTypeLayout;
        this.rvTransactionType = rvTransactionType;
        this.statusLayout = statusLayout;
        this.rvStatus = rvStatus;
        this.itemLayout = itemLayout;
        this.rvItem = rvItem;
        this.orderStatusLayout = orderStatusLayout;
        this.rvOrderStatus = rvOrderStatus;
        this.productLayout = productLayout;
        this.searchInput = searchInput;
        this.btnReset = btnReset;
        this.btnFilter = btnFilter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWalletFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWalletFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the w1 root itself rather than
        // parent; parent must be non-null when attachToParent is true, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.w1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static DialogWalletFilterBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a break the value names the view that
        // failed. For example, if iv_close, btn_start_date and btn_end_date resolve but
        // transaction_type_layout does not, the exception names transaction_type_layout.
        int id;
        missingId: {
            // The first failure ends the search, so later ids are never queried and only one
            // missing view is reported, even when several are absent.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.btn_start_date;
            TextView btnStartDate = ViewBindings.findChildViewById(rootView, id);
            if (btnStartDate == null) {
                break missingId;
            }

            id = R.id.btn_end_date;
            TextView btnEndDate = ViewBindings.findChildViewById(rootView, id);
            if (btnEndDate == null) {
                break missingId;
            }

            // Each container and the RecyclerView after it are looked up separately. A layout that
            // has transaction_type_layout but lacks rv_transaction_type still fails, and the
            // failure names the list's id.
            id = R.id.transaction_type_layout;
            LinearLayout transactionTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (transactionTypeLayout == null) {
                break missingId;
            }

            id = R.id.rv_transaction_type;
            RecyclerView rvTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (rvTransactionType == null) {
                break missingId;
            }

            id = R.id.status_layout;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.rv_status;
            RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
            if (rvStatus == null) {
                break missingId;
            }

            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.rv_item;
            RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
            if (rvItem == null) {
                break missingId;
            }

            id = R.id.order_status_layout;
            LinearLayout orderStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderStatusLayout == null) {
                break missingId;
            }

            id = R.id.rv_order_status;
            RecyclerView rvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderStatus == null) {
                break missingId;
            }

            // productLayout is the last LinearLayout looked up and has no RecyclerView checked
            // after it; the next lookup is searchInput.
            id = R.id.product_layout;
            LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            TextView btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            // btn_filter is the final lookup, so reaching the constructor means all fifteen
            // children were found.
            id = R.id.btn_filter;
            TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            // The root of w1 must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogWalletFilterBinding((LinearLayout) rootView, ivClose, btnStartDate, btnEndDate, transactionTypeLayout, rvTransactionType, statusLayout, rvStatus, itemLayout, rvItem, orderStatusLayout, rvOrderStatus, productLayout, searchInput, btnReset, btnFilter);
        }
        // Reached only by a break; getResourceName turns the numeric id into its readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
