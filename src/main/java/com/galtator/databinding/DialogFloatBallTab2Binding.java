/*
 * Binds the dialog_float_ball_tab2 layout, a ConstraintLayout root with header, footer and two row
 * containers, three icons, four SwitchButton toggles, four labels and an action button. bind
 * requires those sixteen child views in a fixed order and treats barrier as optional. After bind
 * succeeds, the constructor separately looks up seven more views without any check, so those
 * fields are null when their IDs are absent from the layout. The inflate methods build the tree
 * and delegate to bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

public final class DialogFloatBallTab2Binding implements ViewBinding {

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Null when the layout has no barrier view.
     */
    @Nullable
    public final Barrier barrier;

    /**
     * Filled from R.id.footer_container, not from an ID named after the field.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Filled from R.id.icon_image.
     */
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    /**
     * Filled from R.id.title_label; label3 likewise comes from R.id.subtitle_label.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final ConstraintLayout row1Layout;

    @NonNull
    public final ConstraintLayout row2Layout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwitchButton toggle1;

    @NonNull
    public final SwitchButton toggle2;

    @NonNull
    public final SwitchButton toggle3;

    @NonNull
    public final SwitchButton toggle4;

    /**
     * Set in the constructor rather than in bind, so a missing tv_name never stops binding; the
     * field then holds null.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView copyId;

    /**
     * Like tvName, this and the other keyboard and clipboard containers are found in the
     * constructor with no null check.
     */
    @NonNull
    public final LinearLayout clCvmRendererSoftkeyboard;

    @NonNull
    public final LinearLayout clCvmRendererCloudkeyboard;

    @NonNull
    public final LinearLayout clClipboardToReal;

    /**
     * The two navbar style images are also found only in the constructor and are null when absent.
     */
    @NonNull
    public final ImageView ivNavbarStyle1;

    @NonNull
    public final ImageView ivNavbarStyle2;

    /**
     * The eighteen parameters are positional, and the icons, toggles and labels each share a type,
     * so their order must match the call in bind; a swap compiles and silently wires the wrong
     * views.
     */
    private DialogFloatBallTab2Binding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton actionButton,
                                       @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout,
                                      @NonNull ConstraintLayout row1Layout, @NonNull ConstraintLayout row2Layout,
                                      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
                                      @NonNull SwitchButton toggle1, @NonNull SwitchButton toggle2,
                                      @Nullable Barrier barrier, @NonNull SwitchButton toggle3, @NonNull SwitchButton toggle4,
                                      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4) {

        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.row1Layout = row1Layout;
        this.row2Layout = row2Layout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.toggle1 = toggle1;
        this.toggle2 = toggle2;
        this.barrier = barrier;
        this.toggle3 = toggle3;
        this.toggle4 = toggle4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        // These seven lookups search the children of rootLayout after all required views were
        // found. A missing ID leaves its field null instead of raising the missing-ID exception.
        this.tvName = ViewBindings.findChildViewById(rootLayout, R.id.tv_name);
        this.copyId = ViewBindings.findChildViewById(rootLayout, R.id.copy_id);
        this.clCvmRendererSoftkeyboard = ViewBindings.findChildViewById(rootLayout, R.id.cl_cvm_renderer_softkeyboard);
        this.clCvmRendererCloudkeyboard = ViewBindings.findChildViewById(rootLayout, R.id.cl_cvm_renderer_cloudkeyboard);
        this.clClipboardToReal = ViewBindings.findChildViewById(rootLayout, R.id.cl_clipboard_to_real);
        this.ivNavbarStyle1 = ViewBindings.findChildViewById(rootLayout, R.id.iv_navbar_style1);
        this.ivNavbarStyle2 = ViewBindings.findChildViewById(rootLayout, R.id.iv_navbar_style2);
    }

    @NonNull
    public static DialogFloatBallTab2Binding bind(@NonNull View rootView) {
        // id is set before each required lookup, so falling out of the labeled block leaves id on
        // the first missing view. Example: if action_button through toggle2 exist but toggle3 does
        // not, the barrier lookup leaves id untouched and the message names toggle3.
        int id;
        missingId: {
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.header_layout;
                ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                if (headerLayout != null) {
                    // The ID differs from the field name, so a failure here reports
                    // footer_container.
                    id = R.id.footer_container;
                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (footerLayout != null) {
                        id = R.id.row1_layout;
                        ConstraintLayout row1Layout = ViewBindings.findChildViewById(rootView, id);
                        if (row1Layout != null) {
                            id = R.id.row2_layout;
                            ConstraintLayout row2Layout = ViewBindings.findChildViewById(rootView, id);
                            if (row2Layout != null) {
                                id = R.id.icon_image;
                                ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
                                if (icon1 != null) {
                                    id = R.id.icon2;
                                    ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
                                    if (icon2 != null) {
                                        id = R.id.icon3;
                                        ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
                                        if (icon3 != null) {
                                            id = R.id.toggle1;
                                            SwitchButton toggle1 = ViewBindings.findChildViewById(rootView, id);
                                            if (toggle1 != null) {
                                                id = R.id.toggle2;
                                                SwitchButton toggle2 = ViewBindings.findChildViewById(rootView, id);
                                                if (toggle2 != null) {
                                                    // barrier is read without setting id, so a missing
                                                    // barrier neither stops binding nor changes which ID
                                                    // a later failure reports.
                                                    Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
                                                    id = R.id.toggle3;
                                                    SwitchButton toggle3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (toggle3 != null) {
                                                        id = R.id.toggle4;
                                                        SwitchButton toggle4 = ViewBindings.findChildViewById(rootView, id);
                                                        if (toggle4 != null) {
                                                            id = R.id.title_label;
                                                            TextView label1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (label1 != null) {
                                                                id = R.id.label2;
                                                                TextView label2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (label2 != null) {
                                                                    id = R.id.subtitle_label;
                                                                    TextView label3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (label3 != null) {
                                                                        id = R.id.label4;
                                                                        TextView label4 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (label4 != null) {
                                                                            // The root is cast without a check; a root that is
                                                                            // not a ConstraintLayout throws ClassCastException
                                                                            // here.
                                                                            return new DialogFloatBallTab2Binding((ConstraintLayout) rootView, actionButton, headerLayout, footerLayout,
                                                            row1Layout, row2Layout, icon1, icon2, icon3, toggle1, toggle2, barrier,
                                                            toggle3, toggle4, label1, label2, label3, label4);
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
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name makes the message readable instead
        // of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogFloatBallTab2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither given container layout parameters nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFloatBallTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_float_ball_tab2, parent, false);
        // parent must be non-null when attachToParent is true, and the view remains attached if
        // bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
