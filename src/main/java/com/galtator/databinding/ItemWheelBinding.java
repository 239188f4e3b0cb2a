/*
 * Wraps the item_wheel layout, whose root is itself the only view the binding exposes. Both
 * inflate overloads end in bind, which checks for null, casts the root to TextView and stores it
 * twice, as rootView and itemText.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class ItemWheelBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView itemText;

    private ItemWheelBinding(@NonNull TextView rootView, @NonNull TextView itemText) {
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is attached by addView, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWheelBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, with the message rootView, even though the parameter is
        // annotated non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // 根视图本身就是文字视图。
        TextView itemText = (TextView) rootView;

        // rootView and itemText are the same object. A layout whose root is not a TextView throws
        // ClassCastException.
        return new ItemWheelBinding((TextView) rootView, itemText);
    }
}
