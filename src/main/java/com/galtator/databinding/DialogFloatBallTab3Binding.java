/*
 * Binds the dialog_float_ball_tab3 layout, a ConstraintLayout root with an action button, an icon,
 * a RecyclerView and title and subtitle labels, all of which bind requires. barrier is optional.
 * The constructor looks up tv_name and copy_id without any check, so those fields are null when
 * the IDs are absent.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogFloatBallTab3Binding implements ViewBinding {

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Null when the layout has no barrier view.
     */
    @Nullable
    public final Barrier barrier;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Set in the constructor, not in bind, so an absent tv_name leaves this null instead of
     * failing; copyId behaves the same way.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView copyId;

    /**
     * Argument order must match the call in bind; the two TextView parameters could be swapped
     * without a compile error.
     */
    private DialogFloatBallTab3Binding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton actionButton,
            @NonNull ImageView iconImage, @NonNull RecyclerView recyclerView,
            @Nullable Barrier barrier, @NonNull TextView titleText, @NonNull TextView subtitleText) {

        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvName = ViewBindings.findChildViewById(rootLayout, R.id.tv_name);
        this.copyId = ViewBindings.findChildViewById(rootLayout, R.id.copy_id);
    }

    @NonNull
    public static DialogFloatBallTab3Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.icon_image;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // Looked up without setting id, so a missing barrier is allowed and never
                        // named in the exception.
                        Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
                        // titleText comes from R.id.title_label and subtitleText from
                        // R.id.subtitle_label, so errors name those IDs.
                        id = R.id.title_label;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.subtitle_label;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                return new DialogFloatBallTab3Binding((ConstraintLayout) rootView, actionButton, iconImage,
                                        recyclerView, barrier, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first ID whose lookup returned null, e.g. R.id.recycler_view if only
        // the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogFloatBallTab3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFloatBallTab3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_float_ball_tab3, parent, false);
        // parent must be non-null when attachToParent is true; the view is attached before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
