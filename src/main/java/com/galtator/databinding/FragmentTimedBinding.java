/*
 * Holds typed references to every view in the fragment_timed layout that has a required id, so
 * callers reach them as fields instead of repeated lookups. Instances come only from the static
 * methods. The inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * id in a fixed order, wraps four included sub-layouts in their own bindings, and passes
 * everything to the private constructor. If an id is absent, bind stops at the first such id and
 * throws a NullPointerException naming that resource, so no binding is ever built with a missing
 * view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galtator.cloudphone.widget.NumberEditView;

import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

/**
 * Apart from getRoot, every member is a public final field set once in the constructor. To change
 * a view in the layout, keep four things in step: the field, the constructor parameter, the lookup
 * in bind and the argument in the constructor call.
 */
public final class FragmentTimedBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
     * ConstraintLayout, so the layout's top element must be that type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed as a plain View because bind only asks for a View under this id, so no widget-specific
     * methods are reachable through this field.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    /**
     * Holds a binding rather than a view: bind wraps the view found under
     * R.id.device_parameters_view with ViewPurchaseDeviceParametersBinding.bind, and that
     * sub-layout's children are reached through this object.
     */
    @NonNull
    public final ViewPurchaseDeviceParametersBinding deviceParametersBinding;

    @NonNull
    public final LinearLayout parametersLayout;

    @NonNull
    public final LinearLayout brandsLayout;

    @NonNull
    public final NumberEditView numberEditView;

    @NonNull
    public final TextView priceText;

    /**
     * A binding of the included view under R.id.brands_view, not a view itself.
     */
    @NonNull
    public final MenuPurchaseBrandsBinding brandsBinding;

    @NonNull
    public final LinearLayout totalLayout;

    /**
     * A binding of the included view under R.id.total_view, not a view itself, and separate from
     * totalLayout and totalText.
     */
    @NonNull
    public final ViewPurchaseTotalBinding totalBinding;

    @NonNull
    public final RecyclerView deviceList;

    @NonNull
    public final RecyclerView brandList;

    @NonNull
    public final RecyclerView periodList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LineBoxTextView priceLineText;

    @NonNull
    public final LineBoxTextView discountLineText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView payText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final LinearLayout llProductTitle;

    @NonNull
    public final TextView tvProductTitleHot;

    @NonNull
    public final TextView tvProductTitle1;

    @NonNull
    public final TextView tvProductTitle2;

    @NonNull
    public final TextView tvProductTitleOther;

    @NonNull
    public final TextView tvProductSearch;

    @NonNull
    public final RecyclerView rvProductModel;

    @NonNull
    public final TextView toggleModelList;

    @NonNull
    public final TextView googleVerifyTips;

    /**
     * Despite its name this holds a binding, not a view: bind wraps the view under
     * R.id.detail_layout with LayoutPurchaseIpDetailBinding.bind, so the view itself is that
     * binding's root.
     */
    @NonNull
    public final LayoutPurchaseIpDetailBinding detailLayout;

    /**
     * Private, so the only way to get an instance is through bind after every lookup has
     * succeeded. Parameter order must match the call in bind exactly. Many parameters share a type
     * (TextView, LinearLayout, RecyclerView), so swapped arguments still compile but wire the
     * wrong view to a field.
     */
    private FragmentTimedBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull View dividerView,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
            @NonNull ViewPurchaseDeviceParametersBinding deviceParametersBinding,
            @NonNull LinearLayout parametersLayout, @NonNull LinearLayout brandsLayout,
            @NonNull NumberEditView numberEditView, @NonNull TextView priceText,
            @NonNull MenuPurchaseBrandsBinding brandsBinding, @NonNull LinearLayout totalLayout,
            @NonNull ViewPurchaseTotalBinding totalBinding, @NonNull RecyclerView deviceList,
            @NonNull RecyclerView brandList, @NonNull RecyclerView periodList,
            @NonNull NestedScrollView scrollView, @NonNull LineBoxTextView priceLineText,
            @NonNull LineBoxTextView discountLineText, @NonNull TextView summaryText,
            @NonNull TextView hintText, @NonNull TextView payText, @NonNull ImageView iconImage,
            @NonNull TextView balanceText, @NonNull TextView feeText, @NonNull TextView totalText,
            @NonNull TextView durationText,
            @NonNull LinearLayout llProductTitle, @NonNull TextView tvProductTitleHot, @NonNull TextView tvProductTitle1, @NonNull TextView tvProductTitle2, @NonNull TextView tvProductTitleOther, @NonNull TextView tvProductSearch, @NonNull RecyclerView rvProductModel, @NonNull TextView toggleModelList, @NonNull TextView googleVerifyTips,
            @NonNull LayoutPurchaseIpDetailBinding detailLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.deviceParametersBinding = deviceParametersBinding;
        this.parametersLayout = parametersLayout;
        this.brandsLayout = brandsLayout;
        this.numberEditView = numberEditView;
        this.priceText = priceText;
        this.brandsBinding = brandsBinding;
        this.totalLayout = totalLayout;
        this.totalBinding = totalBinding;
        this.deviceList = deviceList;
        this.brandList = brandList;
        this.periodList = periodList;
        this.scrollView = scrollView;
        this.priceLineText = priceLineText;
        this.discountLineText = discountLineText;
        this.summaryText = summaryText;
        this.hintText = hintText;
        this.payText = payText;
        this.iconImage = iconImage;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.durationText = durationText;
        this.llProductTitle = llProductTitle;
        this.tvProductTitleHot = tvProductTitleHot;
        this.tvProductTitle1 = tvProductTitle1;
        this.tvProductTitle2 = tvProductTitle2;
        this.tvProductTitleOther = tvProductTitleOther;
        this.tvProductSearch = tvProductSearch;
        this.rvProductModel = rvProductModel;
        this.toggleModelList = toggleModelList;
        this.googleVerifyTips = googleVerifyTips;
        this.detailLayout = detailLayout;
    }

    /**
     * Returns the root stored at construction, already narrowed to ConstraintLayout so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller has to add getRoot to a view
     * hierarchy itself.
     */
    @NonNull
    public static FragmentTimedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true. LayoutInflater then
     * returns the layout's own root rather than the parent, while the parent, when given, still
     * supplies layout params. Attaching is done by hand below.
     */
    @NonNull
    public static FragmentTimedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_timed, parent, false);
        // With attachToParent true and a null parent, addView is called on null and throws
        // NullPointerException, so a parent is required whenever the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so if an id is missing the exception is thrown
        // with the root already attached to the parent.
        return bind(root);
    }

    /**
     * Works on a view that is already inflated. It checks each required id and builds the binding
     * only when every id is found, otherwise it throws.
     */
    @NonNull
    public static FragmentTimedBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it still holds the id of the view
        // that was not found.
        int id;
        // Labeled block: a failed lookup breaks out to the shared error path below and skips the
        // return. Only a run where all 36 lookups succeed reaches the constructor.
        missingId: {
            id = R.id.title_text;
            // findChildViewById returns the type inferred from the assignment. A view of another
            // class under this id therefore fails here with ClassCastException instead of
            // returning null, and only an absent id takes the break.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.body_layout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.device_parameters_view;
            View deviceParametersView = ViewBindings.findChildViewById(rootView, id);
            if (deviceParametersView == null) {
                break missingId;
            }
            // For an included sub-layout, only its root id is checked by this method. The root is
            // fetched as a plain View, and checking its children is left to the nested bind.
            ViewPurchaseDeviceParametersBinding deviceParametersBinding = ViewPurchaseDeviceParametersBinding.bind(deviceParametersView);

            id = R.id.parameters_layout;
            LinearLayout parametersLayout = ViewBindings.findChildViewById(rootView, id);
            if (parametersLayout == null) {
                break missingId;
            }

            id = R.id.brands_layout;
            LinearLayout brandsLayout = ViewBindings.findChildViewById(rootView, id);
            if (brandsLayout == null) {
                break missingId;
            }

            id = R.id.number_edit_view;
            NumberEditView numberEditView = ViewBindings.findChildViewById(rootView, id);
            if (numberEditView == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.brands_view;
            View brandsView = ViewBindings.findChildViewById(rootView, id);
            if (brandsView == null) {
                break missingId;
            }
            // Same pattern as the device parameters view: the brands_view root is checked here,
            // then wrapped by its own binding.
            MenuPurchaseBrandsBinding brandsBinding = MenuPurchaseBrandsBinding.bind(brandsView);

            id = R.id.total_layout;
            LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalLayout == null) {
                break missingId;
            }

            id = R.id.total_view;
            View totalView = ViewBindings.findChildViewById(rootView, id);
            if (totalView == null) {
                break missingId;
            }
            // The total_view root is wrapped by its own binding, whose fields hold that
            // sub-layout's views.
            ViewPurchaseTotalBinding totalBinding = ViewPurchaseTotalBinding.bind(totalView);

            id = R.id.device_list;
            RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            id = R.id.brand_list;
            RecyclerView brandList = ViewBindings.findChildViewById(rootView, id);
            if (brandList == null) {
                break missingId;
            }

            id = R.id.period_list;
            RecyclerView periodList = ViewBindings.findChildViewById(rootView, id);
            if (periodList == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.price_line_text;
            LineBoxTextView priceLineText = ViewBindings.findChildViewById(rootView, id);
            if (priceLineText == null) {
                break missingId;
            }

            id = R.id.discount_line_text;
            LineBoxTextView discountLineText = ViewBindings.findChildViewById(rootView, id);
            if (discountLineText == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.pay_text;
            TextView payText = ViewBindings.findChildViewById(rootView, id);
            if (payText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.fee_text;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.ll_product_title;
            LinearLayout llProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (llProductTitle == null) {
                break missingId;
            }

            id = R.id.tv_product_title_hot;
            TextView tvProductTitleHot = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitleHot == null) {
                break missingId;
            }

            id = R.id.tv_product_title1;
            TextView tvProductTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_product_title2;
            TextView tvProductTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_product_title_other;
            TextView tvProductTitleOther = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitleOther == null) {
                break missingId;
            }

            id = R.id.tv_product_search;
            TextView tvProductSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvProductSearch == null) {
                break missingId;
            }

            id = R.id.rv_product_model;
            RecyclerView rvProductModel = ViewBindings.findChildViewById(rootView, id);
            if (rvProductModel == null) {
                break missingId;
            }

            id = R.id.toggle_model_list;
            TextView toggleModelList = ViewBindings.findChildViewById(rootView, id);
            if (toggleModelList == null) {
                break missingId;
            }

            id = R.id.google_verify_tips;
            TextView googleVerifyTips = ViewBindings.findChildViewById(rootView, id);
            if (googleVerifyTips == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            View detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            // Last lookup. The included root under R.id.detail_layout is wrapped, and the
            // resulting binding becomes the detailLayout field.
            LayoutPurchaseIpDetailBinding detailLayout = LayoutPurchaseIpDetailBinding.bind(detailView);

            // The cast assumes bind was given the layout's own ConstraintLayout root; any other
            // root type throws ClassCastException here, after all lookups have already passed.
            // Arguments follow the constructor's parameter order.
            return new FragmentTimedBinding((ConstraintLayout) rootView, titleText, dividerView,
                    headerLayout, bodyLayout, deviceParametersBinding, parametersLayout,
                    brandsLayout, numberEditView, priceText, brandsBinding, totalLayout, totalBinding,
                    deviceList, brandList, periodList, scrollView, priceLineText, discountLineText,
                    summaryText, hintText, payText, iconImage, balanceText, feeText, totalText,
                    durationText, llProductTitle, tvProductTitleHot, tvProductTitle1, tvProductTitle2, tvProductTitleOther, tvProductSearch, rvProductModel, toggleModelList, googleVerifyTips,
                    detailLayout);
        }
        // Reached only through a break, with id holding the first id not found in lookup order.
        // getResourceName turns it into the package:id/entry form for the message, so if
        // title_text were absent the message names title_text and no later lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        // Because lookups stop at the first absent id, restoring that view may only reveal the
        // next missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
