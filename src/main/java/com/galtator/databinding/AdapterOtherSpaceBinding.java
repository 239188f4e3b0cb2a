/*
 * Binds an adapter_other_space layout tree, whose root must be a LinearLayoutCompat, to typed
 * references for its titleText and valueText views. inflate builds the tree and delegates to bind,
 * which looks up titleText and then valueText and constructs an instance only when both exist;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class AdapterOtherSpaceBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    private AdapterOtherSpaceBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterOtherSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterOtherSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds to parent by hand when asked, so inflate returns
        // the layout's root rather than parent.
        View root = inflater.inflate(R.layout.adapter_other_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterOtherSpaceBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after titleText was found, so a failure here always reports valueText.
            id = R.id.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // ClassCastException here if the layout's root is not a LinearLayoutCompat.
            return new AdapterOtherSpaceBinding((LinearLayoutCompat) rootView, titleText, valueText);
        }
        // For example, with titleText present and valueText absent, id still equals
        // R.id.valueText, so the message names valueText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
