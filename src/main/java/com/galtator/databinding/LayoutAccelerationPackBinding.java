/*
 * Gives typed access to the views of the layout_acceleration_pack layout, including nine numbered
 * detail lines and a NumberEditView. inflate builds the layout, adds it to a parent only when
 * asked, and hands the root to bind. bind resolves fourteen child views by ID in a fixed order and
 * either returns a fully populated binding or throws, naming the first ID it could not find. The
 * private constructor only stores references, so all view state lives in the inflated hierarchy,
 * not in this object.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galtator.cloudphone.widget.NumberEditView;

import com.galtator.R;

/**
 * 加速包布局视图绑定。
 */
public final class LayoutAccelerationPackBinding implements ViewBinding {

    /**
     * 视图绑定根布局。
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * 包容器。
     */
    @NonNull
    public final LinearLayout packLayout;

    /**
     * 操作按钮。
     */
    @NonNull
    public final Button actionButton;

    /**
     * 包图标。
     */
    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * 数量编辑框。
     */
    @NonNull
    public final NumberEditView numberEdit;

    /**
     * 包名称。
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * 第一行包详情。
     */
    @NonNull
    public final TextView detailText1;

    /**
     * 第二行包详情。
     */
    @NonNull
    public final TextView detailText2;

    /**
     * 第三行包详情。
     */
    @NonNull
    public final TextView detailText3;

    /**
     * 第四行包详情。
     */
    @NonNull
    public final TextView detailText4;

    /**
     * 第五行包详情。
     */
    @NonNull
    public final TextView detailText5;

    /**
     * 第六行包详情。
     */
    @NonNull
    public final TextView detailText6;

    /**
     * 第七行包详情。
     */
    @NonNull
    public final TextView detailText7;

    /**
     * 第八行包详情。
     */
    @NonNull
    public final TextView detailText8;

    /**
     * 第九行包详情。
     */
    @NonNull
    public final TextView detailText9;

    /**
     * 创建加速包布局视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @param actionButton 操作按钮。
     * @param packLayout 包容器。
     * @param iconImage 包图标。
     * @param numberEdit 数量编辑框。
     * @param titleText 包名称。
     * @param detailText1 第一行包详情。
     * @param detailText2 第二行包详情。
     * @param detailText3 第三行包详情。
     * @param detailText4 第四行包详情。
     * @param detailText5 第五行包详情。
     * @param detailText6 第六行包详情。
     * @param detailText7 第七行包详情。
     * @param detailText8 第八行包详情。
     * @param detailText9 第九行包详情。
     */
    private LayoutAccelerationPackBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull LinearLayout packLayout, @NonNull AppCompatImageView iconImage, @NonNull NumberEditView numberEdit, @NonNull AppCompatTextView titleText, @NonNull TextView detailText1, @NonNull TextView detailText2, @NonNull TextView detailText3, @NonNull TextView detailText4, @NonNull TextView detailText5, @NonNull TextView detailText6, @NonNull TextView detailText7, @NonNull TextView detailText8, @NonNull TextView detailText9) {
        // bind is the only caller, and it passes views it has already checked for null. No lookup
        // or check happens here.
        this.rootView = rootView; 
        this.actionButton = actionButton; 
        this.packLayout = packLayout; 
        this.iconImage = iconImage; 
        this.numberEdit = numberEdit; 
        this.titleText = titleText; 
        this.detailText1 = detailText1; 
        this.detailText2 = detailText2; 
        this.detailText3 = detailText3; 
        this.detailText4 = detailText4; 
        this.detailText5 = detailText5; 
        this.detailText6 = detailText6; 
        this.detailText7 = detailText7; 
        this.detailText8 = detailText8; 
        this.detailText9 = detailText9;
    }

    /**
     * 获取视图绑定根布局。
     *
     * @return 视图绑定根布局。
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout object that bind received.
        return rootView;
    }

    /**
     * 创建加速包布局视图绑定。
     *
     * @param inflater 布局填充器。
     * @return 加速包布局视图绑定。
     */
    @NonNull
    public static LayoutAccelerationPackBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * 创建加速包布局视图绑定。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器。
     * @param attachToParent 是否挂接到父容器。
     * @return 加速包布局视图绑定。
     */
    @NonNull
    public static LayoutAccelerationPackBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attach set to false so the root is added at most once, by the addView call
        // below; the same root object is then passed to bind.
        View root = inflater.inflate(R.layout.layout_acceleration_pack, parent, false);
        if (attachToParent) { parent.addView(root); }
return bind(root);
    }

    /**
     * 创建加速包布局视图绑定。
     *
     * @param rootView 视图绑定根布局。
     * @return 加速包布局视图绑定。
     */
    @NonNull
    public static LayoutAccelerationPackBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup. When the ninth detail view is absent, all thirteen
        // earlier lookups have succeeded and id is R.id.acceleration_pack_detail_9 at the throw.
        int id;
        // 任一必需视图缺失时跳出，并报告其资源名。
missingId:
        {
            // The action button is looked up before its container, so if both are absent the
            // reported ID is the button's.
            id = R.id.acceleration_pack_action;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_layout;
            LinearLayout packLayout = ViewBindings.findChildViewById(rootView, id);
            if (packLayout == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_icon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The generic return type of findChildViewById is inferred as NumberEditView. A view
            // of another type under this ID therefore fails with ClassCastException at this
            // assignment instead of producing null.
            id = R.id.acceleration_pack_number;
            NumberEditView numberEdit = ViewBindings.findChildViewById(rootView, id);
            if (numberEdit == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The nine detail lookups run in numeric order and each one is required. A layout
            // without any one detail line makes bind throw, even if the later lines exist.
            id = R.id.acceleration_pack_detail_1;
            TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
            if (detailText1 == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_detail_2;
            TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
            if (detailText2 == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_detail_3;
            TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
            if (detailText3 == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_detail_4;
            TextView detailText4 = ViewBindings.findChildViewById(rootView, id);
            if (detailText4 == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_detail_5;
            TextView detailText5 = ViewBindings.findChildViewById(rootView, id);
            if (detailText5 == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_detail_6;
            TextView detailText6 = ViewBindings.findChildViewById(rootView, id);
            if (detailText6 == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_detail_7;
            TextView detailText7 = ViewBindings.findChildViewById(rootView, id);
            if (detailText7 == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_detail_8;
            TextView detailText8 = ViewBindings.findChildViewById(rootView, id);
            if (detailText8 == null) {
                break missingId;
            }

            id = R.id.acceleration_pack_detail_9;
            TextView detailText9 = ViewBindings.findChildViewById(rootView, id);
            if (detailText9 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for the cast. The nine detail arguments share the
            // TextView type, so reordering them still compiles but silently binds each field to
            // the wrong line.
            return new LayoutAccelerationPackBinding((LinearLayout) rootView, actionButton, packLayout, iconImage, numberEdit, titleText, detailText1, detailText2, detailText3, detailText4, detailText5, detailText6, detailText7, detailText8, detailText9);
        }
        // getResourceName returns the full form, for example
        // "com.galtator:id/acceleration_pack_title", which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException, so either inflate overload also throws it
        // when the layout lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
