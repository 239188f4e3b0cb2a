/*
 * Binds the fragment_transaction_list layout, exposing a SmartRefreshLayout, a RefreshHeader and a
 * RecyclerView found under its LinearLayout root as final fields. The inflate overloads inflate
 * the layout and pass its root to bind. bind checks the three ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

public final class FragmentTransactionListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RefreshHeader refreshHeader;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, and called only from bind once all three lookups have returned non-null.
     */
    private FragmentTransactionListBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RefreshHeader refreshHeader,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.refreshHeader = refreshHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind needs. If
        // attaching is requested it is done with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_transaction_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransactionListBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the lookup that failed, and the error path below turns it into
        // a resource name.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.refresh_header;
            RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casts the given view to LinearLayout, so bind must receive this layout's own root,
            // not a child or a wrapper.
            return new FragmentTransactionListBinding((LinearLayout) rootView, refreshLayout,
                    refreshHeader, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
