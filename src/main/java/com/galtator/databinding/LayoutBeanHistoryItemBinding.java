/*
 * Binds the layout_bean_history_item layout, whose root is a ConstraintLayout, to nine typed child
 * views: seven texts and two images. bind looks up each view by ID in a fixed order and returns a
 * binding only when all of them are present; otherwise it throws with the name of the first
 * missing ID. The inflate overloads only create the view tree, optionally add it to a parent and
 * delegate to bind, so every construction path performs the same checks.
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

/**
 * 豆子历史项布局视图绑定。
 */
public final class LayoutBeanHistoryItemBinding implements ViewBinding {

    /**
     * 视图绑定根布局。
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 名称文字。
     */
    @NonNull
    public final TextView nameText;

    /**
     * 代码文字。
     */
    @NonNull
    public final TextView codeText;

    /**
     * 图标图片。
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * 标题文字。
     */
    @NonNull
    public final TextView titleText;

    /**
     * 状态图片。
     */
    @NonNull
    public final ImageView statusImage;

    /**
     * 金额文字。
     */
    @NonNull
    public final TextView amountText;

    /**
     * 日期文字。
     */
    @NonNull
    public final TextView dateText;

    /**
     * 类型文字。
     */
    @NonNull
    public final TextView typeText;

    /**
     * 备注文字。
     */
    @NonNull
    public final TextView noteText;

    /**
     * 创建豆子历史项布局视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @param nameText 名称文字。
     * @param codeText 代码文字。
     * @param iconImage 图标图片。
     * @param titleText 标题文字。
     * @param statusImage 状态图片。
     * @param amountText 金额文字。
     * @param dateText 日期文字。
     * @param typeText 类型文字。
     * @param noteText 备注文字。
     */
    private LayoutBeanHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText, @NonNull TextView codeText, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull ImageView statusImage, @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView typeText, @NonNull TextView noteText) {
        // bind is the only caller and passes views it has already checked, so each field here is
        // non-null for the life of the binding.
        this.rootView = rootView; 
        this.nameText = nameText; 
        this.codeText = codeText; 
        this.iconImage = iconImage; 
        this.titleText = titleText; 
        this.statusImage = statusImage; 
        this.amountText = amountText; 
        this.dateText = dateText; 
        this.typeText = typeText; 
        this.noteText = noteText;
    }

    /**
     * 获取视图绑定根布局。
     *
     * @return 视图绑定根布局。
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Typed as ConstraintLayout rather than View, which narrows the return type of the
        // ViewBinding method so callers need no cast.
        return rootView;
    }

    /**
     * 创建豆子历史项布局视图绑定。
     *
     * @param inflater 布局填充器。
     * @return 豆子历史项布局视图绑定。
     */
    @NonNull
    public static LayoutBeanHistoryItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * 创建豆子历史项布局视图绑定。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器。
     * @param attachToParent 是否挂接到父容器。
     * @return 豆子历史项布局视图绑定。
     */
    @NonNull
    public static LayoutBeanHistoryItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is not forwarded to the inflater; the root is attached afterwards by
        // addView. In either case bind receives the newly inflated root.
        View root = inflater.inflate(R.layout.layout_bean_history_item, parent, false);
        if (attachToParent) { parent.addView(root); }
return bind(root);
    }

    /**
     * 创建豆子历史项布局视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @return 豆子历史项布局视图绑定。
     */
    @NonNull
    public static LayoutBeanHistoryItemBinding bind(@NonNull View rootView) {
        // If the name and code views exist but the icon does not, the block exits at the third
        // check with id equal to R.id.bean_history_icon, and that resource name is put in the
        // exception.
        int id;
        // 任一必需视图缺失时跳出，并报告其资源名。
missingId:
        {
            id = R.id.bean_history_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.bean_history_code;
            TextView codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            // Both image lookups are assigned to ImageView, so a view of another type under either
            // ID fails with ClassCastException at the assignment instead of returning null.
            id = R.id.bean_history_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.bean_history_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.bean_history_status;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.bean_history_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.bean_history_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.bean_history_type;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            // The note view is the last required lookup; reaching the return below means all nine
            // views were found.
            id = R.id.bean_history_note;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. The arguments follow the lookup order, and
            // because seven of them share the TextView type, reordering them still compiles but
            // binds fields to the wrong views.
            return new LayoutBeanHistoryItemBinding((ConstraintLayout) rootView, nameText, codeText, iconImage, titleText, statusImage, amountText, dateText, typeText, noteText);
        }
        // getResourceName yields the full name, for example "com.galtator:id/bean_history_name", which
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
