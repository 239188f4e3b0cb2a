/*
 * Binds an empty-state layout made of a text and an image and gives typed access to both. inflate
 * reads R.layout.c0 and passes the root to bind, which finds each child by id and fails on the
 * first one that is absent.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class CommonEmptyViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView emptyImage;

    private CommonEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
            @NonNull ImageView emptyImage) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.emptyImage = emptyImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false during inflation, so the parent only supplies layout parameters. A null
        // parent combined with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.c0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run text first, then image. If both are missing, only the text's id is reported,
        // because the block exits at the first null.
        missingId: {
            id = R.id.h7;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.j7;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            return new CommonEmptyViewBinding((ConstraintLayout) rootView, emptyText, emptyImage);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
