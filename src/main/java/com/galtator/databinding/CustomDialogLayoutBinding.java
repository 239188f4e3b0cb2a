/*
 * Binds the general custom dialog layout: a title, an icon, a content RelativeLayout and seven
 * text views named first to seventh. inflate reads R.layout.g0 and passes the root to bind. bind
 * finds ten children by id in order, throws with the resource name of the first one missing, and
 * builds the binding only when all are present.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    /**
     * The parameter order here does not follow the numbering: seventh and sixth come before third,
     * and fourth and fifth come last. Since the texts are all TextView, swapping two in the call
     * at the end of bind compiles but wires the wrong views, so keep the two lists in step.
     */
    private CustomDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
            @NonNull TextView firstText, @NonNull ImageView iconImage, @NonNull TextView secondText,
            @NonNull TextView seventhText, @NonNull TextView sixthText, @NonNull TextView thirdText,
            @NonNull TextView titleText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.iconImage = iconImage;
        this.secondText = secondText;
        this.seventhText = seventhText;
        this.sixthText = sixthText;
        this.thirdText = thirdText;
        this.titleText = titleText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout parameters only while inflating. Attaching follows only when
        // attachToParent is true, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.g0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R.id.D6 and R.id.Zb are shared with CustomDialogCancelpreinstallBinding. Each bind
            // searches only under its own root, so the two layouts do not interfere.
            id = R.id.D6;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Zb;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.co;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The texts are looked up in the order first to seventh, matching their names. For
            // example, a layout missing both the third and the sixth text reports the third's id,
            // because the block exits at that lookup.
            id = R.id.sx;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.ju;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.ku;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.Cu;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.ID;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.Tu;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = R.id.ev;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException if bind is given a view
            // of another type.
            return new CustomDialogLayoutBinding((RelativeLayout) rootView, contentLayout, firstText, iconImage,
                    secondText, seventhText, sixthText, thirdText, titleText, fourthText, fifthText);
        }
        // The resource name of the first missing id is added to the message so the failing view
        // can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
