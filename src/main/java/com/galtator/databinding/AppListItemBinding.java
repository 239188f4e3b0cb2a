/*
 * Binds an app_list_item layout tree with a ConstraintLayout root to typed references for its
 * avatar, name, summary, badge and subtitle views. inflate builds the tree from
 * R.layout.app_list_item and passes the root to bind; bind looks up the five ids in order and
 * constructs an instance only when all are present. The first absent id stops the lookups and is
 * reported by name in a NullPointerException, so no instance ever holds a null field.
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

import com.lxj.androidktx.widget.RoundImageView;
import com.lxj.androidktx.widget.ShapeTextView;
import com.galtator.R;

public final class AppListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as RoundImageView from com.lxj.androidktx, so a different view class under the avatar
     * id fails in bind with ClassCastException rather than being accepted.
     */
    @NonNull
    public final RoundImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView summaryText;

    /**
     * Typed as ShapeTextView from com.lxj.androidktx, unlike the other text fields, which are
     * plain TextView.
     */
    @NonNull
    public final ShapeTextView badgeText;

    @NonNull
    public final TextView subtitleText;

    private AppListItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView avatar,
            @NonNull TextView nameText, @NonNull TextView summaryText,
            @NonNull ShapeTextView badgeText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.summaryText = summaryText;
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned root is the item itself; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.app_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run avatar, nameText, summaryText, badgeText, subtitleText; when several are
        // absent, the earliest in this order is the one reported.
        missingId: {
            id = R.id.avatar;
            RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.badgeText;
            ShapeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; the root cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new AppListItemBinding((ConstraintLayout) rootView, avatar, nameText,
                    summaryText, badgeText, subtitleText);
        }
        // Uses the id left by the failed lookup, e.g. R.id.badgeText when avatar, nameText and
        // summaryText were found but badgeText was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
