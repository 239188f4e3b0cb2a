/*
 * Gives typed references to the widgets of the activity_about_us resource. The inflate methods
 * build the tree and pass it to bind, which reads each child by id in a fixed order, wraps the
 * view with id about_title_bar in a CommonTitleLayoutBinding, and passes the results to the
 * private constructor. If any child is absent, bind throws a NullPointerException naming the first
 * absent id, so a returned instance never has an empty field.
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

public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Filled from the id about_title_bar, not title_bar, and holds the nested binding made from
     * that view rather than the view.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView checkUpdate;

    private ActivityAboutUsBinding(@NonNull LinearLayout rootLayout,
            @NonNull CommonTitleLayoutBinding titleBar, @NonNull TextView versionText,
            @NonNull LinearLayout bodyLayout, @NonNull ImageView logoImage,
            @NonNull TextView nameText, @NonNull TextView descriptionText, @NonNull TextView checkUpdate) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.versionText = versionText;
        this.bodyLayout = bodyLayout;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.checkUpdate = checkUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the view for this binding.
     *
     * @param inflater the layout inflater to use.
     * @return the inflated binding instance.
     */
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a view into a parent.
     *
     * @param inflater the layout inflater to use.
     * @param parent An optional parent view to inflate the view into.
     * @param attachToParent Whether the inflated content should be added to the parent.
     * @return the inflated binding instance.
     */
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the inflated root, not parent. parent only
        // supplies layout params, and attaching is done by addView, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // The first absent id in lookup order is the one reported; for example, with both
        // version_text and check_update absent, the message names version_text.
        missingId: {
            id = R.id.about_title_bar;
            // Taken as a plain View because the next step wraps it with
            // CommonTitleLayoutBinding.bind instead of storing it.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

            id = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.body_layout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.check_update;
            TextView checkUpdate = ViewBindings.findChildViewById(rootView, id);
            if (checkUpdate == null) {
                break missingId;
            }


            // Reached only if every lookup found its view; rootView must be a LinearLayout or
            // subclass, or this cast throws ClassCastException.
            return new ActivityAboutUsBinding((LinearLayout) rootView, binding_titleBar, versionText,
                    bodyLayout, logoImage, nameText, descriptionText, checkUpdate);
        }
        // Only a break leads here, so id names the absent view; getResourceName gives its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
