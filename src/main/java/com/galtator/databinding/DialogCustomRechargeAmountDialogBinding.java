/*
 * Wraps the custom recharge-amount dialog layout: a ConstraintLayout root with two LinearLayout
 * containers, three TextViews, an EditorView input and a confirm TextView. inflate builds
 * R.layout.dialog_custom_recharge_amount_dialog and always ends in bind. bind looks up the seven
 * children one after another and stores them in final public fields for callers to read. If any
 * child is not found, bind stops at that one and throws, so a returned binding never holds a null
 * view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.EditorView;

public final class DialogCustomRechargeAmountDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final EditorView amountInput;

    @NonNull
    public final TextView confirmText;

    /**
     * Private, so instances come only from bind after every child lookup has succeeded.
     */
    private DialogCustomRechargeAmountDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout inputContainer, @NonNull LinearLayout actionContainer, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull EditorView amountInput, @NonNull TextView confirmText) {
        this.rootView = rootView;
        this.inputContainer = inputContainer;
        this.actionContainer = actionContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.amountInput = amountInput;
        this.confirmText = confirmText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomRechargeAmountDialogBinding bind(@NonNull View view) {
        int id;
        // The lookups run in a fixed order, and each nested if only goes on when the previous view
        // was found. Each failure branch breaks out with id still set to the view that was
        // missing. For example, if the title text is missing, id is R.id.recharge_title_text when
        // the break runs, and the two later IDs are never searched.
        missingId:
        {
            id = R.id.recharge_input_container;
            LinearLayout inputContainer = ViewBindings.findChildViewById(view, id);
            if (inputContainer != null) {
                id = R.id.recharge_action_container;
                LinearLayout actionContainer = ViewBindings.findChildViewById(view, id);
                if (actionContainer != null) {
                    id = R.id.recharge_title_text;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = R.id.recharge_subtitle_text;
                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = R.id.recharge_amount_text;
                            TextView amountText = ViewBindings.findChildViewById(view, id);
                            if (amountText != null) {
                                id = R.id.recharge_amount_input;
                                EditorView amountInput = ViewBindings.findChildViewById(view, id);
                                if (amountInput != null) {
                                    id = R.id.recharge_confirm_text;
                                    TextView confirmText = ViewBindings.findChildViewById(view, id);
                                    if (confirmText != null) {
                                        // The root is cast to ConstraintLayout, so this only
                                        // succeeds when the bound view has that type.
                                        return new DialogCustomRechargeAmountDialogBinding((ConstraintLayout) view, inputContainer, actionContainer, titleText, subtitleText, amountText, amountInput, confirmText);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/recharge_title_text, so the message names the layout entry and not a raw
        // integer. This only runs on the failure path.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCustomRechargeAmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomRechargeAmountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. Adding the view happens separately, and
        // it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_custom_recharge_amount_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
