/*
 * Wraps one inflated adapter_move_ip layout tree and exposes eighteen of its descendant views,
 * plus the root, as typed non-null fields. Callers either pass a LayoutInflater to inflate, which
 * builds the tree and hands it to bind, or pass an existing root view straight to bind. bind looks
 * up each id in a fixed order and calls the private constructor only after every lookup has
 * succeeded, so a finished instance never holds a null field. If any view is absent, no instance
 * is made and a NullPointerException names the first missing id instead.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class AdapterMoveIpBinding implements ViewBinding {
    /**
     * Holds the root exactly as bind received it, cast to ConstraintLayout; a layout whose top
     * element is another type fails with ClassCastException in bind, before construction.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final LinearLayoutCompat firstRowLayout;

    @NonNull
    public final LinearLayoutCompat secondRowLayout;

    /**
     * The twelve labels are looked up by ids label1 through label12 in numeric order; a view with
     * one of those ids that is not an AppCompatTextView fails its assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatTextView label3;

    @NonNull
    public final AppCompatTextView label4;

    @NonNull
    public final AppCompatTextView label5;

    @NonNull
    public final AppCompatTextView label6;

    @NonNull
    public final AppCompatTextView label7;

    @NonNull
    public final AppCompatTextView label8;

    @NonNull
    public final AppCompatTextView label9;

    @NonNull
    public final AppCompatTextView label10;

    @NonNull
    public final AppCompatTextView label11;

    @NonNull
    public final AppCompatTextView label12;

    /**
     * Typed as plain View, so bind accepts any view class under the divider id.
     */
    @NonNull
    public final View divider;

    /**
     * Private, so bind is the only way to get an instance; it stores references without checks
     * because bind has already rejected every null.
     */
    private AdapterMoveIpBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
            @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat headerLayout,
            @NonNull LinearLayoutCompat firstRowLayout, @NonNull LinearLayoutCompat secondRowLayout,
            @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
            @NonNull AppCompatTextView label3, @NonNull AppCompatTextView label4,
            @NonNull AppCompatTextView label5, @NonNull AppCompatTextView label6,
            @NonNull AppCompatTextView label7, @NonNull AppCompatTextView label8,
            @NonNull AppCompatTextView label9, @NonNull AppCompatTextView label10,
            @NonNull AppCompatTextView label11, @NonNull AppCompatTextView label12,
            @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.headerLayout = headerLayout;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root object bind was given, so it is the view the caller inflated or
        // passed in.
        return rootView;
    }

    @NonNull
    public static AdapterMoveIpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot turn the root's layout_ attributes into
        // LayoutParams, and the result is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMoveIpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately still lets parent supply LayoutParams,
        // while inflate returns the layout's own root instead of parent.
        View root = inflater.inflate(R.layout.adapter_move_ip, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws only once the tree is already
        // inside parent.
        return bind(root);
    }

    /**
     * Searches the views under rootView for each id in field order; that order decides which id is
     * reported when several are absent, e.g. with label3 and divider both missing the message
     * names label3.
     */
    @NonNull
    public static AdapterMoveIpBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Code after this block runs only through a break, because the block's last statement
        // returns; each break leaves id holding the lookup that just failed.
        missingId: {
            // First lookup, so if rootView has none of the expected children the message names
            // container.
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.firstRowLayout;
            LinearLayoutCompat firstRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRowLayout == null) {
                break missingId;
            }

            id = R.id.secondRowLayout;
            LinearLayoutCompat secondRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRowLayout == null) {
                break missingId;
            }

            id = R.id.label1;
            AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label3;
            AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.label4;
            AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.label5;
            AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.label6;
            AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.label7;
            AppCompatTextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            id = R.id.label8;
            AppCompatTextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = R.id.label9;
            AppCompatTextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) {
                break missingId;
            }

            id = R.id.label10;
            AppCompatTextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) {
                break missingId;
            }

            id = R.id.label11;
            AppCompatTextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) {
                break missingId;
            }

            id = R.id.label12;
            AppCompatTextView label12 = ViewBindings.findChildViewById(rootView, id);
            if (label12 == null) {
                break missingId;
            }

            // Last lookup; once divider is found, every local is non-null and the constructor can
            // run.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast applies to the root itself, which is never searched by id; only its
            // descendants are.
            return new AdapterMoveIpBinding((ConstraintLayout) rootView, container, icon,
                    headerLayout, firstRowLayout, secondRowLayout, label1, label2, label3, label4,
                    label5, label6, label7, label8, label9, label10, label11, label12, divider);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any instance exists, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
