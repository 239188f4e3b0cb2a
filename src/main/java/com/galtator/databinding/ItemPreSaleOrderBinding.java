/*
 * Maps the item_pre_sale_order layout onto typed fields. inflate builds the view tree and hands it
 * to bind, which finds six label views, tvExpeditedTips and btnExpedited, all TextViews, by id and
 * passes them to the private constructor. Unlike the child fields, rootView is private, so callers
 * reach the root only through getRoot. A layout lacking any of the eight ids makes bind throw
 * instead of returning a partly filled binding.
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
 * Typed handles to the views of item_pre_sale_order that this class looks up by id.
 */
public final class ItemPreSaleOrderBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; getRoot is the only way out.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The label fields are declared and looked up in the order four, seven, five, six, three, one,
     * not in numeric order; the constructor takes its arguments in that same order.
     */
    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView tvExpeditedTips;

    /**
     * Typed as TextView, so the view at btn_expedited must be a TextView or a subclass for bind's
     * assignment to succeed.
     */
    @NonNull
    public final TextView btnExpedited;

    private ItemPreSaleOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView labelFour, @NonNull TextView labelSeven, @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelThree, @NonNull TextView labelOne, @NonNull TextView tvExpeditedTips, @NonNull TextView btnExpedited) {
        this.rootView = rootView;
        this.labelFour = labelFour;
        this.labelSeven = labelSeven;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelThree = labelThree;
        this.labelOne = labelOne;
        this.tvExpeditedTips = tvExpeditedTips;
        this.btnExpedited = btnExpedited;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreSaleOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreSaleOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the parent only for layout params; attaching is done by the explicit
        // addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_pre_sale_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemPreSaleOrderBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so after a break it names the view that was missing.
        int id;
        missingId: {
            // With label_four and label_seven present but label_five missing, for example, id is
            // left at R.id.label_five and the remaining five ids are never checked.
            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label_seven;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.label_six;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.tv_expedited_tips;
            TextView tvExpeditedTips = ViewBindings.findChildViewById(rootView, id);
            if (tvExpeditedTips == null) {
                break missingId;
            }

            id = R.id.btn_expedited;
            TextView btnExpedited = ViewBindings.findChildViewById(rootView, id);
            if (btnExpedited == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemPreSaleOrderBinding((LinearLayout) rootView, labelFour, labelSeven, labelFive, labelSix, labelThree, labelOne, tvExpeditedTips, btnExpedited);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
