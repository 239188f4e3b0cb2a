/*
 * Wraps the base_dialog_prompt layout, a CardView root holding an icon, a title and a message
 * text. inflate builds the tree and passes the root to bind. bind looks up the three children by
 * their prompt ids in order and either returns the holder or throws naming the first id not found.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class BaseDialogPromptBinding implements ViewBinding{
    @NonNull
    public final CardView rootView;

    /**
     * icon, titleText and messageText are the views found by prompt_icon, prompt_title and
     * prompt_message.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    private BaseDialogPromptBinding(@NonNull CardView rootView, @NonNull ImageView icon,
                                    @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.messageText = messageText;
    }


    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }


    @NonNull
    public static BaseDialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the CardView is neither attached nor given container
        // layout params.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static BaseDialogPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false keeps the inflater's result the CardView root, which bind searches and casts; when
        // requested, addView attaches it afterwards.
        View root = inflater.inflate(R.layout.base_dialog_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogPromptBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.prompt_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.prompt_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                // A missing prompt_title stops the search here, so prompt_message is never
                // searched and the error names prompt_title.
                break missingId;
            }

            id = R.id.prompt_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to succeed.
            return new BaseDialogPromptBinding((CardView) rootView, icon, titleText, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
