/*
 * Wraps the mirror_spinner_item layout, whose only view is a TextView used as both root and text.
 * Inflation ends in bind, which checks the view against null and casts it; it does no lookups.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class MirrorSpinnerItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * Refers to the same TextView as rootView, because bind passes one view for both parameters.
     */
    @NonNull
    public final TextView text;

    private MirrorSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MirrorSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirrorSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the TextView itself comes back. A requested attach is
        // then a separate addView on the parent.
        View root = inflater.inflate(R.layout.mirror_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirrorSpinnerItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException at these casts.
        return new MirrorSpinnerItemBinding((TextView) rootView, (TextView) rootView);
    }
}
