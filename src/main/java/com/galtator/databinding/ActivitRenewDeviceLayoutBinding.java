/*
 * Gives typed, non-null references to the widgets of the activit_renew_device_layout resource so
 * callers need no lookups of their own. Either inflate method builds the view tree and passes it
 * to bind, which may also be called directly on a tree inflated elsewhere. bind fetches every
 * required child by id in a fixed order, wraps the title bar view in a CommonTitleLayoutBinding,
 * and hands all results to the private constructor, which only stores them. The first absent child
 * stops binding with a NullPointerException naming its id, so any instance that is returned has
 * every field filled.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galtator.R;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind, directly or through inflate, and its references never change afterwards.
 */
public final class ActivitRenewDeviceLayoutBinding implements ViewBinding {
    /**
     * This is the very view passed to bind, cast to LinearLayoutCompat; getRoot returns this
     * object.
     */
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatEditText inputEditText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Holds the CommonTitleLayoutBinding that bind builds from the view with id title_bar, so the
     * title bar's own children are reached through this nested binding rather than through a View.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Filled from the view with id agree_view, not from an id that matches this field's name, so
     * renaming either side means keeping the lookup in bind in step.
     */
    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView helpText;

    @NonNull
    public final AppCompatTextView submitText;

    @NonNull
    public final AppCompatTextView btnFilter;

    @NonNull
    public final AppCompatTextView btnRenew;

    @NonNull
    public final AppCompatTextView btnRenewByCode;

    @NonNull
    public final AppCompatEditText edSearch;

    @NonNull
    public final AppCompatTextView filterText;

    @NonNull
    public final LinearLayout layEmpty;

    @NonNull
    public final LinearLayout layNormal;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llHeaderVersion;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final RecyclerView rvVersion;

    @NonNull
    public final TabLayout tabGoods;

    @NonNull
    public final AppCompatTextView tvAll;

    @NonNull
    public final AppCompatTextView tvBuyCvm;

    @NonNull
    public final AppCompatTextView tvDeviceCount;

    @NonNull
    public final AppCompatTextView tvSwitchMode;

    @NonNull
    public final AppCompatTextView tvVersion;

