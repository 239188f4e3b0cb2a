/*
 * Binds the cancel-preinstall dialog layout: a title, an icon, a button row and three further
 * texts, all inside a RelativeLayout root. inflate reads R.layout.f0 and passes the root to bind.
 * bind checks the six children in turn and throws with the resource name of the first missing id.
 * The constructor only stores what bind found.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class CustomDialogCancelpreinstallBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleText;

    /**
     * All text parameters share the type TextView, so swapping two of them in the call at the end
     * of bind still compiles but wires the wrong views. Keep this list and that call in step.
     */
    private CustomDialogCancelpreinstallBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonLayout,
            @NonNull TextView firstText, @NonNull ImageView iconImage, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.firstText = firstText;
        this.iconImage = iconImage;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogCancelpreinstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogCancelpreinstallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout parameters only.
        // addView below runs only for attachToParent and needs a non-null parent.
        View root = inflater.inflate(R.layout.f0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogCancelpreinstallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R.id.D6 and R.id.Zb are also used by CustomDialogLayoutBinding. The lookup searches
            // only under this root, so the same id in another layout does not clash.
            id = R.id.D6;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Zb;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.gg;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            // The three texts are tried first, second, third. If several are missing, the error
            // names only the earliest in this order.
            id = R.id.du;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.Hu;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.Xu;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CustomDialogCancelpreinstallBinding((RelativeLayout) rootView, buttonLayout, firstText,
                    iconImage, secondText, thirdText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
