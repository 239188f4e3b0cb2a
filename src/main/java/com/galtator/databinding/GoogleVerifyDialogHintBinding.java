/*
 * Binds the google_verify_dialog_hint layout, whose only required child is the TextView under
 * R.id.message_text. The inflate overloads inflate without attaching and hand the root to bind.
 * bind looks up that one id and either builds the binding or throws a NullPointerException
 * carrying the id's resource name.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * A view binding that reduces the amount of boilerplate code resulting from calls to
 * {@link View#findViewById(int)} to fetch view references.
 */
public final class GoogleVerifyDialogHintBinding implements ViewBinding {
    /**
     * The root of this binding.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    /**
     * Private, and bind is its only caller, after the single lookup has succeeded.
     */
    private GoogleVerifyDialogHintBinding(@NonNull LinearLayout rootView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoogleVerifyDialogHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoogleVerifyDialogHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root. If attachToParent is true
        // with a null parent, the addView call below throws.
        View root = inflater.inflate(R.layout.google_verify_dialog_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleVerifyDialogHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The view passed to bind must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new GoogleVerifyDialogHintBinding((LinearLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
