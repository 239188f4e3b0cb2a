/*
 * Binds dialog_invoice_issue: a LinearLayout root, an EditText and two TextViews found by
 * input_field, btn_cancel and btn_issue. inflate produces the layout and passes its root to bind,
 * which returns an object only once all three are found. Unlike the child views, the root field is
 * private and reachable only through getRoot.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Typed handles to the views of dialog_invoice_issue that this class looks up by id.
 */
public final class DialogInvoiceIssueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnIssue;

    /**
     * Private, so bind is the only caller and every argument has passed its null check.
     */
    private DialogInvoiceIssueBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField, @NonNull TextView btnCancel, @NonNull TextView btnIssue) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.btnCancel = btnCancel;
        this.btnIssue = btnIssue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInvoiceIssueBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInvoiceIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout root; attaching is done below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_invoice_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static DialogInvoiceIssueBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order input_field, btn_cancel, btn_issue; a break leaves id on the
        // first one not found and skips the return.
        missingId: {
            id = R.id.input_field;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_issue;
            TextView btnIssue = ViewBindings.findChildViewById(rootView, id);
            if (btnIssue == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogInvoiceIssueBinding((LinearLayout) rootView, inputField, btnCancel, btnIssue);
        }
        // Converts the failed id to its package:type/entry resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
