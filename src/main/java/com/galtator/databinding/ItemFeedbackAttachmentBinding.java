/*
 * Binds the item_feedback_attachment layout and exposes its LinearLayout root, a TextView and an
 * ImageView as final fields. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, then hands the root to bind. bind can also be called directly on a view
 * that was inflated elsewhere. A missing child causes a NullPointerException carrying the resource
 * name of the first absent ID.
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

import com.galtator.R;

public final class ItemFeedbackAttachmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView imageView;

    private ItemFeedbackAttachmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled after inflation rather than by the inflater so that root stays the
        // item view itself. Passing true would make inflate return parent, and bind would receive
        // the parent instead of the item.
        View root = inflater.inflate(R.layout.item_feedback_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackAttachmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The text view is checked before the image view. On a missing view, getResourceName
            // turns the integer ID into the package:id/name form used in the message.
            id = R.id.attachment_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.attachment_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ItemFeedbackAttachmentBinding((LinearLayout) rootView, textView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
