/*
 * Wraps the base_dialog_input layout, whose root is itself a TextInputView, so no children are
 * looked up. bind casts the root and stores that same object in both fields. As a result, rootView
 * and inputView refer to one view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;
import com.galtator.widget.TextInputView;

public final class BaseDialogInputBinding implements ViewBinding{
    @NonNull
    public final TextInputView rootView;

    /**
     * Holds the same reference as rootView, taken from the cast in bind.
     */
    @NonNull
    public final TextInputView inputView;

    private BaseDialogInputBinding(@NonNull TextInputView rootView,
                                   @NonNull TextInputView inputView) {
        this.rootView = rootView;
        this.inputView = inputView;
    }


    @Override
    @NonNull
    public TextInputView getRoot() {
        return rootView;
    }


    @NonNull
    public static BaseDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static BaseDialogInputBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // false keeps the returned view the TextInputView root that bind casts; when asked,
        // addView attaches it afterwards.
        View root = inflater.inflate(R.layout.base_dialog_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogInputBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup is needed because the root is the input view. A root of another type throws
        // a ClassCastException here.
        TextInputView inputView = (TextInputView) rootView;

        return new BaseDialogInputBinding((TextInputView) rootView, inputView);
    }
}
