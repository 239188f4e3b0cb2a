/*
 * Wraps the day-and-hour chooser dialog layout: a ConstraintLayout root with a close image, a
 * DisallowInterceptLinearLayout holding two ItemWheelView wheels, and title, cancel and confirm
 * TextViews. inflate builds R.layout.dialog_day_hour_choose and always finishes in bind. bind
 * resolves the seven children in a fixed order into final fields. bind either returns a fully
 * filled binding or throws a NullPointerException naming the first child it could not find.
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

import com.galtator.R;
import com.galtator.widget.DisallowInterceptLinearLayout;
import com.galtator.widget.ItemWheelView;

public final class DialogDayHourChooseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found through the shared R.id.close_image rather than a day_hour_ ID.
     * DialogDeviceNameBinding looks up the same ID for its clearImage.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as DisallowInterceptLinearLayout, so the layout must declare that class for this ID or
     * the lookup result will not match the field type.
     */
    @NonNull
    public final DisallowInterceptLinearLayout wheelContainer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final ItemWheelView dayWheel;

    @NonNull
    public final ItemWheelView hourWheel;

    private DialogDayHourChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull DisallowInterceptLinearLayout wheelContainer, @NonNull TextView tvTitle, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull ItemWheelView dayWheel, @NonNull ItemWheelView hourWheel) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.wheelContainer = wheelContainer;
        this.tvTitle = tvTitle;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDayHourChooseBinding bind(@NonNull View view) {
        int id;
        // The order of lookups matters only for which ID gets reported: close image, container,
        // title, cancel, confirm, day wheel, hour wheel. For example, if the hour wheel alone is
        // missing, every earlier lookup succeeds and id is R.id.day_hour_hour_wheel at the break.
        missingId:
        {
            // This ID is not prefixed like the others, so it will match the first view with that
            // ID found under the root, wherever it is nested.
            id = R.id.close_image;
            ImageView ivClose = ViewBindings.findChildViewById(view, id);
            if (ivClose != null) {
                id = R.id.day_hour_wheel_container;
                DisallowInterceptLinearLayout wheelContainer = ViewBindings.findChildViewById(view, id);
                if (wheelContainer != null) {
                    id = R.id.day_hour_title_text;
                    TextView tvTitle = ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        id = R.id.day_hour_cancel_text;
                        TextView tvCancel = ViewBindings.findChildViewById(view, id);
                        if (tvCancel != null) {
                            id = R.id.day_hour_confirm_text;
                            TextView tvConfirm = ViewBindings.findChildViewById(view, id);
                            if (tvConfirm != null) {
                                id = R.id.day_hour_day_wheel;
                                ItemWheelView dayWheel = ViewBindings.findChildViewById(view, id);
                                if (dayWheel != null) {
                                    id = R.id.day_hour_hour_wheel;
                                    ItemWheelView hourWheel = ViewBindings.findChildViewById(view, id);
                                    if (hourWheel != null) {
                                        // Both wheels are passed separately even though both sit
                                        // in wheelContainer. Callers reach each wheel directly
                                        // instead of walking the container's children.
                                        return new DialogDayHourChooseBinding((ConstraintLayout) view, ivClose, wheelContainer, tvTitle, tvCancel, tvConfirm, dayWheel, hourWheel);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Converts the failing id into its full resource name for the exception message. This runs
        // only after a break.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogDayHourChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form neither gives the root parent layout params nor attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDayHourChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. With attachToParent true it must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.dialog_day_hour_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
