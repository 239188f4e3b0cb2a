/*
 * Wraps the item_game_icon layout, whose root is itself a RoundImageView, so this binding does no
 * child lookups. Both fields refer to the same view object, because bind casts the root once for
 * rootView and once for iconView.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lxj.androidktx.widget.RoundImageView;
import com.galtator.R;

public final class ItemGameIconBinding implements ViewBinding {
    @NonNull
    public final RoundImageView rootView;

    @NonNull
    public final RoundImageView iconView;

    private ItemGameIconBinding(@NonNull RoundImageView rootView, @NonNull RoundImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public RoundImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameIconBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would produce a binding
        // whose fields are null. With it, the call fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the icon
        RoundImageView iconView = (RoundImageView) rootView;

        // A view that is not a RoundImageView throws ClassCastException at the earlier cast,
        // before this line is reached.
        return new ItemGameIconBinding((RoundImageView) rootView, iconView);
    }
}
