/*
 * Binds the layout_activity_dialog layout: a LinearLayout root holding images, title texts, a
 * content ConstraintLayout, a button bar and a NestedScrollView with message text. Creation always
 * passes through bind, since either inflate overload inflates the layout and forwards the root.
 * bind checks nine IDs in a fixed order before calling the private constructor. A missing view
 * aborts the whole binding with an exception naming its resource, so a partially filled binding is
 * never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * 活动弹窗布局视图绑定。
 */
public final class LayoutActivityDialogBinding implements ViewBinding {

    /**
     * 视图绑定根布局。
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * 关闭按钮。
     */
    @NonNull
    public final ImageView closeImage;

    /**
     * 顶部图片。
     */
    @NonNull
    public final ImageView headerImage;

    /**
     * 底部图片。
     */
    @NonNull
    public final ImageView footerImage;

    /**
     * 主标题。
     */
    @NonNull
    public final TextView titleText;

    /**
     * 副标题。
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * 内容容器。
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * 按钮栏。
     */
    @NonNull
    public final LinearLayout buttonBar;

    /**
     * 正文滚动容器。
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * 正文内容。
     */
    @NonNull
    public final TextView messageText;

    /**
     * 创建活动弹窗布局视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @param closeImage 关闭按钮。
     * @param headerImage 顶部图片。
     * @param footerImage 底部图片。
     * @param titleText 主标题。
     * @param subtitleText 副标题。
     * @param contentLayout 内容容器。
     * @param buttonBar 按钮栏。
     * @param scrollView 正文滚动容器。
     * @param messageText 正文内容。
     */
    private LayoutActivityDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage, @NonNull ImageView headerImage, @NonNull ImageView footerImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout buttonBar, @NonNull NestedScrollView scrollView, @NonNull TextView messageText) {
        // Each field is assigned once from its argument with nothing copied, so the fields and the
        // inflated hierarchy refer to the same view objects.
        this.rootView = rootView; 
        this.closeImage = closeImage; 
        this.headerImage = headerImage; 
        this.footerImage = footerImage; 
        this.titleText = titleText; 
        this.subtitleText = subtitleText; 
        this.contentLayout = contentLayout; 
        this.buttonBar = buttonBar; 
        this.scrollView = scrollView; 
        this.messageText = messageText;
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
     * 创建活动弹窗布局视图绑定。
     *
     * @param inflater 布局填充器。
     * @return 活动弹窗布局视图绑定。
     */
    @NonNull
    public static LayoutActivityDialogBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * 创建活动弹窗布局视图绑定。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器。
     * @param attachToParent 是否挂接到父容器。
     * @return 活动弹窗布局视图绑定。
     */
    @NonNull
    public static LayoutActivityDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating without attaching keeps parent-derived layout params, while attachToParent
        // decides on the next line whether the root joins parent.
        View root = inflater.inflate(R.layout.layout_activity_dialog, parent, false);
        if (attachToParent) { parent.addView(root); }
return bind(root);
    }

    /**
     * 创建活动弹窗布局视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @return 活动弹窗布局视图绑定。
     */
    @NonNull
    public static LayoutActivityDialogBinding bind(@NonNull View rootView) {
        // After a break, id is the resource ID of the first missing view. With the close image
        // present but the header image absent, id is R.id.activity_dialog_header.
        int id;
        // 任一必需视图缺失时跳出，并报告其资源名。
missingId:
        {
            id = R.id.activity_dialog_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.activity_dialog_header;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.activity_dialog_footer;
            ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
            if (footerImage == null) {
                break missingId;
            }

            id = R.id.activity_dialog_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.activity_dialog_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The content container and the button bar are required like the leaf views; a layout
            // without either of them cannot be bound.
            id = R.id.activity_dialog_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.activity_dialog_buttons;
            LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            // The scroll container is checked before the message text, so if both are absent
            // activity_dialog_scroll is the one reported.
            id = R.id.activity_dialog_scroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // findChildViewById searches beneath the root, so the message view may sit inside the
            // scroll container rather than directly under the root.
            id = R.id.activity_dialog_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; getRoot later returns this
            // same object.
            return new LayoutActivityDialogBinding((LinearLayout) rootView, closeImage, headerImage, footerImage, titleText, subtitleText, contentLayout, buttonBar, scrollView, messageText);
        }
        // getResourceName gives the full name, for example "com.galtator:id/activity_dialog_title",
        // which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
