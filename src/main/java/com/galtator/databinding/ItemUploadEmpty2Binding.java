/*
 * Binds the item_upload_empty2 layout, a FrameLayout root with one required TextView child.
 * inflate creates the tree and passes it to bind, which finds that child and throws a
 * NullPointerException naming its id if it is missing.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * item_upload_empty2.xml
 * 上传空状态项布局 - FrameLayout 根元素
 */
public final class ItemUploadEmpty2Binding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView textEmpty;

    /**
     * Private; instances come only from bind, after the text view was found.
     */
    private ItemUploadEmpty2Binding(@NonNull FrameLayout root,
            @NonNull TextView textEmpty) {
        this.root = root;
        this.textEmpty = textEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemUploadEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUploadEmpty2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only and attaching is done manually below. With
        // attachToParent true, a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_upload_empty2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUploadEmpty2Binding bind(@NonNull View rootView) {
        int id = R.id.text_empty;
        TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
        if (textEmpty != null) {
            // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new ItemUploadEmpty2Binding((FrameLayout) rootView, textEmpty);
        }
        // Only one id is looked up, so the message here always names text_empty.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
