/*
 * Binds the activity_invoice_management layout: a LinearLayout root containing a title bar, tabs,
 * a search field, start and end date TextViews, a SmartRefreshLayout with a RecyclerView and an
 * empty-state TextView, and a bottom action row. The inflate overloads inflate the layout and hand
 * its root to bind. bind resolves the thirteen required views in field order, wraps the title view
 * with CommonTitleLayoutBinding.bind, and calls the private constructor. The first failed lookup
 * ends the search with a NullPointerException built from that id's resource name. Unlike the other
 * fields, rootView is private and is reached only through getRoot.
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of activity_invoice_management that this class looks up by id.
 */
public final class ActivityInvoiceManagementBinding implements ViewBinding {
    /**
     * Private, so callers get the root only through getRoot. bind fills it by casting the passed
     * view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the view with id title_bar.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView btnSearch;

    @NonNull
    public final TextView btnStartDate;

    @NonNull
    public final TextView btnEndDate;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView listEmptyView;

    @NonNull
    public final LinearLayout layoutBottomActions;

    @NonNull
    public final LinearLayout allSelectLayout;

    @NonNull
    public final ImageView ivAllSelect;

    @NonNull
    public final TextView btnIssueInvoice;

    /**
     * Called only from bind, once all thirteen lookups have succeeded; it stores each reference
     * unchanged.
     */
    private ActivityInvoiceManagementBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleLayoutBinding titleBar, @NonNull TabLayout tabs, @NonNull EditText searchInput, @NonNull TextView btnSearch, @NonNull TextView btnStartDate, @NonNull TextView btnEndDate, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerList, @NonNull TextView listEmptyView, @NonNull LinearLayout layoutBottomActions, @NonNull LinearLayout allSelectLayout, @NonNull ImageView ivAllSelect, @NonNull TextView btnIssueInvoice) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tabs = tabs;
        this.searchInput = searchInput;
        this.btnSearch = btnSearch;
        this.btnStartDate = btnStartDate;
        this.btnEndDate = btnEndDate;
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
        this.listEmptyView = listEmptyView;
        this.layoutBottomActions = layoutBottomActions;
        this.allSelectLayout = allSelectLayout;
        this.ivAllSelect = ivAllSelect;
        this.btnIssueInvoice = btnIssueInvoice;
    }

    /**
     * Returns the LinearLayout root, the view to set as activity content or to add to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching the root anywhere.
     */
    @NonNull
    public static ActivityInvoiceManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvoiceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_invoice_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ActivityInvoiceManagementBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        // break missingId skips the return and lands on the throw below the block.
        missingId: {
            id = R.id.title_bar;
            // The search covers views below rootView. A found view of another class fails at the
            // typed assignment with ClassCastException.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Views inside the title bar are resolved by CommonTitleLayoutBinding.bind, outside
            // these null checks.
            CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.btn_search;
            TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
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

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.list_empty_view;
            TextView listEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (listEmptyView == null) {
                break missingId;
            }

            id = R.id.layout_bottom_actions;
            LinearLayout layoutBottomActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomActions == null) {
                break missingId;
            }

            id = R.id.all_select_layout;
            LinearLayout allSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (allSelectLayout == null) {
                break missingId;
            }

            id = R.id.iv_all_select;
            ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAllSelect == null) {
                break missingId;
            }

            id = R.id.btn_issue_invoice;
            TextView btnIssueInvoice = ViewBindings.findChildViewById(rootView, id);
            if (btnIssueInvoice == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityInvoiceManagementBinding((LinearLayout) rootView, binding_titleBar, tabs, searchInput, btnSearch, btnStartDate, btnEndDate, refreshLayout, recyclerList, listEmptyView, layoutBottomActions, allSelectLayout, ivAllSelect, btnIssueInvoice);
        }
        // getResourceName turns the int id into a package:id/entry string, so the message names
        // the missing view, for example the tabs entry if R.id.tabs was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
