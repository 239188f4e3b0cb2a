/*
 * Binds a LinearLayout-rooted dialog layout made of an included title, two SwitchButtons, two
 * LinearLayouts and two ImageViews. bind looks up seven children by id and wraps the included
 * title in its own CommonTitleLayoutBinding before checking the rest. The constructor then stores
 * each of the six plain children under a second field name, so a given view can be reached through
 * either name. Both inflate methods build the layout and pass its root to bind, which throws an
 * exception naming the first missing id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

public final class DialogLiveBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This field holds a nested binding over the included view, not the view itself, so the
     * title's own children are reached through it.
     */
    @NonNull
    public final CommonTitleLayoutBinding includeTitle;

    @NonNull
    public final ImageView ivLiveBottomFirst;

    @NonNull
    public final LinearLayout llLiveBottomFirst;

    @NonNull
    public final LinearLayout llLiveBottomSecond;

    @NonNull
    public final ImageView ivLiveBottomSecond;

    @NonNull
    public final SwitchButton sbLiveBottomFirst;

    @NonNull
    public final SwitchButton sbLiveBottomSecond;

    /** The microphone row, as LiveStreamingDialog names it: its switch, the hint shown while off, the image shown while on. */
    @NonNull
    public final SwitchButton swcMic;

    /**
     * secondaryLayout is the same LinearLayout object as llLiveBottomFirst, and arrowImage below
     * is the same ImageView as ivLiveBottomFirst.
     */
    @NonNull
    public final LinearLayout secondaryLayout;

    @NonNull
    public final ImageView arrowImage;

    /** The camera row, as LiveStreamingDialog names it: its switch, the view shown while off, the one shown while on. */
    @NonNull
    public final SwitchButton swcCamera;

    /**
     * cameraOffView and cameraOnView are the same objects as llLiveBottomSecond and
     * ivLiveBottomSecond.
     */
    @NonNull
    public final LinearLayout cameraOffView;

    @NonNull
    public final ImageView cameraOnView;

    private DialogLiveBottomBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleLayoutBinding includeTitle,
            @NonNull ImageView ivLiveBottomFirst, @NonNull LinearLayout llLiveBottomFirst,
            @NonNull LinearLayout llLiveBottomSecond, @NonNull ImageView ivLiveBottomSecond,
            @NonNull SwitchButton sbLiveBottomFirst, @NonNull SwitchButton sbLiveBottomSecond) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.ivLiveBottomFirst = ivLiveBottomFirst;
        this.llLiveBottomFirst = llLiveBottomFirst;
        this.llLiveBottomSecond = llLiveBottomSecond;
        this.ivLiveBottomSecond = ivLiveBottomSecond;
        this.sbLiveBottomFirst = sbLiveBottomFirst;
        this.sbLiveBottomSecond = sbLiveBottomSecond;
        // The six alias fields receive the same references as the fields above, so no view is
        // duplicated. A change made through either name affects the one view. For example,
        // swcMic.setChecked(true) also leaves sbLiveBottomFirst checked.
        this.swcMic = sbLiveBottomFirst;
        this.secondaryLayout = llLiveBottomFirst;
        this.arrowImage = ivLiveBottomFirst;
        this.swcCamera = sbLiveBottomSecond;
        this.cameraOffView = llLiveBottomSecond;
        this.cameraOnView = ivLiveBottomSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveBottomBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its id can be reported.
        int id;
        // The included title is looked up first, then the two images, layouts and switches in the
        // order below. The first missing id in that order is the one reported.
        missingId: {
            id = R.id.include_live_bottom_title;
            // The include is looked up as a plain View because its type comes from the included
            // layout. CommonTitleLayoutBinding.bind then works out its children.
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The nested binding is built at once, before the remaining ids are checked. Anything
            // it does with a faulty title therefore happens before those later lookups run.
            CommonTitleLayoutBinding bindingIncludeTitle = CommonTitleLayoutBinding.bind(includeTitle);

            id = R.id.iv_live_bottom_first;
            ImageView ivLiveBottomFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveBottomFirst == null) {
                break missingId;
            }

            id = R.id.ll_live_bottom_first;
            LinearLayout llLiveBottomFirst = ViewBindings.findChildViewById(rootView, id);
            if (llLiveBottomFirst == null) {
                break missingId;
            }

            id = R.id.ll_live_bottom_second;
            LinearLayout llLiveBottomSecond = ViewBindings.findChildViewById(rootView, id);
            if (llLiveBottomSecond == null) {
                break missingId;
            }

            id = R.id.iv_live_bottom_second;
            ImageView ivLiveBottomSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveBottomSecond == null) {
                break missingId;
            }

            id = R.id.sb_live_bottom_first;
            SwitchButton sbLiveBottomFirst = ViewBindings.findChildViewById(rootView, id);
            if (sbLiveBottomFirst == null) {
                break missingId;
            }

            id = R.id.sb_live_bottom_second;
            SwitchButton sbLiveBottomSecond = ViewBindings.findChildViewById(rootView, id);
            if (sbLiveBottomSecond == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. Any other root type fails here with
            // ClassCastException, not with the missing-view message.
            return new DialogLiveBottomBinding((LinearLayout) rootView, bindingIncludeTitle, ivLiveBottomFirst,
                    llLiveBottomFirst, llLiveBottomSecond, ivLiveBottomSecond, sbLiveBottomFirst, sbLiveBottomSecond);
        }
        // getResourceName gives the readable package:type/entry name of the id that was being
        // looked up when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogLiveBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are taken from a container and nothing is attached, so
        // the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root, not the parent. The root is
        // added to the parent below only when requested, and bind always receives it.
        View root = inflater.inflate(R.layout.dialog_live_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
