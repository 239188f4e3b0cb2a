/*
 * Binds the item_verification_usage_step layout to typed fields. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind, which finds the label, detail and
 * value views in that order. The first absent view stops the lookup and raises an exception naming
 * it, so a successful bind yields a binding whose fields are all non-null. The constructor exposes
 * the same three views again as numberView, titleText and descText, so each pair of fields refers
 * to a single view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * 验证使用步骤项视图绑定。
 */
public final class ItemVerificationUsageStepBinding implements ViewBinding {

    /**
     * 视图绑定根布局。
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * 标签文字。
     */
    @NonNull
    public final TextView labelText;

    /**
     * 详情文字。
     */
    @NonNull
    public final TextView detailText;

    /**
     * 数值文字。
     */
    @NonNull
    public final TextView valueText;

    /** Views under the names bindUsageStep uses: the number, the title and the description. */
    @NonNull
    public final TextView numberView;

    /**
     * Alias of labelText, assigned from the same constructor argument.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Alias of detailText: the same TextView object, not a second view.
     */
    @NonNull
    public final TextView descText;

    /**
     * 创建验证使用步骤项视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @param labelText 标签文字。
     * @param detailText 详情文字。
     * @param valueText 数值文字。
     */
    private ItemVerificationUsageStepBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText, @NonNull TextView detailText, @NonNull TextView valueText) {
        this.rootView = rootView; 
        this.labelText = labelText; 
        this.detailText = detailText; 
        this.valueText = valueText;
        // numberView takes the value view, titleText the label view and descText the detail view.
        // Changing this mapping changes which on-screen text is updated by callers that use the
        // alias names.
        this.numberView = valueText;
        this.titleText = labelText;
        this.descText = detailText;
    }

    /**
     * 获取视图绑定根布局。
     *
     * @return 视图绑定根布局。
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 创建验证使用步骤项视图绑定。
     *
     * @param inflater 布局填充器。
     * @return 验证使用步骤项视图绑定。
     */
    @NonNull
    public static ItemVerificationUsageStepBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * 创建验证使用步骤项视图绑定。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器。
     * @param attachToParent 是否挂接到父容器。
     * @return 验证使用步骤项视图绑定。
     */
    @NonNull
    public static ItemVerificationUsageStepBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_verification_usage_step, parent, false);
        if (attachToParent) { parent.addView(root); }
return bind(root);
    }

    /**
     * 创建验证使用步骤项视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @return 验证使用步骤项视图绑定。
     */
    @NonNull
    public static ItemVerificationUsageStepBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it identifies the missing view. If
        // the label and detail views exist but the value view does not, the message carries the
        // resource name of R.id.verification_step_value.
        int id;
        // 任一必需视图缺失时跳出，并报告其资源名。
missingId:
        {
            id = R.id.verification_step_label;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.verification_step_detail;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.verification_step_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; any other root type fails with
            // ClassCastException here.
            return new ItemVerificationUsageStepBinding((LinearLayout) rootView, labelText, detailText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
