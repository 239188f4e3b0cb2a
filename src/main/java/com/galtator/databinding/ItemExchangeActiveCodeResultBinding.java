/*
 * Inflates or wraps the item_exchange_active_code_result layout and holds typed references to its
 * RelativeLayout root and two TextViews. Both inflate overloads lead into bind, which looks up
 * each child by ID and builds the holder only when every lookup succeeds, so a caller gets either
 * a complete object or an exception.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemExchangeActiveCodeResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private ItemExchangeActiveCodeResultBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeActiveCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeActiveCodeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so the inflater only uses parent to build layout params.
        // Attaching is done separately below so that bind receives the item's own root, not the
        // parent it was added to.
        View root = inflater.inflate(R.layout.item_exchange_active_code_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeActiveCodeResultBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the view
        // that was missing. The code after the block turns that ID into a resource name for the
        // exception message.
        missingId: {
            id = R.id.exchange_result_first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.exchange_result_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; binding any other view here
            // throws ClassCastException.
            return new ItemExchangeActiveCodeResultBinding((RelativeLayout) rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
