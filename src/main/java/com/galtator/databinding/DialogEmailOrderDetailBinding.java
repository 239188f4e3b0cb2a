/*
 * Wraps the inflated dialog_email_order_detail layout so callers reach its views through typed
 * fields instead of repeated lookups. Either inflate variant builds the view tree and passes it to
 * bind. bind finds each required child in a fixed order and passes them to the private
 * constructor, or throws as soon as one is absent. The constructor also stores five of those views
 * a second time under other field names, so both fields of each pair hold the same view object.
 * getRoot returns the root, which must be a LinearLayout.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogEmailOrderDetailBinding implements ViewBinding {

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    /**
     * Binding for the included header layout, created by ViewVmosSheetHeaderBinding.bind inside
     * bind; detailHeader holds this same object.
     */
    @NonNull
    public final ViewVmosSheetHeaderBinding sheetHeader;

    @NonNull
    public final TextView titleText;

    /** Views under the names the e-mail order sheet uses. */
    @NonNull
    public final ViewVmosSheetHeaderBinding detailHeader;

    /**
     * Same TextView object as titleText, so text set through either field appears in the one view.
     */
    @NonNull
    public final TextView emailText;

    /**
     * Same TextView object as subtitleText.
     */
    @NonNull
    public final TextView statusBadge;

    /**
     * Same TextView object as timeText, so it is a TextView and not a Button type.
     */
    @NonNull
    public final TextView openVerificationButton;

    /**
     * Same TextView object as actionText.
     */
    @NonNull
    public final TextView submitButton;

    /**
     * Arguments are positional, and most share the type TextView, so their order must match the
     * call in bind exactly; a swap still compiles but wires the wrong views to the fields.
     */
    private DialogEmailOrderDetailBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
                                         @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView statusText,
                                         @NonNull ImageButton closeButton, @NonNull TextView deviceNameText,
                                         @NonNull ViewVmosSheetHeaderBinding sheetHeader, @NonNull LinearLayout contentLayout,
                                         @NonNull ProgressBar loadingProgress, @NonNull TextView emptyText,
                                         @NonNull LinearLayout footerLayout, @NonNull TextView actionText) {

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.closeButton = closeButton;
        this.deviceNameText = deviceNameText;
        this.sheetHeader = sheetHeader;
        this.contentLayout = contentLayout;
        this.loadingProgress = loadingProgress;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.actionText = actionText;
        // The alias fields reuse the constructor's arguments; no further views are looked up for
        // them.
        this.detailHeader = sheetHeader;
        this.emailText = titleText;
        this.statusBadge = subtitleText;
        this.openVerificationButton = timeText;
        this.submitButton = actionText;
    }

    @NonNull
    public static DialogEmailOrderDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and control falls out of the
        // labeled block, id names the first missing view. Example: if title_text and subtitle_text
        // are found but time_text is not, id equals R.id.time_text when the exception is built.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.time_text;
                    TextView timeText = ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        id = R.id.status_text;
                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = R.id.close_button;
                            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                            if (closeButton != null) {
                                id = R.id.device_name_text;
                                TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
                                if (deviceNameText != null) {
                                    id = R.id.sheet_header;
                                    View sheetHeader = ViewBindings.findChildViewById(rootView, id);
                                    if (sheetHeader != null) {
                                        // The header view is wrapped in its own binding type as
                                        // soon as it is found, and the sheetHeader field stores
                                        // that wrapper rather than the raw View.
                                        ViewVmosSheetHeaderBinding binding_sheetHeader = ViewVmosSheetHeaderBinding.bind(sheetHeader);
                                        id = R.id.content_layout;
                                        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (contentLayout != null) {
                                            id = R.id.loading_progress;
                                            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
                                            if (loadingProgress != null) {
                                                id = R.id.empty_text;
                                                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                                if (emptyText != null) {
                                                    id = R.id.footer_layout;
                                                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (footerLayout != null) {
                                                        id = R.id.action_text;
                                                        TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                                        if (actionText != null) {
                                                            // The root is cast without a type check, so a root
                                                            // that is not a LinearLayout throws
                                                            // ClassCastException here, after every child was
                                                            // found.
                                                            return new DialogEmailOrderDetailBinding((LinearLayout) rootView, titleText, subtitleText, timeText,
                                                                    statusText, closeButton, deviceNameText, binding_sheetHeader,
                                                                    contentLayout, loadingProgress, emptyText, footerLayout,
                                                                    actionText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogEmailOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmailOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters; attaching is
        // done separately below, before bind runs.
        View root = inflater.inflate(R.layout.dialog_email_order_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException. The view is added before bind, so it stays in the parent even
            // if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
