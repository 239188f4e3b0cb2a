/*
 * Binds an auto_renew_cloud_device_item layout tree with a CardView root to typed references for a
 * SwitchButton, a title, a top Barrier and six label/value TextView pairs, with a numbered Barrier
 * after each of the first five pairs. inflate builds the tree and passes its root to bind, which
 * looks up all twenty ids in a fixed order and constructs an instance only after every lookup
 * succeeds. The first id not found ends the lookups and is named in a NullPointerException, so an
 * instance never holds a null field. The fields are set once by the private constructor and expose
 * the same view objects that live in the tree.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

public final class AutoRenewCloudDeviceItemBinding implements ViewBinding {
    /**
     * The root as bind received it, cast to CardView; every other field is a view found beneath
     * it.
     */
    @NonNull
    public final CardView rootView;

    /**
     * Typed as SwitchButton from com.kyleduo.switchbutton, so a different view class under this id
     * fails in bind with ClassCastException.
     */
    @NonNull
    public final SwitchButton switchButton;

    /**
     * Filled from the id deviceTitleText, not titleText, so renaming either the field or that id
     * means changing the lookup in bind to match.
     */
    @NonNull
    public final TextView titleText;

    /**
     * A ConstraintLayout Barrier is exposed like any other view, and bind fails if it is missing,
     * just as for a text view.
     */
    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final TextView labelText1;

    @NonNull
    public final TextView valueText1;

    /**
     * Barriers 1 to 5 follow pairs 1 to 5 in the lookup order; pair 6 has no barrier after it, so
     * there are six pairs but only five numbered barriers.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final TextView labelText2;

    @NonNull
    public final TextView valueText2;

    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final TextView labelText3;

    @NonNull
    public final TextView valueText3;

    @NonNull
    public final Barrier barrier3;

    @NonNull
    public final TextView labelText4;

    @NonNull
    public final TextView valueText4;

    @NonNull
    public final Barrier barrier4;

    @NonNull
    public final TextView labelText5;

    @NonNull
    public final TextView valueText5;

    @NonNull
    public final Barrier barrier5;

    @NonNull
    public final TextView labelText6;

    @NonNull
    public final TextView valueText6;

    /**
     * Private, so bind is the only path to an instance; arguments arrive already null-checked in
     * the same order as the lookups.
     */
    private AutoRenewCloudDeviceItemBinding(@NonNull CardView rootView,
            @NonNull SwitchButton switchButton, @NonNull TextView titleText,
            @NonNull Barrier topBarrier, @NonNull TextView labelText1, @NonNull TextView valueText1,
            @NonNull Barrier barrier1, @NonNull TextView labelText2, @NonNull TextView valueText2,
            @NonNull Barrier barrier2, @NonNull TextView labelText3, @NonNull TextView valueText3,
            @NonNull Barrier barrier3, @NonNull TextView labelText4, @NonNull TextView valueText4,
            @NonNull Barrier barrier4, @NonNull TextView labelText5, @NonNull TextView valueText5,
            @NonNull Barrier barrier5, @NonNull TextView labelText6,
            @NonNull TextView valueText6) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.titleText = titleText;
        this.topBarrier = topBarrier;
        this.labelText1 = labelText1;
        this.valueText1 = valueText1;
        this.barrier1 = barrier1;
        this.labelText2 = labelText2;
        this.valueText2 = valueText2;
        this.barrier2 = barrier2;
        this.labelText3 = labelText3;
        this.valueText3 = valueText3;
        this.barrier3 = barrier3;
        this.labelText4 = labelText4;
        this.valueText4 = valueText4;
        this.barrier4 = barrier4;
        this.labelText5 = labelText5;
        this.valueText5 = valueText5;
        this.barrier5 = barrier5;
        this.labelText6 = labelText6;
        this.valueText6 = valueText6;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView bind received, which is the object callers add to or remove
        // from a parent.
        return rootView;
    }

    @NonNull
    public static AutoRenewCloudDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoRenewCloudDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the card itself; the optional addView afterward
        // still gives it parent's LayoutParams, and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.auto_renew_cloud_device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows any attach, so a missing view throws after the card has already joined
        // parent.
        return bind(root);
    }

    /**
     * Searches the views under rootView, never the root itself, in a fixed order: switch, title,
     * top barrier, then label, value and barrier for each numbered row.
     */
    @NonNull
    public static AutoRenewCloudDeviceItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Any failed lookup breaks here with id unchanged, and the code after this block runs only
        // through such a break, since the block ends in a return.
        missingId: {
            id = R.id.switchButton;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            // The one lookup whose id differs from its local and field name; a missing view here
            // is reported as deviceTitleText.
            id = R.id.deviceTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Checked before any row, so a missing top barrier is reported even when every label
            // and value exists.
            id = R.id.topBarrier;
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            id = R.id.labelText1;
            TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
            if (labelText1 == null) {
                break missingId;
            }

            id = R.id.valueText1;
            TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
            if (valueText1 == null) {
                break missingId;
            }

            // Each numbered barrier is checked right after its value text, so with valueText2 and
            // barrier1 both absent, barrier1 is reported.
            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.labelText2;
            TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
            if (labelText2 == null) {
                break missingId;
            }

            id = R.id.valueText2;
            TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
            if (valueText2 == null) {
                break missingId;
            }

            id = R.id.barrier2;
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                break missingId;
            }

            id = R.id.labelText3;
            TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
            if (labelText3 == null) {
                break missingId;
            }

            id = R.id.valueText3;
            TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
            if (valueText3 == null) {
                break missingId;
            }

            id = R.id.barrier3;
            Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
            if (barrier3 == null) {
                break missingId;
            }

            id = R.id.labelText4;
            TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
            if (labelText4 == null) {
                break missingId;
            }

            id = R.id.valueText4;
            TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
            if (valueText4 == null) {
                break missingId;
            }

            id = R.id.barrier4;
            Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
            if (barrier4 == null) {
                break missingId;
            }

            id = R.id.labelText5;
            TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
            if (labelText5 == null) {
                break missingId;
            }

            id = R.id.valueText5;
            TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
            if (valueText5 == null) {
                break missingId;
            }

            id = R.id.barrier5;
            Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
            if (barrier5 == null) {
                break missingId;
            }

            id = R.id.labelText6;
            TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
            if (labelText6 == null) {
                break missingId;
            }

            // Last lookup; no barrier follows pair 6, so finding valueText6 completes the set.
            id = R.id.valueText6;
            TextView valueText6 = ViewBindings.findChildViewById(rootView, id);
            if (valueText6 == null) {
                break missingId;
            }

            // Reached only with all twenty locals non-null; the root cast throws
            // ClassCastException if the layout's top element is not a CardView.
            return new AutoRenewCloudDeviceItemBinding((CardView) rootView, switchButton,
                    titleText, topBarrier, labelText1, valueText1, barrier1, labelText2, valueText2,
                    barrier2, labelText3, valueText3, barrier3, labelText4, valueText4, barrier4,
                    labelText5, valueText5, barrier5, labelText6, valueText6);
        }
        // Converts the id left by the failed lookup into its resource name, e.g. barrier3 when it
        // is the first absent view, even if later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any instance exists, so no caller sees a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
