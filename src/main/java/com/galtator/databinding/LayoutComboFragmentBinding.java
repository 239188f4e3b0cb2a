/*
 * Builds typed handles for the layout_combo_fragment view tree. Both inflate overloads end in
 * bind, which looks up twelve child views by id in a fixed order and passes them to the private
 * constructor. Every field is final, so once an instance exists its handles never change. The root
 * view must be a LinearLayout, and each of the twelve ids must be present below it.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;
import com.galtator.pro.view.NumberEditView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Typed handles to the views of layout_combo_fragment that this class looks up by id.
 */
public final class LayoutComboFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the exact view given to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvGoodMonth;

    @NonNull
    public final RecyclerView recyclerSystem;

    @NonNull
    public final RecyclerView rvCountryConfig;

    @NonNull
    public final RecyclerView rvGoodTime;

    @NonNull
    public final NumberEditView numberEditSecond;

    @NonNull
    public final RadioButton rbNormalDelivery;

    @NonNull
    public final RadioButton rbSplitDelivery;

    @NonNull
    public final LinearLayout rlAutoRenew;

    @NonNull
    public final SwitchButton switchAutoRenew;

    @NonNull
    public final TextView purchaseTotal;

    @NonNull
    public final TextView tvDiscountedPrice;

    @NonNull
    public final TextView tvCreateNow;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so each field is
     * guaranteed to be set.
     */
    private LayoutComboFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGoodMonth, @NonNull RecyclerView recyclerSystem, @NonNull RecyclerView rvCountryConfig, @NonNull RecyclerView rvGoodTime, @NonNull NumberEditView numberEditSecond, @NonNull RadioButton rbNormalDelivery, @NonNull RadioButton rbSplitDelivery, @NonNull LinearLayout rlAutoRenew, @NonNull SwitchButton switchAutoRenew, @NonNull TextView purchaseTotal, @NonNull TextView tvDiscountedPrice, @NonNull TextView tvCreateNow) {
        this.rootView = rootView;
        this.rvGoodMonth = rvGoodMonth;
        this.recyclerSystem = recyclerSystem;
        this.rvCountryConfig = rvCountryConfig;
        this.rvGoodTime = rvGoodTime;
        this.numberEditSecond = numberEditSecond;
        this.rbNormalDelivery = rbNormalDelivery;
        this.rbSplitDelivery = rbSplitDelivery;
        this.rlAutoRenew = rlAutoRenew;
        this.switchAutoRenew = switchAutoRenew;
        this.purchaseTotal = purchaseTotal;
        this.tvDiscountedPrice = tvDiscountedPrice;
        this.tvCreateNow = tvCreateNow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutComboFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build LayoutParams for the root from its layout
        // attributes, and the returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutComboFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the call returns the layout's own root
        // rather than the parent. A non-null parent is still used to build the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.layout_combo_fragment, parent, false);
        // Attaching happens here, by hand, after inflation. If attachToParent is true and parent
        // is null, addView throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static LayoutComboFragmentBinding bind(@NonNull View rootView) {
        // Before each lookup this is set to the id about to be searched. After a break it
        // therefore still holds the id of the view that was not found.
        int id;
        // Any failed lookup breaks out of this labelled block and skips the return, so control
        // falls through to the error path. For example, if rv_good_month is found but
        // recycler_system is not, id equals R.id.recycler_system when the block exits.
        missingId: {
            id = R.id.rv_good_month;
            RecyclerView rvGoodMonth = ViewBindings.findChildViewById(rootView, id);
            if (rvGoodMonth == null) {
                break missingId;
            }

            id = R.id.recycler_system;
            RecyclerView recyclerSystem = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSystem == null) {
                break missingId;
            }

            id = R.id.rv_country_config;
            RecyclerView rvCountryConfig = ViewBindings.findChildViewById(rootView, id);
            if (rvCountryConfig == null) {
                break missingId;
            }

            id = R.id.rv_good_time;
            RecyclerView rvGoodTime = ViewBindings.findChildViewById(rootView, id);
            if (rvGoodTime == null) {
                break missingId;
            }

            id = R.id.number_edit_second;
            NumberEditView numberEditSecond = ViewBindings.findChildViewById(rootView, id);
            if (numberEditSecond == null) {
                break missingId;
            }

            id = R.id.rb_normal_delivery;
            RadioButton rbNormalDelivery = ViewBindings.findChildViewById(rootView, id);
            if (rbNormalDelivery == null) {
                break missingId;
            }

            id = R.id.rb_split_delivery;
            RadioButton rbSplitDelivery = ViewBindings.findChildViewById(rootView, id);
            if (rbSplitDelivery == null) {
                break missingId;
            }

            id = R.id.rl_auto_renew;
            LinearLayout rlAutoRenew = ViewBindings.findChildViewById(rootView, id);
            if (rlAutoRenew == null) {
                break missingId;
            }

            id = R.id.switch_auto_renew;
            SwitchButton switchAutoRenew = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoRenew == null) {
                break missingId;
            }

            id = R.id.purchase_total;
            TextView purchaseTotal = ViewBindings.findChildViewById(rootView, id);
            if (purchaseTotal == null) {
                break missingId;
            }

            id = R.id.tv_discounted_price;
            TextView tvDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountedPrice == null) {
                break missingId;
            }

            id = R.id.tv_create_now;
            TextView tvCreateNow = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateNow == null) {
                break missingId;
            }

            // The cast runs only after all twelve lookups succeed. A root of any other type throws
            // ClassCastException here, not the missing-view exception.
            return new LayoutComboFragmentBinding((LinearLayout) rootView, rvGoodMonth, recyclerSystem, rvCountryConfig, rvGoodTime, numberEditSecond, rbNormalDelivery, rbSplitDelivery, rlAutoRenew, switchAutoRenew, purchaseTotal, tvDiscountedPrice, tvCreateNow);
        }
        // Resources.getResourceName returns the full name in the form package:type/entry, so the
        // message shows a readable id rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
