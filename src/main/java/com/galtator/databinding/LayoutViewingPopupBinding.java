/*
 * Wraps the views of the layout_viewing_popup layout so callers reach its sections, switch and
 * text views through typed final fields instead of repeated lookups. A caller either inflates the
 * layout through one of the two inflate overloads, both of which end in bind, or passes an already
 * inflated view straight to bind. bind looks up each required child by id in a fixed order and
 * builds the object only when all eleven are found; otherwise it throws, naming the first id that
 * is absent. The private constructor sets every field once, so a binding refers to one view tree
 * for its whole life.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

public final class LayoutViewingPopupBinding implements ViewBinding {
    /**
     * Top of the inflated tree, which getRoot returns; bind casts the given view to
     * LinearLayoutCompat to fill it.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Filled from popup_header_layout. Like every child field, it is non-null after construction
     * because bind stops before the constructor when any lookup returns null.
     */
    @NonNull
    public final LinearLayoutCompat llSingle;

    @NonNull
    public final LinearLayoutCompat llFour;

    @NonNull
    public final LinearLayoutCompat llNine;

    @NonNull
    public final LinearLayoutCompat llSixteen;

    @NonNull
    public final LinearLayoutCompat llPenetrate;

    /**
     * Switch widget from the third-party switchbutton library, found under popup_switch; this
     * class only holds the reference and does not touch its state.
     */
    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final AppCompatTextView popupTitleText;

    @NonNull
    public final AppCompatTextView popupContentText;

    @NonNull
    public final AppCompatTextView popupOptionText;

    @NonNull
    public final AppCompatTextView popupSwitchText;

    @NonNull
    public final AppCompatTextView popupActionText;

    /**
     * Private so that instances come only from bind, which has already checked each argument
     * against null.
     */
    private LayoutViewingPopupBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat llSingle, @NonNull LinearLayoutCompat llFour,
            @NonNull LinearLayoutCompat llNine, @NonNull LinearLayoutCompat llSixteen,
            @NonNull LinearLayoutCompat llPenetrate, @NonNull SwitchButton switchButton,
            @NonNull AppCompatTextView popupTitleText, @NonNull AppCompatTextView popupContentText,
            @NonNull AppCompatTextView popupOptionText, @NonNull AppCompatTextView popupSwitchText,
            @NonNull AppCompatTextView popupActionText) {
        this.rootView = rootView;
        this.llSingle = llSingle;
        this.llFour = llFour;
        this.llNine = llNine;
        this.llSixteen = llSixteen;
        this.llPenetrate = llPenetrate;
        this.switchButton = switchButton;
        this.popupTitleText = popupTitleText;
        this.popupContentText = popupContentText;
        this.popupOptionText = popupOptionText;
        this.popupSwitchText = popupSwitchText;
        this.popupActionText = popupActionText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, the same as calling the three-argument overload
     * with null and false.
     */
    @NonNull
    public static LayoutViewingPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewingPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here, so the parent only supplies layout params during inflation.
        // Attaching is done separately on the next line, so the value returned by inflate is the
        // inflated view itself rather than the parent, and that view is what bind needs.
        View root = inflater.inflate(R.layout.layout_viewing_popup, parent, false);
        // A true flag expects a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutViewingPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned before each lookup rather than after, because the code past the block
        // reads whatever id was set last. For example, if popup_header_layout and
        // popup_content_layout are found but popup_option_layout is not, id still holds
        // popup_option_layout when the break lands.
        missingId: {
            id = R.id.popup_header_layout;
            // findChildViewById searches below rootView and returns null when no view there has
            // the id. The result is typed to the local variable, so a view of the wrong class
            // under this id fails with ClassCastException instead.
            LinearLayoutCompat llSingle = ViewBindings.findChildViewById(rootView, id);
            if (llSingle == null) {
                break missingId;
            }

            id = R.id.popup_content_layout;
            LinearLayoutCompat llFour = ViewBindings.findChildViewById(rootView, id);
            if (llFour == null) {
                break missingId;
            }

            id = R.id.popup_option_layout;
            LinearLayoutCompat llNine = ViewBindings.findChildViewById(rootView, id);
            if (llNine == null) {
                break missingId;
            }

            id = R.id.popup_switch_layout;
            LinearLayoutCompat llSixteen = ViewBindings.findChildViewById(rootView, id);
            if (llSixteen == null) {
                break missingId;
            }

            id = R.id.popup_action_layout;
            LinearLayoutCompat llPenetrate = ViewBindings.findChildViewById(rootView, id);
            if (llPenetrate == null) {
                break missingId;
            }

            id = R.id.popup_switch;
            // Looked up after the five layouts and before the five text views, in the same order
            // as the fields are declared.
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.popup_title_text;
            AppCompatTextView popupTitleText = ViewBindings.findChildViewById(rootView, id);
            if (popupTitleText == null) {
                break missingId;
            }

            id = R.id.popup_content_text;
            AppCompatTextView popupContentText = ViewBindings.findChildViewById(rootView, id);
            if (popupContentText == null) {
                break missingId;
            }

            id = R.id.popup_option_text;
            AppCompatTextView popupOptionText = ViewBindings.findChildViewById(rootView, id);
            if (popupOptionText == null) {
                break missingId;
            }

            id = R.id.popup_switch_text;
            AppCompatTextView popupSwitchText = ViewBindings.findChildViewById(rootView, id);
            if (popupSwitchText == null) {
                break missingId;
            }

            id = R.id.popup_action_text;
            AppCompatTextView popupActionText = ViewBindings.findChildViewById(rootView, id);
            if (popupActionText == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast expects the given root to be
            // a LinearLayoutCompat, so any other root type throws ClassCastException here.
            return new LayoutViewingPopupBinding((LinearLayoutCompat) rootView, llSingle,
                    llFour, llNine, llSixteen, llPenetrate, switchButton,
                    popupTitleText, popupContentText, popupOptionText, popupSwitchText, popupActionText);
        }
        // Turns the numeric id into its full resource name for the message. This line is reached
        // only through a break, so id is the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never holds a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