    /**
     * Private so that only bind can call it, and bind does so only after checking each argument
     * for null; it copies every parameter into the field of the same name and does no other work.
     */
    private ActivitRenewDeviceLayoutBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
            @NonNull TextView titleText, @NonNull AppCompatEditText inputEditText,
            @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout bottomLayout,
            @NonNull CommonTitleLayoutBinding titleBar, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView secondRecyclerView, @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView hintText, @NonNull TextView counterText,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView noteText,
            @NonNull AppCompatTextView helpText, @NonNull AppCompatTextView submitText, @NonNull AppCompatTextView btnFilter, @NonNull AppCompatTextView btnRenew, @NonNull AppCompatTextView btnRenewByCode, @NonNull AppCompatEditText edSearch, @NonNull AppCompatTextView filterText, @NonNull LinearLayout layEmpty, @NonNull LinearLayout layNormal, @NonNull LinearLayout llHeader, @NonNull LinearLayout llHeaderVersion, @NonNull LinearLayout llSearch, @NonNull RecyclerView rvVersion, @NonNull TabLayout tabGoods, @NonNull AppCompatTextView tvAll, @NonNull AppCompatTextView tvBuyCvm, @NonNull AppCompatTextView tvDeviceCount, @NonNull AppCompatTextView tvSwitchMode, @NonNull AppCompatTextView tvVersion) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.inputEditText = inputEditText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.bottomLayout = bottomLayout;
        // Stores the nested binding, not the raw title bar view, because bind converts the view
        // before calling here.
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.tabLayout = tabLayout;
        this.hintText = hintText;
        this.counterText = counterText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.helpText = helpText;
        this.submitText = submitText;
        this.btnFilter = btnFilter;
        this.btnRenew = btnRenew;
        this.btnRenewByCode = btnRenewByCode;
        this.edSearch = edSearch;
        this.filterText = filterText;
        this.layEmpty = layEmpty;
        this.layNormal = layNormal;
        this.llHeader = llHeader;
        this.llHeaderVersion = llHeaderVersion;
        this.llSearch = llSearch;
        this.rvVersion = rvVersion;
        this.tabGoods = tabGoods;
        this.tvAll = tvAll;
        this.tvBuyCvm = tvBuyCvm;
        this.tvDeviceCount = tvDeviceCount;
        this.tvSwitchMode = tvSwitchMode;
        this.tvVersion = tvVersion;
    }

    /**
     * Fulfils ViewBinding by returning the root handed to bind. On the inflate paths that is the
     * inflated top-level view itself, whether or not it was added to a parent.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the view for this binding.
     *
     * @param inflater the layout inflater to use.
     * @return the inflated binding instance.
     */
    @NonNull
    public static ActivitRenewDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root gets no layout params from a parent and
        // sits outside any hierarchy until the caller places getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a view into a parent.
     *
     * @param inflater the layout inflater to use.
     * @param parent An optional parent view to inflate the view into.
     * @param attachToParent Whether the inflated content should be added to the parent.
     * @return the inflated binding instance.
     */
    @NonNull
    public static ActivitRenewDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attachToParent is true: the parent is used
        // only to build layout params for the root, and attaching is left to addView below. If
        // inflate attached the root itself, it would return the parent instead of the inflated
        // root, and the cast in bind would then apply to the wrong view.
        View root = inflater.inflate(R.layout.activit_renew_device_layout, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, because addView is
            // called on it without a check; a null parent here ends in a NullPointerException.
            parent.addView(root);
        }
        // bind runs after addView, so if a required child is absent, the root has already been
        // added to parent when the exception leaves this method.
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout, not only one made by inflate. Children are
     * found with ViewBindings.findChildViewById, which searches below rootView but not rootView
     * itself. rootView is cast to LinearLayoutCompat only after every lookup succeeds, so an
     * absent child shows up as a NullPointerException and a wrong root type as a
     * ClassCastException.
     */
    @NonNull
    public static ActivitRenewDeviceLayoutBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Lookups follow field order and stop at the first absent id. For example, if both
        // second_button and tv_version were absent, the break happens while id still equals
        // R.id.second_button, so only second_button is named in the error.
        missingId: {
            id = R.id.first_button;
            // findChildViewById is generic, so the assignment casts the result to AppCompatButton;
            // a view that has this id but another class throws ClassCastException here instead of
            // taking the break.
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.input_edit_text;
            AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.first_text;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Fetched as a plain View because it is not stored as is; it is passed to
            // CommonTitleLayoutBinding.bind just below.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only after the null check, so the nested bind never gets null; any exception
            // it throws leaves this method unchanged, since nothing here catches it.
            CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.second_recycler_view;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The id is agree_view while the variable is hintText, so when this view is absent the
            // exception message names agree_view.
            id = R.id.agree_view;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.detail_text;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.note_text;
            AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.help_text;
            AppCompatTextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            id = R.id.submit_text;
            AppCompatTextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.btn_filter;
            AppCompatTextView btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_renew;
            AppCompatTextView btnRenew = ViewBindings.findChildViewById(rootView, id);
            if (btnRenew == null) {
                break missingId;
            }

            id = R.id.btn_renew_by_code;
            AppCompatTextView btnRenewByCode = ViewBindings.findChildViewById(rootView, id);
            if (btnRenewByCode == null) {
                break missingId;
            }

            id = R.id.ed_search;
            AppCompatEditText edSearch = ViewBindings.findChildViewById(rootView, id);
            if (edSearch == null) {
                break missingId;
            }

            id = R.id.filter_text;
            AppCompatTextView filterText = ViewBindings.findChildViewById(rootView, id);
            if (filterText == null) {
                break missingId;
            }

            id = R.id.lay_empty;
            LinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layEmpty == null) {
                break missingId;
            }

            id = R.id.lay_normal;
            LinearLayout layNormal = ViewBindings.findChildViewById(rootView, id);
            if (layNormal == null) {
                break missingId;
            }

            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.ll_header_version;
            LinearLayout llHeaderVersion = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderVersion == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.rv_version;
            RecyclerView rvVersion = ViewBindings.findChildViewById(rootView, id);
            if (rvVersion == null) {
                break missingId;
            }

            id = R.id.tab_goods;
            TabLayout tabGoods = ViewBindings.findChildViewById(rootView, id);
            if (tabGoods == null) {
                break missingId;
            }

            id = R.id.tv_all;
            AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_buy_cvm;
            AppCompatTextView tvBuyCvm = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyCvm == null) {
                break missingId;
            }

            id = R.id.tv_device_count;
            AppCompatTextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceCount == null) {
                break missingId;
            }

            id = R.id.tv_switch_mode;
            AppCompatTextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchMode == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, every parameter the constructor needs is
            // known to be non-null.
            id = R.id.tv_version;
            AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Runs only when no break was taken. The root element of the layout must be a
            // LinearLayoutCompat or a subclass of it, or this cast throws ClassCastException.
            return new ActivitRenewDeviceLayoutBinding((LinearLayoutCompat) rootView, firstButton,
                    secondButton, titleText, inputEditText, iconImage, contentLayout, infoLayout,
                    firstText, secondText, bottomLayout, binding_titleBar, recyclerView,
                    secondRecyclerView, tabLayout, hintText, counterText, detailText, noteText,
                    helpText, submitText, btnFilter, btnRenew, btnRenewByCode, edSearch, filterText, layEmpty, layNormal, llHeader, llHeaderVersion, llSearch, rvVersion, tabGoods, tvAll, tvBuyCvm, tvDeviceCount, tvSwitchMode, tvVersion);
        }
        // Reached only through a break, so id holds the first absent view's id; getResourceName
        // turns it into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and both inflate methods never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
