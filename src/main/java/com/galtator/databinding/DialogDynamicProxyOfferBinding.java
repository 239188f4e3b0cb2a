/*
 * Wraps the dynamic proxy offer dialog layout: a LinearLayout root holding a FragmentContainerView
 * and an included sheet header. inflate builds R.layout.dialog_dynamic_proxy_offer and passes the
 * root to bind. bind finds the fragment container, then finds the header view and wraps it in its
 * own ViewVmosSheetHeaderBinding. Callers reach the header's children through the header field
 * rather than directly.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogDynamicProxyOfferBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Holds a nested binding instead of a view, so the included layout's children are typed and
     * reached as header's fields.
     */
    @NonNull
    public final ViewVmosSheetHeaderBinding header;

    private DialogDynamicProxyOfferBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull ViewVmosSheetHeaderBinding header) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.header = header;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDynamicProxyOfferBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.dynamic_proxy_fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
            if (fragmentContainer != null) {
                id = R.id.dynamic_proxy_sheet_header;
                // The header is fetched as a plain View because only its binding is kept, not the
                // view itself.
                View header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    // Binding the header here means a failure inside the included layout surfaces
                    // from this call, before this binding is built.
                    ViewVmosSheetHeaderBinding headerBinding = ViewVmosSheetHeaderBinding.bind(header);
                    return new DialogDynamicProxyOfferBinding((LinearLayout) view, fragmentContainer, headerBinding);
                }
                break missingId;
            }
        }
        // Reached by the break when the header is missing, or by falling off the block when the
        // fragment container is null. In both cases id names the view that was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogDynamicProxyOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDynamicProxyOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand when asked. A true flag with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_dynamic_proxy_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
