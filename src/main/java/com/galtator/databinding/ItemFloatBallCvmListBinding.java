/*
 * Binds the item_float_ball_cvm_list layout, a ConstraintLayout row with three text views plus two
 * more views under the IDs pad_name and sub_code. bind checks that all five children exist before
 * building the holder, but it passes in only the first three. The constructor looks up the last
 * two again from the root itself. Because bind throws when any of the five is missing, a holder
 * produced through bind or inflate has non-null values in all five fields.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemFloatBallCvmListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Typed as TextView and filled by a lookup inside the constructor rather than by a constructor
     * argument.
     */
    @NonNull
    public final TextView padName;

    @NonNull
    public final TextView subCode;

    private ItemFloatBallCvmListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        // findChildViewById returns a generic type, so this result is assigned to TextView without
        // an explicit cast. A view of another type under this ID would fail with
        // ClassCastException at this assignment.
        this.padName = ViewBindings.findChildViewById(rootView, R.id.pad_name);
        this.subCode = ViewBindings.findChildViewById(rootView, R.id.sub_code);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFloatBallCvmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloatBallCvmListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_float_ball_cvm_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFloatBallCvmListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cvm_first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.cvm_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.cvm_third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // These two checks only test presence. The views found here are discarded and fetched
            // again by the constructor, so the layout must keep both IDs under the root for bind
            // to succeed.
            id = R.id.pad_name;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.sub_code;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Only the three text views are handed over. The order of the lookups above (first,
            // second, third, pad_name, sub_code) decides which ID a failure reports.
            return new ItemFloatBallCvmListBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
