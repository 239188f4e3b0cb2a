/*
 * Inflates or wraps the fragment_set_nike_name layout, whose LinearLayout root must hold a child
 * with id titleVmOsApp, and exposes that child through a nested CommonTitleLayoutBinding. bind
 * finds the child and throws a NullPointerException naming the id if it is absent. Otherwise it
 * builds the nested binding before constructing this one.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Fragment布局的ViewBinding类
 */
public final class FragmentSetNikeNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The field name differs from its id titleVmOsApp, so search by the id when tracing it in the
     * layout.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleLayout;

    private FragmentSetNikeNameBinding(@NonNull LinearLayout rootView,
            @NonNull CommonTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetNikeNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetNikeNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_set_nike_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetNikeNameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleVmOsApp;
            // The child is fetched as a plain View with no cast and then handed to
            // CommonTitleLayoutBinding.bind. Any exception from that call propagates out of this
            // bind unchanged.
            View titleVmOsApp = ViewBindings.findChildViewById(rootView, id);
            if (titleVmOsApp == null) {
                break missingId;
            }
            CommonTitleLayoutBinding binding_titleVmOsApp = CommonTitleLayoutBinding.bind(titleVmOsApp);

            return new FragmentSetNikeNameBinding((LinearLayout) rootView, binding_titleVmOsApp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
