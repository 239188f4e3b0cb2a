package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Typed handles to the views of item_clipboard: one clipboard history entry and its send button.
 */
public final class ItemClipboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView clipText;

    @NonNull
    public final ImageView iv1;

    private ItemClipboardBinding(@NonNull LinearLayout rootView, @NonNull TextView clipText, @NonNull ImageView iv1) {
        this.rootView = rootView;
        this.clipText = clipText;
        this.iv1 = iv1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClipboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClipboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_clipboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an inflated tree; the first missing view is reported through NullPointerException.
     */
    @NonNull
    public static ItemClipboardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clip_text;
            TextView clipText = ViewBindings.findChildViewById(rootView, id);
            if (clipText == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            return new ItemClipboardBinding((LinearLayout) rootView, clipText, iv1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
