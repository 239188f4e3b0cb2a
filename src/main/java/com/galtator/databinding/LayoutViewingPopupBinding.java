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

/**
 * Holds typed references to the views of layout_viewing_popup. The root must be a
 * LinearLayoutCompat. Every field is set once in the constructor and is never null afterwards.
 */
public final class LayoutViewingPopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat popupHeaderLayout;

    @NonNull
    public final LinearLayoutCompat popupContentLayout;

    @NonNull
    public final LinearLayoutCompat popupOptionLayout;

    @NonNull
    public final LinearLayoutCompat popupSwitchLayout;

    @NonNull
    public final LinearLayoutCompat popupActionLayout;

    @NonNull
    public final SwitchButton popupSwitch;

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

    private LayoutViewingPopupBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat popupHeaderLayout, @NonNull LinearLayoutCompat popupContentLayout,
            @NonNull LinearLayoutCompat popupOptionLayout, @NonNull LinearLayoutCompat popupSwitchLayout,
            @NonNull LinearLayoutCompat popupActionLayout, @NonNull SwitchButton popupSwitch,
            @NonNull AppCompatTextView popupTitleText, @NonNull AppCompatTextView popupContentText,
            @NonNull AppCompatTextView popupOptionText, @NonNull AppCompatTextView popupSwitchText,
            @NonNull AppCompatTextView popupActionText) {
        this.rootView = rootView;
        this.popupHeaderLayout = popupHeaderLayout;
        this.popupContentLayout = popupContentLayout;
        this.popupOptionLayout = popupOptionLayout;
        this.popupSwitchLayout = popupSwitchLayout;
        this.popupActionLayout = popupActionLayout;
        this.popupSwitch = popupSwitch;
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

    @NonNull
    public static LayoutViewingPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewingPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params. Attaching,
        // if requested, happens as a separate step below.
        View root = inflater.inflate(R.layout.layout_viewing_popup, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Either every required child is found and a full binding is returned, or an exception names
     * the first missing id. A partial binding is never returned.
     */
    @NonNull
    public static LayoutViewingPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.popup_header_layout;
            // findChildViewById searches below rootView, not rootView itself, and gives null when
            // rootView has no children to search.
            LinearLayoutCompat popupHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupHeaderLayout == null) {
                break missingId;
            }

            id = R.id.popup_content_layout;
            LinearLayoutCompat popupContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupContentLayout == null) {
                break missingId;
            }

            id = R.id.popup_option_layout;
            LinearLayoutCompat popupOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupOptionLayout == null) {
                break missingId;
            }

            id = R.id.popup_switch_layout;
            LinearLayoutCompat popupSwitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupSwitchLayout == null) {
                break missingId;
            }

            id = R.id.popup_action_layout;
            LinearLayoutCompat popupActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupActionLayout == null) {
                break missingId;
            }

            id = R.id.popup_switch;
            SwitchButton popupSwitch = ViewBindings.findChildViewById(rootView, id);
            if (popupSwitch == null) {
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

            // This cast throws ClassCastException if the root is not a LinearLayoutCompat, even
            // when all children were found.
            return new LayoutViewingPopupBinding((LinearLayoutCompat) rootView, popupHeaderLayout,
                    popupContentLayout, popupOptionLayout, popupSwitchLayout, popupActionLayout, popupSwitch,
                    popupTitleText, popupContentText, popupOptionText, popupSwitchText, popupActionText);
        }
        // Turns the numeric id into its resource name so the message names the missing view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
