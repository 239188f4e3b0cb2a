/*
 * Binds activity_box_info, which has a title bar and twelve text views with IDs info_text_1
 * through info_text_12. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up the title first and then the texts in numeric order, stopping at the first one
 * that is absent. Only when all thirteen lookups succeed does it call the constructor, so a
 * returned binding holds no null field. Otherwise it throws a NullPointerException carrying the
 * missing ID's resource name.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityBoxInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Bound from the ID info_common_title, which differs from the common_title ID that the goods
     * and group-list bindings use for the same binding type.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    @NonNull
    public final AppCompatTextView infoText1;

    @NonNull
    public final AppCompatTextView infoText2;

    @NonNull
    public final AppCompatTextView infoText3;

    @NonNull
    public final AppCompatTextView infoText4;

    @NonNull
    public final AppCompatTextView infoText5;

    @NonNull
    public final AppCompatTextView infoText6;

    @NonNull
    public final AppCompatTextView infoText7;

    @NonNull
    public final AppCompatTextView infoText8;

    @NonNull
    public final AppCompatTextView infoText9;

    @NonNull
    public final AppCompatTextView infoText10;

    @NonNull
    public final AppCompatTextView infoText11;

    /**
     * Typed as a plain TextView, unlike infoText1 through infoText11. Any TextView under
     * info_text_12 is accepted, while the other eleven IDs must resolve to an AppCompatTextView.
     */
    @NonNull
    public final TextView infoText12;

    /**
     * Thirteen view arguments of nearly the same type come in order. Swapping two
     * AppCompatTextView arguments still compiles but binds the wrong views, so keep this order
     * matching the call in bind.
     */
    private ActivityBoxInfoBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CommonTitleLayoutBinding titleBar, @NonNull AppCompatTextView infoText1,
            @NonNull AppCompatTextView infoText2, @NonNull AppCompatTextView infoText3,
            @NonNull AppCompatTextView infoText4, @NonNull AppCompatTextView infoText5,
            @NonNull AppCompatTextView infoText6, @NonNull AppCompatTextView infoText7,
            @NonNull AppCompatTextView infoText8, @NonNull AppCompatTextView infoText9,
            @NonNull AppCompatTextView infoText10, @NonNull AppCompatTextView infoText11, @NonNull TextView infoText12) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
        this.infoText8 = infoText8;
        this.infoText9 = infoText9;
        this.infoText10 = infoText10;
        this.infoText11 = infoText11;
        this.infoText12 = infoText12;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from the inflater, so its layout_
        // attributes in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. Passing false makes inflate return the
        // layout's root instead of parent.
        View root = inflater.inflate(R.layout.activity_box_info, parent, false);
        // A true attachToParent needs a non-null parent. The root is added before bind, so it
        // stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBoxInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID still set.
        int id;
        missingId: {
            id = R.id.info_common_title;
            View commonTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleView == null) {
                break missingId;
            }
            // Reached only after the null check above, so the title binding is built from a view
            // that exists.
            CommonTitleLayoutBinding titleBar = CommonTitleLayoutBinding.bind(commonTitleView);

            id = R.id.info_text_1;
            // The lookup's generic result is cast here. A view under info_text_1 that is not an
            // AppCompatTextView throws ClassCastException instead of breaking out.
            AppCompatTextView infoText1 = ViewBindings.findChildViewById(rootView, id);
            if (infoText1 == null) {
                break missingId;
            }

            id = R.id.info_text_2;
            AppCompatTextView infoText2 = ViewBindings.findChildViewById(rootView, id);
            if (infoText2 == null) {
                break missingId;
            }

            id = R.id.info_text_3;
            AppCompatTextView infoText3 = ViewBindings.findChildViewById(rootView, id);
            if (infoText3 == null) {
                break missingId;
            }

            id = R.id.info_text_4;
            AppCompatTextView infoText4 = ViewBindings.findChildViewById(rootView, id);
            if (infoText4 == null) {
                break missingId;
            }

            id = R.id.info_text_5;
            AppCompatTextView infoText5 = ViewBindings.findChildViewById(rootView, id);
            if (infoText5 == null) {
                break missingId;
            }

            id = R.id.info_text_6;
            AppCompatTextView infoText6 = ViewBindings.findChildViewById(rootView, id);
            if (infoText6 == null) {
                break missingId;
            }

            id = R.id.info_text_7;
            AppCompatTextView infoText7 = ViewBindings.findChildViewById(rootView, id);
            if (infoText7 == null) {
                break missingId;
            }

            id = R.id.info_text_8;
            AppCompatTextView infoText8 = ViewBindings.findChildViewById(rootView, id);
            if (infoText8 == null) {
                break missingId;
            }

            id = R.id.info_text_9;
            AppCompatTextView infoText9 = ViewBindings.findChildViewById(rootView, id);
            if (infoText9 == null) {
                break missingId;
            }

            id = R.id.info_text_10;
            AppCompatTextView infoText10 = ViewBindings.findChildViewById(rootView, id);
            if (infoText10 == null) {
                break missingId;
            }

            id = R.id.info_text_11;
            AppCompatTextView infoText11 = ViewBindings.findChildViewById(rootView, id);
            if (infoText11 == null) {
                break missingId;
            }

            id = R.id.info_text_12;
            TextView infoText12 = ViewBindings.findChildViewById(rootView, id);
            if (infoText12 == null) {
              break missingId;
            }
            return new ActivityBoxInfoBinding((LinearLayoutCompat) rootView, titleBar,
                    infoText1, infoText2, infoText3, infoText4, infoText5, infoText6, infoText7,
                    infoText8, infoText9, infoText10, infoText11, infoText12);
        }
        // Example: if info_text_1 to info_text_6 exist but info_text_7 does not, id holds
        // R.id.info_text_7. The message then ends with id/info_text_7, and info_text_8 to
        // info_text_12 are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
