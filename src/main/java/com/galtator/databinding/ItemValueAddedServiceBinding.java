/*
 * Holds typed references to the views of the item_value_added_service layout so callers avoid
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up the four required child views in a fixed order and fails on the first one that is
 * absent. Only bind calls the private constructor. The constructor also stores the icon, title and
 * value views a second time under icon, title and serviceTag, so both sets of fields point at the
 * same view objects.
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

/**
 * 增值服务项视图绑定。
 */
public final class ItemValueAddedServiceBinding implements ViewBinding {

    /**
     * 视图绑定根布局。
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * 标题文字。
     */
    @NonNull
    public final TextView titleText;

    /**
     * 图标图片。
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * 数值文字。
     */
    @NonNull
    public final TextView valueText;

    /**
     * 描述文字。
     */
    @NonNull
    public final TextView description;

    /** Icon, title and tag under the names the Value-added page uses. */
    @NonNull
    public final ImageView icon;

    /**
     * Same TextView object as titleText, so a change made through either field changes one view.
     */
    @NonNull
    public final TextView title;

    /**
     * Same TextView as valueText, assigned from the same constructor argument rather than looked
     * up separately.
     */
    @NonNull
    public final TextView serviceTag;

    /**
     * 创建增值服务项视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @param titleText 标题文字。
     * @param iconImage 图标图片。
     * @param valueText 数值文字。
     * @param description 描述文字。
     */
    private ItemValueAddedServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView valueText, @NonNull TextView description) {
        this.rootView = rootView; 
        this.titleText = titleText; 
        this.iconImage = iconImage; 
        this.valueText = valueText; 
        this.description = description;
        // These three assignments alias fields that are already set instead of looking up new IDs,
        // so the alias fields are non-null whenever bind built the object.
        this.icon = iconImage;
        this.title = titleText;
        this.serviceTag = valueText;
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
     * 创建增值服务项视图绑定。
     *
     * @param inflater 布局填充器。
     * @return 增值服务项视图绑定。
     */
    @NonNull
    public static ItemValueAddedServiceBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * 创建增值服务项视图绑定。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器。
     * @param attachToParent 是否挂接到父容器。
     * @return 增值服务项视图绑定。
     */
    @NonNull
    public static ItemValueAddedServiceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent but false lets the inflater take layout params from parent without
        // attaching, so the root is attached only by the addView call below. With the one-argument
        // inflate, parent is null and the root gets no parent-based layout params.
        View root = inflater.inflate(R.layout.item_value_added_service, parent, false);
        if (attachToParent) { parent.addView(root); }
return bind(root);
    }

    /**
     * 创建增值服务项视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @return 增值服务项视图绑定。
     */
    @NonNull
    public static ItemValueAddedServiceBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so it still holds the ID of the failed lookup
        // when control reaches the throw. For example, if the title is found but the icon is not,
        // id equals R.id.value_added_service_icon and that resource name goes into the message.
        int id;
        // 任一必需视图缺失时跳出，并报告其资源名。
missingId:
        {
            id = R.id.value_added_service_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.value_added_service_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.value_added_service_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.value_added_service_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast requires the inflated root to
            // be a LinearLayout.
            return new ItemValueAddedServiceBinding((LinearLayout) rootView, titleText, iconImage, valueText, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
