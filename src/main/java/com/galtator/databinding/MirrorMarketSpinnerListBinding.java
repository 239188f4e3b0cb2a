/*
 * Wraps a layout that consists of a single RecyclerView and exposes it both as the root and as
 * list. There are no child lookups; bind only checks for null and casts.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class MirrorMarketSpinnerListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * The same object as rootView, because bind passes the one view for both constructor
     * parameters.
     */
    @NonNull
    public final RecyclerView list;

    private MirrorMarketSpinnerListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MirrorMarketSpinnerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirrorMarketSpinnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mirror_market_spinner_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirrorMarketSpinnerListBinding bind(@NonNull View rootView) {
        // This is the only validation bind does, since the layout has no children to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same view is cast twice, once for each field. A root that is not a RecyclerView
        // throws ClassCastException.
        return new MirrorMarketSpinnerListBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
