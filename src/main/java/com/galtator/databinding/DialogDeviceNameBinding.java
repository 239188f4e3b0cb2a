/*
 * Wraps the device-name dialog layout, whose root is a ScrollView holding two Buttons, seven
 * ImageViews, two EditTexts, a LinearLayout action container and a hint TextView. inflate builds
 * R.layout.dialog_device_name and always passes the root to bind. bind walks fourteen child
 * lookups in a fixed nested order and keeps each result in a final field. Any missing child stops
 * the walk and throws a NullPointerException naming that ID, so a returned binding holds every
 * view non-null.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogDeviceNameBinding implements ViewBinding {
    /**
     * A ScrollView root means getRoot returns the scroll container itself, not the content layout
     * inside it.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView tickImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView editImage;

    @NonNull
    public final ImageView deleteImage;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText remarkInput;

    /**
     * Unlike the other fields, this one is found by the generic R.id.close_image, which is a
     * different ID from device_name_close_image used for closeImage.
     */
    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final TextView hintText;

    /**
     * Private, with parameters in the same order bind finds them. Adding a view means adding a
     * field, a parameter, and a nested lookup step in bind.
     */
    private DialogDeviceNameBinding(@NonNull ScrollView rootView, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull ImageView backImage, @NonNull ImageView avatarImage, @NonNull ImageView tickImage, @NonNull ImageView arrowImage, @NonNull ImageView closeImage, @NonNull ImageView editImage, @NonNull ImageView deleteImage, @NonNull EditText nameInput, @NonNull EditText remarkInput, @NonNull ImageView clearImage, @NonNull LinearLayout actionContainer, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.backImage = backImage;
        this.avatarImage = avatarImage;
        this.tickImage = tickImage;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.editImage = editImage;
        this.deleteImage = deleteImage;
        this.nameInput = nameInput;
        this.remarkInput = remarkInput;
        this.clearImage = clearImage;
        this.actionContainer = actionContainer;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeviceNameBinding bind(@NonNull View view) {
        int id;
        // Each level of nesting checks one lookup, and every failure breaks out with id left on
        // that view. For example, if the remark input is missing, the ten lookups before it
        // succeed, id is R.id.device_name_remark_input at the break, and clearImage,
        // actionContainer and hintText are never searched.
        missingId:
        {
            id = R.id.device_name_primary_button;
            Button primaryButton = ViewBindings.findChildViewById(view, id);
            if (primaryButton != null) {
                id = R.id.device_name_secondary_button;
                Button secondaryButton = ViewBindings.findChildViewById(view, id);
                if (secondaryButton != null) {
                    id = R.id.device_name_back_image;
                    ImageView backImage = ViewBindings.findChildViewById(view, id);
                    if (backImage != null) {
                        id = R.id.device_name_avatar_image;
                        ImageView avatarImage = ViewBindings.findChildViewById(view, id);
                        if (avatarImage != null) {
                            id = R.id.device_name_tick_image;
                            ImageView tickImage = ViewBindings.findChildViewById(view, id);
                            if (tickImage != null) {
                                id = R.id.device_name_arrow_image;
                                ImageView arrowImage = ViewBindings.findChildViewById(view, id);
                                if (arrowImage != null) {
                                    id = R.id.device_name_close_image;
                                    ImageView closeImage = ViewBindings.findChildViewById(view, id);
                                    if (closeImage != null) {
                                        id = R.id.device_name_edit_image;
                                        ImageView editImage = ViewBindings.findChildViewById(view, id);
                                        if (editImage != null) {
                                            id = R.id.device_name_delete_image;
                                            ImageView deleteImage = ViewBindings.findChildViewById(view, id);
                                            if (deleteImage != null) {
                                                id = R.id.device_name_name_input;
                                                EditText nameInput = ViewBindings.findChildViewById(view, id);
                                                if (nameInput != null) {
                                                    id = R.id.device_name_remark_input;
                                                    EditText remarkInput = ViewBindings.findChildViewById(view, id);
                                                    if (remarkInput != null) {
                                                        // This is the only lookup here without the
                                                        // device_name_ prefix. If the layout holds more than
                                                        // one view with close_image, the first match found
                                                        // under the root is the one bound.
                                                        id = R.id.close_image;
                                                        ImageView clearImage = ViewBindings.findChildViewById(view, id);
                                                        if (clearImage != null) {
                                                            id = R.id.device_name_action_container;
                                                            LinearLayout actionContainer = ViewBindings.findChildViewById(view, id);
                                                            if (actionContainer != null) {
                                                                id = R.id.device_name_hint_text;
                                                                TextView hintText = ViewBindings.findChildViewById(view, id);
                                                                if (hintText != null) {
                                                                    // The root is cast to ScrollView, so binding any
                                                                    // other view type throws ClassCastException even
                                                                    // when all fourteen children were found.
                                                                    return new DialogDeviceNameBinding((ScrollView) view, primaryButton, secondaryButton, backImage, avatarImage, tickImage, arrowImage, closeImage, editImage, deleteImage, nameInput, remarkInput, clearImage, actionContainer, hintText);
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
        // Reached only through a break, and getResourceName turns the failing id into a full name
        // such as package:id/device_name_remark_input. This runs only on the failure path.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is inflated detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false, and attaching is done below by hand. This
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_device_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
