/*
 * Wraps the base_dialog_confirm_tips layout, a LinearLayout root holding a checkbox and a tip
 * text. inflate creates the tree and passes its root to bind. bind finds both children by id and
 * returns the holder only when both exist; otherwise it throws with the missing id's resource
 * name.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class BaseDialogConfirmTipsBinding implements ViewBinding{
    @NonNull
    public final LinearLayout rootView;

    /**
     * checkBox is the AppCompatCheckBox found by id dialog_check_box, and tipText is found by
     * dialog_tip_text.
     */
    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView tipText;

    private BaseDialogConfirmTipsBinding(@NonNull LinearLayout rootView,
                                         @NonNull AppCompatCheckBox checkBox, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.tipText = tipText;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static BaseDialogConfirmTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the root without container layout params.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static BaseDialogConfirmTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns the LinearLayout root that
        // bind and its cast require; addView then attaches it.
        View root = inflater.inflate(R.layout.base_dialog_confirm_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogConfirmTipsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dialog_check_box;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                // If the checkbox is missing, tipText is never looked up and id still holds
                // dialog_check_box for the message.
                break missingId;
            }

            id = R.id.dialog_tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new BaseDialogConfirmTipsBinding((LinearLayout) rootView, checkBox, tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
