/*
 * Wraps the activity_box_goods layout so callers get typed references to its views instead of
 * looking them up by ID. Both inflate overloads end in bind, which looks up each required view in
 * a fixed order and then passes them all to the private constructor. The included title layout is
 * bound through CommonTitleLayoutBinding, so its own views are reached through includeTitle. A
 * lookup that finds nothing stops bind with a NullPointerException naming the first absent ID, so
 * a partly filled binding never reaches a caller.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galtator.cloudphone.widget.NumberEditView;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

/**
 * Binding for activity_box_goods, with one field per required view plus includeTitle for the
 * included title layout. Only bind creates instances, so every field is non-null once built.
 */
public final class ActivityBoxGoodsBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it is given to this type, so a layout whose
     * root is another class fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final Barrier barrier;

    /**
     * Built from the view with ID common_title. bind checks only that this view exists; what
     * happens inside it is up to CommonTitleLayoutBinding.bind.
     */
    @NonNull
    public final CommonTitleLayoutBinding includeTitle;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final NumberEditView numberEditView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    /**
     * Holds the view with ID goods_total_text, so the field name and the ID differ; search the
     * layout by that ID when changing this view.
     */
    @NonNull
    public final TextView tvPayNow;

    /**
     * Arguments arrive in the same order bind finds them. The five TextView parameters can be
     * swapped without a compile error, so keep this order matching the call in bind.
     */
    private ActivityBoxGoodsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull SwitchButton switchButton, @NonNull Barrier barrier,
            @NonNull CommonTitleLayoutBinding includeTitle,
            @NonNull ConstraintLayout constraintLayout, @NonNull NumberEditView numberEditView,
            @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView statusText,
            @NonNull TextView tvPayNow) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.barrier = barrier;
        this.includeTitle = includeTitle;
        this.constraintLayout = constraintLayout;
        this.numberEditView = numberEditView;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
        this.tvPayNow = tvPayNow;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's own
     * layout_ attributes from the XML are not applied.
     */
    @NonNull
    public static ActivityBoxGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoxGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets LayoutInflater build fitting
        // LayoutParams. It also makes inflate return the layout's own root rather than parent, and
        // leaves attaching to the step below.
        View root = inflater.inflate(R.layout.activity_box_goods, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. The root is
        // added before bind runs, so if bind throws, the root stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBoxGoodsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID still set.
        int id;
        // Each check below sets id before its lookup, so this order decides which ID is reported
        // when several views are missing.
        missingId: {
            id = R.id.goods_switch;
            // The generic result is cast at this assignment, so a view found under this ID but of
            // another class throws ClassCastException here rather than breaking out.
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.goods_barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.common_title;
            View commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missingId;
            }
            // Runs only after the null check, so CommonTitleLayoutBinding.bind is never given a
            // null view.
            CommonTitleLayoutBinding includeTitle = CommonTitleLayoutBinding.bind(commonTitleView);

            id = R.id.goods_constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.goods_number_edit;
            NumberEditView numberEditView = ViewBindings.findChildViewById(rootView, id);
            if (numberEditView == null) {
                break missingId;
            }

            id = R.id.goods_relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.goods_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.goods_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.goods_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.goods_price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.goods_count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.goods_status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.goods_total_text;
            TextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
            if (tvPayNow == null) {
                break missingId;
            }

            return new ActivityBoxGoodsBinding((LinearLayoutCompat) rootView, switchButton, barrier,
                    includeTitle, constraintLayout, numberEditView, relativeLayout, recyclerView,
                    titleText, subtitleText, priceText, countText, statusText, tvPayNow);
        }
        // Example: if goods_barrier is absent, id still holds R.id.goods_barrier, and
        // getResourceName turns it into its full package:id/goods_barrier name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
