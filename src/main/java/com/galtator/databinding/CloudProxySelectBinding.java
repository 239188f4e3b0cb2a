/*
 * Wraps a row layout holding a check box and a text label, so callers get typed references instead
 * of repeated findViewById calls. Either inflate overload reads R.layout.b0 and hands the new root
 * to bind, which resolves both children and builds the binding. bind can also be called directly
 * on a view that was inflated elsewhere.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class CloudProxySelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView labelText;

    private CloudProxySelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudProxySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudProxySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can take layout
        // parameters from it while attaching is done separately below. When attachToParent is true
        // the parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.b0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudProxySelectBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so breaking out of this block leaves the missing
        // view's id for the message below.
        missingId: {
            id = R.id.x1;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.ij;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new CloudProxySelectBinding((LinearLayout) rootView, checkBox, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
