/*
 * Wraps the bottom intro dialog layout: a ConstraintLayout root with an AppCompatTextView title, a
 * RecyclerView, and subtitle and action TextViews. inflate builds R.layout.dialog_cvm_intro_bottom
 * and passes the root to bind. bind resolves the four children in order and keeps them in final
 * fields. If any child is missing, bind throws a NullPointerException naming that child's
 * resource, so callers can use the fields without checking for null.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogCvmIntroBottomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;

    private DialogCvmIntroBottomBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCvmIntroBottomBinding bind(@NonNull View view) {
        int id;
        // Lookups run as title, recycler, subtitle, action. Each break leaves id on the first view
        // that was not found. For example, if the recycler and action views are both absent, the
        // message names cvm_intro_recycler_view, because the search stops there.
        missingId:
        {
            id = R.id.cvm_intro_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.cvm_intro_recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.cvm_intro_subtitle_text;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = R.id.cvm_intro_action_text;
                        TextView actionText = ViewBindings.findChildViewById(view, id);
                        if (actionText != null) {
                            // The cast to ConstraintLayout requires the bound view to be that
                            // type; any other root throws ClassCastException.
                            return new DialogCvmIntroBottomBinding((ConstraintLayout) view, titleText, recyclerView, subtitleText, actionText);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // The resource lookup runs only after a break, to build the message text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCvmIntroBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCvmIntroBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand when asked. A true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_cvm_intro_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
