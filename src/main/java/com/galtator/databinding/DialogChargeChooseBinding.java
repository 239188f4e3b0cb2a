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
 * Typed handles to the views of dialog_charge_choose that this class looks up by id.
 */
public final class DialogChargeChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView tvPriceUnit;

    @NonNull
    public final RecyclerView payTypeRecycler;

    @NonNull
    public final RecyclerView regionRecycler;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvCharge;

    private DialogChargeChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView tvPriceUnit, @NonNull RecyclerView payTypeRecycler, @NonNull RecyclerView regionRecycler, @NonNull TextView tvClear, @NonNull TextView tvCharge) {
        this.rootView = rootView;
        this.close = close;
        this.tvPriceUnit = tvPriceUnit;
        this.payTypeRecycler = payTypeRecycler;
        this.regionRecycler = regionRecycler;
        this.tvClear = tvClear;
        this.tvCharge = tvCharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChargeChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChargeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_charge_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static DialogChargeChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceUnit == null) {
                break missingId;
            }

            id = R.id.pay_type_recycler;
            RecyclerView payTypeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (payTypeRecycler == null) {
                break missingId;
            }

            id = R.id.region_recycler;
            RecyclerView regionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (regionRecycler == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            return new DialogChargeChooseBinding((LinearLayout) rootView, close, tvPriceUnit, payTypeRecycler, regionRecycler, tvClear, tvCharge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
