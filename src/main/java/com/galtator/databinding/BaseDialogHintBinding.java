/*
 * Wraps the base_dialog_hint layout, a RelativeLayout root containing one AppCompatTextView.
 * inflate builds the tree, and bind finds that single child by id. bind returns the holder, or
 * throws with the id's resource name if the child is absent.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class BaseDialogHintBinding implements ViewBinding{
    @NonNull
    public final RelativeLayout rootView;

    /**
     * tvHint is the only child view this holder exposes.
     */
    @NonNull
    public final AppCompatTextView tvHint;

    private BaseDialogHintBinding(@NonNull RelativeLayout rootView,
                                  @NonNull AppCompatTextView tvHint) {
        this.rootView = rootView;
        this.tvHint = tvHint;
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static BaseDialogHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static BaseDialogHintBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // false is always passed so the inflater returns the RelativeLayout root itself; when
        // requested, addView attaches it afterwards.
        View root = inflater.inflate(R.layout.base_dialog_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogHintBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // tvHint is the view with id tv_hint, not tv_message.
            id = R.id.tv_hint;
            AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                // With a single lookup, the error can only name tv_hint.
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new BaseDialogHintBinding((RelativeLayout) rootView, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
