/*
 * Binds a title bar layout that has an icon, a title and a subtitle, and exposes the same views
 * again under other field names for screens that expect them. inflate reads R.layout.d0 and hands
 * the root to bind. bind resolves three children by id, reuses the root as headerLayout, and
 * passes everything to the constructor, which fills in the alias fields.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class CommonTitleLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * This view is taken from the root rather than found by id, so it can never be the cause of a
     * missing-view exception.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView subtitleText;

    /** Views under the names the proxy detail screens use. */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView title;

    /** The back icon under the name the change-config screens use. */
    @NonNull
    public final ImageView iconBackIcon;

    private CommonTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull ConstraintLayout headerLayout, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        // The alias fields hold the same instances, not copies: backButton and iconBackIcon are
        // iconImage, and title is titleText. A listener or text set through one name therefore
        // shows through the others.
        this.backButton = iconImage;
        this.title = titleText;
        this.iconBackIcon = iconImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. Attaching happens
        // afterwards, and only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.d0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run icon, title, then subtitle. The first null exits the labeled block with
            // id still set to that view's id, and that is what the exception reports.
            id = R.id.da;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.Qn;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root view doubles as the header layout
            ConstraintLayout headerLayout = (ConstraintLayout) rootView;

            id = R.id.It;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new CommonTitleLayoutBinding((ConstraintLayout) rootView, iconImage, titleText, headerLayout,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
