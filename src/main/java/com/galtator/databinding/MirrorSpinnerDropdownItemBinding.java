/*
 * Wraps the mirror_spinner_dropdown_item layout, whose only view is a CheckedTextView that serves
 * as both root and text. Both inflate overloads end in bind, which does nothing beyond a null
 * check and a cast.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class MirrorSpinnerDropdownItemBinding implements ViewBinding {
    @NonNull
    public final CheckedTextView rootView;

    /**
     * The same CheckedTextView as rootView, so setting its text or checked state through either
     * field changes the one view.
     */
    @NonNull
    public final CheckedTextView text;

    private MirrorSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MirrorSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirrorSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mirror_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirrorSpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // The null check is the only validation, because there are no child ids to resolve.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // One view fills both fields. A root that is not a CheckedTextView throws
        // ClassCastException.
        return new MirrorSpinnerDropdownItemBinding((CheckedTextView) rootView, (CheckedTextView) rootView);
    }
}
