/*
 * Binds activity_buy_ip, which holds the title bar and a FrameLayout with ID buy_ip_frame. Both
 * inflate overloads end in bind. bind checks title_layout, then buy_ip_frame, and throws a
 * NullPointerException naming the first absent ID. The root must be a LinearLayoutCompat for the
 * final cast to pass.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityBuyIpBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Named commonTitle here, while the other bindings call the same CommonTitleLayoutBinding type
     * titleBar or includeTitle.
     */
    @NonNull
    public final CommonTitleLayoutBinding commonTitle;

    @NonNull
    public final FrameLayout frameLayout;

    private ActivityBuyIpBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CommonTitleLayoutBinding commonTitle, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyIpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyIpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. Passing false keeps the returned view the layout's
        // own root.
        View root = inflater.inflate(R.layout.activity_buy_ip, parent, false);
        // A true attachToParent needs a non-null parent. The root is added before bind, so it
        // stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyIpBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID still set.
        int id;
        missingId: {
            id = R.id.title_layout;
            View commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missingId;
            }
            CommonTitleLayoutBinding commonTitle = CommonTitleLayoutBinding.bind(commonTitleView);

            id = R.id.buy_ip_frame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            return new ActivityBuyIpBinding((LinearLayoutCompat) rootView, commonTitle,
                    frameLayout);
        }
        // Example: if buy_ip_frame is absent but title_layout exists, id still holds
        // R.id.buy_ip_frame, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
