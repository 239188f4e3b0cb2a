/*
 * Wraps the views of the base_dialog_confirm layout: two text views found by the left and right
 * button ids, a FrameLayout container and a title text, all under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind. bind checks the four ids in order and either
 * returns the holder or throws naming the first id that is missing.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class BaseDialogConfirmBinding implements ViewBinding{
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * firstText is the view found by id dialog_left_button, and secondText is the one found by
     * dialog_right_button.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * container is the FrameLayout found by id dialog_container.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * bottomText is the view found by id dialog_title.
     */
    @NonNull
    public final TextView bottomText;

    private BaseDialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
                                     @NonNull TextView secondText, @NonNull FrameLayout container,
                                     @NonNull TextView bottomText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.container = container;
        this.bottomText = bottomText;
    }


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static BaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static BaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than parent, so bind
        // receives the layout's own top view.
        View root = inflater.inflate(R.layout.base_dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dialog_left_button;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                // Lookups stop at the first miss. If dialog_left_button is absent, the three later
                // ids are never searched and the error names dialog_left_button.
                break missingId;
            }

            id = R.id.dialog_right_button;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.dialog_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new BaseDialogConfirmBinding((ConstraintLayout) rootView, firstText, secondText,
                    container, bottomText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
