package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Typed handles to the views of fragment_file_upload (the upload picker's file page: a
 * breadcrumb row, the folder's list and the upload action).
 */
public final class FragmentFileUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalScrollView breadcrumbScroll;

    @NonNull
    public final LinearLayout breadcrumbs;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    private FragmentFileUploadBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalScrollView breadcrumbScroll, @NonNull LinearLayout breadcrumbs,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.breadcrumbScroll = breadcrumbScroll;
        this.breadcrumbs = breadcrumbs;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_file_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static FragmentFileUploadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hsv_file_upload_breadcrumbs;
            HorizontalScrollView breadcrumbScroll = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbScroll == null) {
                break missingId;
            }

            id = R.id.ll_file_upload_breadcrumbs;
            LinearLayout breadcrumbs = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbs == null) {
                break missingId;
            }

            id = R.id.rv_file_upload;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.Ey;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new FragmentFileUploadBinding((LinearLayout) rootView, breadcrumbScroll, breadcrumbs,
                    recyclerView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
