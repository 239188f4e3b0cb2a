/*
 * Binds the eleven child views of the mirror_market_item layout into final fields under a
 * ConstraintLayout root: text views, a flexbox for tags and an icon image. Both inflate overloads
 * hand the inflated view to bind, and bind also accepts an already inflated view. bind searches
 * for the children in field order and constructs the object only when every lookup succeeds. On
 * the first miss it throws with that id's resource name. The fields never change after
 * construction.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.galtator.R;

public final class MirrorMarketItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to ConstraintLayout to fill it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Comes from the flexbox library. It is the only container among the children; the rest are
     * text views plus one image view.
     */
    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView sellerText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Private, so every instance comes from bind after all eleven lookups have returned non-null
     * views.
     */
    private MirrorMarketItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull FlexboxLayout tagsLayout, @NonNull ImageView iconImage,
            @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView ratingText,
            @NonNull TextView countText, @NonNull TextView dateText, @NonNull TextView sellerText,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tagsLayout = tagsLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.dateText = dateText;
        this.sellerText = sellerText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and attachment off.
     */
    @NonNull
    public static MirrorMarketItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirrorMarketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the inflated item view itself is returned. Attaching,
        // when requested, is a separate addView on the parent.
        View root = inflater.inflate(R.layout.mirror_market_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirrorMarketItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order. For example, if a layout lacks both mirror_item_rating_text
        // and mirror_item_date_text, the exception names the rating id, because the date lookup is
        // never reached.
        missingId: {
            id = R.id.mirror_item_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.mirror_item_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.mirror_item_tags_layout;
            // The lookup returns the local's type, so a view with this id that is not a
            // FlexboxLayout throws ClassCastException rather than the missing-view error.
            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.mirror_item_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.mirror_item_name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.mirror_item_price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.mirror_item_rating_text;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.mirror_item_count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.mirror_item_date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.mirror_item_seller_text;
            TextView sellerText = ViewBindings.findChildViewById(rootView, id);
            if (sellerText == null) {
                break missingId;
            }

            id = R.id.mirror_item_description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Runs only after all eleven lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new MirrorMarketItemBinding((ConstraintLayout) rootView, titleText, subtitleText, tagsLayout,
                    iconImage, nameText, priceText, ratingText, countText, dateText, sellerText, descriptionText);
        }
        // id still holds the id of the lookup that broke out of the block, and it is turned into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
