/*
 * Binds the fragment_value_added_services layout: two rows that are each wrapped in
 * ItemValueAddedServiceBinding, an ImageButton, a title TextView and a divider, all held as final
 * fields. The inflate overloads inflate without attaching and pass the root to bind. bind checks
 * the five ids in order and either builds the binding or throws a NullPointerException naming the
 * first absent id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class FragmentValueAddedServicesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * firstItem and secondItem are separate ItemValueAddedServiceBinding instances, each bound
     * from its own row view under a different id.
     */
    @NonNull
    public final ItemValueAddedServiceBinding firstItem;

    @NonNull
    public final ItemValueAddedServiceBinding secondItem;

    @NonNull
    public final ImageButton button;

    /**
     * Named titleText but found under R.id.services_title_text, not title_text.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    /** The service rows and the support button under the names the Value-added page uses. */
    @NonNull
    public final ItemValueAddedServiceBinding staticIpItem;

    @NonNull
    public final ItemValueAddedServiceBinding emailVerificationItem;

    @NonNull
    public final ImageButton serviceSupport;

    /**
     * Takes only the six base views. The three alias fields are filled from the same arguments, so
     * they need no parameter or lookup of their own.
     */
    private FragmentValueAddedServicesBinding(@NonNull LinearLayout rootView,
            @NonNull ItemValueAddedServiceBinding firstItem,
            @NonNull ItemValueAddedServiceBinding secondItem, @NonNull ImageButton button,
            @NonNull TextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.button = button;
        this.titleText = titleText;
        this.divider = divider;
        // Each alias refers to the same object as firstItem, secondItem or button. A listener set
        // through either name acts on one view, and because all the fields are final the two names
        // cannot drift apart.
        this.staticIpItem = firstItem;
        this.emailVerificationItem = secondItem;
        this.serviceSupport = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValueAddedServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentValueAddedServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_value_added_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentValueAddedServicesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each row is fetched as a plain View and passed to ItemValueAddedServiceBinding.bind,
            // and only the row's root id is checked here.
            id = R.id.first_item;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }
            ItemValueAddedServiceBinding binding_firstItem = ItemValueAddedServiceBinding.bind(firstItem);

            id = R.id.second_item;
            View secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }
            ItemValueAddedServiceBinding binding_secondItem = ItemValueAddedServiceBinding.bind(secondItem);

            id = R.id.button;
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.services_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root must be the layout's LinearLayout. Argument order also decides the aliases:
            // swapping the two row bindings would swap staticIpItem and emailVerificationItem too.
            return new FragmentValueAddedServicesBinding((LinearLayout) rootView, binding_firstItem,
                    binding_secondItem, button, titleText, divider);
        }
        // Reached only through a break, with id naming the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
