/*
 * Binds dialog_float_live_camera, whose LinearLayout root holds an icon, left and right
 * containers, a preview image and two SwitchButton toggles, all of which bind requires. The
 * constructor looks up three more views with no check: the two stream labels and the camera
 * preview placeholder. Each of those is null when its ID is absent. The inflate methods build the
 * tree and delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

public final class DialogFloatLiveCameraBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView previewImage;

    /**
     * Filled from R.id.camera_toggle1; toggle2 likewise comes from R.id.camera_toggle2.
     */
    @NonNull
    public final SwitchButton toggle1;

    @NonNull
    public final SwitchButton toggle2;

    @NonNull
    public final TextView liveCloseMicStream;

    @NonNull
    public final TextView liveCloseCameraStream;

    /**
     * Typed as plain View, so any widget with that ID fits here without a ClassCastException.
     */
    @NonNull
    public final View cameraPreviewPlaceholder;

    /**
     * Parameters are positional; the two ImageViews, the two LinearLayouts and the two toggles
     * could each be swapped without a compile error, so order must match bind.
     */
    private DialogFloatLiveCameraBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
                                        @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
                                        @NonNull ImageView previewImage, @NonNull SwitchButton toggle1,
                                        @NonNull SwitchButton toggle2) {

        this.rootLayout = rootLayout;
        this.icon = icon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.previewImage = previewImage;
        this.toggle1 = toggle1;
        this.toggle2 = toggle2;
        // Found only after every required view exists; no check follows, so each of these three
        // fields is null when its ID is missing.
        this.liveCloseMicStream = ViewBindings.findChildViewById(rootLayout, R.id.live_close_mic_stream);
        this.liveCloseCameraStream = ViewBindings.findChildViewById(rootLayout, R.id.live_close_camera_stream);
        this.cameraPreviewPlaceholder = ViewBindings.findChildViewById(rootLayout, R.id.camera_preview_placeholder);
    }

    @NonNull
    public static DialogFloatLiveCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so a null result leaves it on the first missing view.
            // Example: icon present but left_layout absent gives a message naming left_layout.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.left_layout;
                LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                if (leftLayout != null) {
                    id = R.id.right_layout;
                    LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                    if (rightLayout != null) {
                        id = R.id.preview_image;
                        ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
                        if (previewImage != null) {
                            id = R.id.camera_toggle1;
                            SwitchButton toggle1 = ViewBindings.findChildViewById(rootView, id);
                            if (toggle1 != null) {
                                id = R.id.camera_toggle2;
                                SwitchButton toggle2 = ViewBindings.findChildViewById(rootView, id);
                                if (toggle2 != null) {
                                    // Casting the root throws ClassCastException if it is not a
                                    // LinearLayout.
                                    return new DialogFloatLiveCameraBinding((LinearLayout) rootView, icon, leftLayout,
                                            rightLayout, previewImage, toggle1, toggle2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached through a failed lookup; the resource name gives the readable ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogFloatLiveCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFloatLiveCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_float_live_camera, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, and the view stays attached
            // even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
