/*
 * Binds a ConstraintLayout-rooted dialog layout to a cancel text view and a RecyclerView. bind
 * finds those two children by id, and both inflate methods build the layout and pass its root to
 * bind. The root is exposed under two names, rootView and clRoot, which refer to the same object.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogListOptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvListOptionCancel;

    @NonNull
    public final RecyclerView rvListOption;

    /**
     * clRoot is not looked up by id. bind fills it with the same cast root that rootView gets.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    private DialogListOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvListOptionCancel,
            @NonNull RecyclerView rvListOption, @NonNull ConstraintLayout clRoot) {
        this.rootView = rootView;
        this.tvListOptionCancel = tvListOptionCancel;
        this.rvListOption = rvListOption;
        this.clRoot = clRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListOptionBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its id can be reported.
        int id;
        // The cancel view is checked first. If both children are missing, tv_list_option_cancel is
        // the id named in the exception.
        missingId: {
            id = R.id.tv_list_option_cancel;
            TextView tvListOptionCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvListOptionCancel == null) {
                break missingId;
            }

            id = R.id.rv_list_option;
            RecyclerView rvListOption = ViewBindings.findChildViewById(rootView, id);
            if (rvListOption == null) {
                break missingId;
            }

            // clRoot comes from a cast, not from an id search, so only the two ids above can ever
            // appear in the missing-view message. A root of another type fails this cast with
            // ClassCastException.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // The same cast root is passed twice, as rootView and as clRoot.
            return new DialogListOptionBinding(clRoot, tvListOptionCancel, rvListOption, clRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogListOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the layout root is returned and then added to the parent only when
        // requested. bind therefore always gets that root.
        View root = inflater.inflate(R.layout.dialog_list_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
