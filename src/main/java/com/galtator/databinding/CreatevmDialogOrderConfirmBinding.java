/*
 * Binds the order-confirmation dialog layout, giving typed fields for its eighteen child views:
 * fourteen text views, a detail LinearLayout, a RecyclerView, a NumberEditView and a constraint
 * Layer. Either inflate overload reads R.layout.e0 and passes the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first absent one, throwing with that id's resource
 * name. The constructor is called only when every lookup succeeds, and all fields are final, so a
 * binding keeps pointing at the view tree it was built from.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.NumberEditView;

public final class CreatevmDialogOrderConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final NumberEditView quantityEditView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalText;

    /**
     * A ConstraintLayout Layer helper, which applies transforms to the views it references as a
     * group. It is itself a view in the tree and is looked up like the others.
     */
    @NonNull
    public final Layer contentLayer;

    /**
     * Private, so bindings come only from bind, which has already checked that all eighteen views
     * are non-null. The parameter order differs from the lookup order in bind, so a new view must
     * be added to the fields, to this list and to the call at the end of bind together.
     */
    private CreatevmDialogOrderConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
            @NonNull TextView countText, @NonNull TextView discountText, @NonNull LinearLayout detailLayout,
            @NonNull TextView feeText, @NonNull TextView footerText, @NonNull TextView headerText,
            @NonNull RecyclerView itemList, @NonNull TextView nameText, @NonNull TextView noteText,
            @NonNull TextView priceText, @NonNull NumberEditView quantityEditView, @NonNull TextView subtitleText,
            @NonNull TextView taxText, @NonNull TextView tipText, @NonNull TextView titleText,
            @NonNull TextView totalText, @NonNull Layer contentLayer) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.countText = countText;
        this.discountText = discountText;
        this.detailLayout = detailLayout;
        this.feeText = feeText;
        this.footerText = footerText;
        this.headerText = headerText;
        this.itemList = itemList;
        this.nameText = nameText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.quantityEditView = quantityEditView;
        this.subtitleText = subtitleText;
        this.taxText = taxText;
        this.tipText = tipText;
        this.titleText = titleText;
        this.totalText = totalText;
        this.contentLayer = contentLayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatevmDialogOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatevmDialogOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters while inflating. It is added to afterwards
        // when attachToParent is true, so it must then be non-null.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatevmDialogOrderConfirmBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here, not the field order, decides which id is reported when several
        // views are missing. For example, if both the amount text and the total text are absent,
        // only the amount's id appears, because it is tried first and the block is left at once.
        missingId: {
            id = R.id.J5;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.Mf;
            // Through the generic return, the assignment itself throws ClassCastException if the
            // view with this id is not a Layer. That failure bypasses the missing-id message.
            Layer contentLayer = ViewBindings.findChildViewById(rootView, id);
            if (contentLayer == null) {
                break missingId;
            }

            id = R.id.Vj;
            NumberEditView quantityEditView = ViewBindings.findChildViewById(rootView, id);
            if (quantityEditView == null) {
                break missingId;
            }

            id = R.id.lk;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.mk;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.nk;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.pk;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.rk;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.sk;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.Ek;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.Qk;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.Rk;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.Tk;
            // bind only finds the RecyclerView and sets no adapter on it; the caller has to supply
            // one before any items show.
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.Uk;
            TextView taxText = ViewBindings.findChildViewById(rootView, id);
            if (taxText == null) {
                break missingId;
            }

            id = R.id.Fl;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.Sl;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Vx;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if bind is given a
            // view of another type.
            return new CreatevmDialogOrderConfirmBinding((ConstraintLayout) rootView, amountText, countText,
                    discountText, detailLayout, feeText, footerText, headerText, itemList, nameText, noteText, priceText,
                    quantityEditView, subtitleText, taxText, tipText, titleText, totalText, contentLayer);
        }
        // Only the first missing id is named, so fixing one missing view in the layout may reveal
        // the next on the following run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
