/*
 * Binds the three text entries of the mirror_market_right_menu layout, whose root is a CardView.
 * Inflating and direct binding both finish in bind. bind looks up the top, middle and bottom texts
 * in that order and, if one is missing, throws with its resource name instead of returning a
 * partial object.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class MirrorMarketRightMenuBinding implements ViewBinding {
    /**
     * Root card returned by getRoot; bind fills it by casting the given view to CardView.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView topMenuText;

    @NonNull
    public final TextView middleMenuText;

    @NonNull
    public final TextView bottomMenuText;

    private MirrorMarketRightMenuBinding(@NonNull CardView rootView, @NonNull TextView topMenuText,
            @NonNull TextView middleMenuText, @NonNull TextView bottomMenuText) {
        this.rootView = rootView;
        this.topMenuText = topMenuText;
        this.middleMenuText = middleMenuText;
        this.bottomMenuText = bottomMenuText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static MirrorMarketRightMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirrorMarketRightMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only guides layout params here. Attaching is a separate step, so bind always
        // receives the inflated card itself.
        View root = inflater.inflate(R.layout.mirror_market_right_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirrorMarketRightMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If the top and middle texts are found but mirror_menu_bottom_text is not, id holds the
        // bottom id when the break exits, and that is the name reported.
        missingId: {
            id = R.id.mirror_menu_top_text;
            TextView topMenuText = ViewBindings.findChildViewById(rootView, id);
            if (topMenuText == null) {
                break missingId;
            }

            id = R.id.mirror_menu_middle_text;
            TextView middleMenuText = ViewBindings.findChildViewById(rootView, id);
            if (middleMenuText == null) {
                break missingId;
            }

            id = R.id.mirror_menu_bottom_text;
            TextView bottomMenuText = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenuText == null) {
                break missingId;
            }

            // A root of any class other than CardView throws ClassCastException at this cast.
            return new MirrorMarketRightMenuBinding((CardView) rootView, topMenuText, middleMenuText, bottomMenuText);
        }
        // Reached only by a break, so id names the missing view in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
