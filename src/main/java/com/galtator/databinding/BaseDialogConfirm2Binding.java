/*
 * Wraps the views of the base_dialog_confirm2 layout: a ConstraintLayout root holding two text
 * buttons, a title, a status image and a content text. The two inflate methods create the view
 * tree and hand its root to bind. bind looks up each child by id and builds the holder, or throws
 * naming the first id it could not find. Callers then read the public final fields, which are set
 * once in the constructor.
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

public final class BaseDialogConfirm2Binding implements ViewBinding{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogCancel;

    @NonNull
    public final TextView dialogConfirm;

    @NonNull
    public final TextView dialogTitle;

    /**
     * ivStatus is the ImageView found by id dialog_icon.
     */
    @NonNull
    public final ImageView ivStatus;

    /**
     * fourthText is the view found by id tv_content.
     */
    @NonNull
    public final TextView fourthText;

    /**
     * Private, so every instance comes from bind and holds views that bind has already checked to
     * be non-null.
     */
    private BaseDialogConfirm2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogCancel,
                                      @NonNull TextView dialogConfirm, @NonNull TextView dialogTitle,
                                      @NonNull ImageView ivStatus, @NonNull TextView fourthText) {
        this.rootView = rootView;
        // dialogCancel is the view with id dialog_left_button and dialogConfirm the one with
        // dialog_right_button. Check the id in bind before reusing a field by its name.
        this.dialogCancel = dialogCancel;
        this.dialogConfirm = dialogConfirm;
        this.dialogTitle = dialogTitle;
        this.ivStatus = ivStatus;
        this.fourthText = fourthText;
    }


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received, which is the top view of the inflated
        // layout.
        return rootView;
    }


    @NonNull
    public static BaseDialogConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static BaseDialogConfirm2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The flag passed to the inflater is always false, because with true it would return
        // parent instead of the inflated root and bind would search the wrong view. A non-null
        // parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.base_dialog_confirm2, parent, false);
        // Attaching calls addView on parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogConfirm2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dialog_left_button;
            TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancel == null) {
                // The break skips the constructor and jumps past the block, with id still holding
                // dialog_left_button.
                break missingId;
            }

            id = R.id.dialog_right_button;
            TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.dialog_icon;
            ImageView ivStatusView = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            return new BaseDialogConfirm2Binding((ConstraintLayout) rootView, dialogCancel, dialogConfirm,
                    dialogTitle, ivStatusView, fourthText);
        }
        // getResourceName turns the recorded id into its full package:type/entry name. For
        // example, a missing dialog_title is reported under its id/dialog_title entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
