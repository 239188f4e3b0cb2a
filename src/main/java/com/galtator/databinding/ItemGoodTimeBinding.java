/*
 * Holds typed references for the item_good_time layout, a ConstraintLayout row with an icon, a tag
 * container and six text views. bind finds the eight children in a fixed order inside a labeled
 * block and builds the holder only if all are found; otherwise it reports the first missing ID
 * through a NullPointerException. The contentLayout and rootView fields hold the same object,
 * since bind takes the content layout from the root rather than looking it up. inflate produces
 * the row from the layout resource and then runs the same bind path.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemGoodTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same instance as rootView, so changes made through either field affect the same view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    /**
     * Container for tags. bind checks only its presence and type; the views inside it are not
     * bound.
     */
    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Declared as plain TextView, so the layout may supply either a TextView or an
     * AppCompatTextView under this ID. The other text fields require an AppCompatTextView.
     */
    @NonNull
    public final TextView remarkText;

    /**
     * Private: every field is set from arguments supplied by bind, which ensures that all of them
     * are non-null.
     */
    private ItemGoodTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
            @NonNull LinearLayout tagLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView statusText,
            @NonNull TextView remarkText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.remarkText = remarkText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater apply the root's layout_ attributes using the parent's
        // layout params, even though attaching is deferred to the next step.
        View root = inflater.inflate(R.layout.item_good_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view doubles as the content layout
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Lookup order is icon, tag layout, title, subtitle, price, date, status, remark. If,
            // say, both the price and remark views are missing, the exception names only the price
            // view, because the first failure ends the block.
            id = R.id.good_time_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.good_time_tag_layout;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.good_time_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.good_time_subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.good_time_price_text;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.good_time_date_text;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.good_time_status_text;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.good_time_remark_text;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            return new ItemGoodTimeBinding((ConstraintLayout) rootView, contentLayout, iconView, tagLayout, titleText, subtitleText, priceText, dateText, statusText, remarkText);
        }
        // Reached only through a break. id then holds the last ID assigned, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
