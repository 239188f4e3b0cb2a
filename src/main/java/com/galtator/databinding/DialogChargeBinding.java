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
 * Typed handles to the views of dialog_charge that this class looks up by id.
 */
public final class DialogChargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final LinearLayout llFilterTip;

    @NonNull
    public final TextView boxTips;

    @NonNull
    public final TextView tvAmount1;

    @NonNull
    public final TextView tvAmount2;

    @NonNull
    public final TextView tvAmount3;

    @NonNull
    public final TextView tvAmount4;

    @NonNull
    public final TextView tvAmount5;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final RecyclerView rvPayMethod;

    @NonNull
    public final TextView tvExpandAll;

    @NonNull
    public final TextView tvCharge;

    private DialogChargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull LinearLayout llMenu, @NonNull LinearLayout llFilterTip, @NonNull TextView boxTips, @NonNull TextView tvAmount1, @NonNull TextView tvAmount2, @NonNull TextView tvAmount3, @NonNull TextView tvAmount4, @NonNull TextView tvAmount5, @NonNull EditText etAmount, @NonNull RecyclerView rvPayMethod, @NonNull TextView tvExpandAll, @NonNull TextView tvCharge) {
        this.rootView = rootView;
        this.close = close;
        this.llMenu = llMenu;
        this.llFilterTip = llFilterTip;
        this.boxTips = boxTips;
        this.tvAmount1 = tvAmount1;
        this.tvAmount2 = tvAmount2;
        this.tvAmount3 = tvAmount3;
        this.tvAmount4 = tvAmount4;
        this.tvAmount5 = tvAmount5;
        this.etAmount = etAmount;
        this.rvPayMethod = rvPayMethod;
        this.tvExpandAll = tvExpandAll;
        this.tvCharge = tvCharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static DialogChargeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.ll_filter_tip;
            LinearLayout llFilterTip = ViewBindings.findChildViewById(rootView, id);
            if (llFilterTip == null) {
                break missingId;
            }

            id = R.id.box_tips;
            TextView boxTips = ViewBindings.findChildViewById(rootView, id);
            if (boxTips == null) {
                break missingId;
            }

            id = R.id.tv_amount1;
            TextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount1 == null) {
                break missingId;
            }

            id = R.id.tv_amount2;
            TextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount2 == null) {
                break missingId;
            }

            id = R.id.tv_amount3;
            TextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount3 == null) {
                break missingId;
            }

            id = R.id.tv_amount4;
            TextView tvAmount4 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount4 == null) {
                break missingId;
            }

            id = R.id.tv_amount5;
            TextView tvAmount5 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount5 == null) {
                break missingId;
            }

            id = R.id.et_amount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.rv_pay_method;
            RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (rvPayMethod == null) {
                break missingId;
            }

            id = R.id.tv_expand_all;
            TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandAll == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            return new DialogChargeBinding((LinearLayout) rootView, close, llMenu, llFilterTip, boxTips, tvAmount1, tvAmount2, tvAmount3, tvAmount4, tvAmount5, etAmount, rvPayMethod, tvExpandAll, tvCharge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
