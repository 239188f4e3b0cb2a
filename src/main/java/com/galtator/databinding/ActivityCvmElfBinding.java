package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Typed handles to the views of activity_cvm_elf: the stream container, the portrait and landscape bars of common and pro mode.
 */
public final class ActivityCvmElfBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout player;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final TextView tvCvname;

    @NonNull
    public final TextView tvDelay;

    @NonNull
    public final TextView tvPacketLoss;

    @NonNull
    public final TextView tvQuality;

    @NonNull
    public final LinearLayout flMute;

    @NonNull
    public final ImageView ivMute;

    @NonNull
    public final TextView tvMute;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final LinearLayout navBarPortrait;

    @NonNull
    public final FrameLayout flBackPortrait;

    @NonNull
    public final FrameLayout flHomePortrait;

    @NonNull
    public final FrameLayout flTaskPortrait;

    @NonNull
    public final LinearLayout navBarLand;

    @NonNull
    public final FrameLayout flBackLand;

    @NonNull
    public final FrameLayout flHomeLand;

    @NonNull
    public final FrameLayout flTaskLand;

    @NonNull
    public final LinearLayout navBarProTop;

    @NonNull
    public final TextView tvUpload;

    @NonNull
    public final TextView tvCutBoard;

    @NonNull
    public final TextView tvRestart;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final TextView tvOut;

    @NonNull
    public final LinearLayout navBarProRight;

    @NonNull
    public final TextView tvPro;

    @NonNull
    public final TextView tvCommon;

    @NonNull
    public final LinearLayout proLandTop;

    @NonNull
    public final TextView tvCvnameLand;

    @NonNull
    public final TextView tvDelayLand;

    @NonNull
    public final TextView tvPacketLossLand;

    @NonNull
    public final TextView tvQualityLand;

    @NonNull
    public final LinearLayout flMuteLand;

    @NonNull
    public final ImageView ivMuteLand;

    @NonNull
    public final TextView tvMuteLand;

    @NonNull
    public final TextView tvMoreLand;

    @NonNull
    public final LinearLayout proLandLeft;

    @NonNull
    public final TextView tvUploadLand;

    @NonNull
    public final TextView tvCutBoardLand;

    @NonNull
    public final TextView tvRestartLand;

    @NonNull
    public final TextView tvOutLand;

    @NonNull
    public final TextView tvProLand;

    @NonNull
    public final TextView tvCommonLand;

    private ActivityCvmElfBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout player, @NonNull LinearLayout topBar, @NonNull TextView tvCvname, @NonNull TextView tvDelay, @NonNull TextView tvPacketLoss, @NonNull TextView tvQuality, @NonNull LinearLayout flMute, @NonNull ImageView ivMute, @NonNull TextView tvMute, @NonNull TextView tvMore, @NonNull LinearLayout navBarPortrait, @NonNull FrameLayout flBackPortrait, @NonNull FrameLayout flHomePortrait, @NonNull FrameLayout flTaskPortrait, @NonNull LinearLayout navBarLand, @NonNull FrameLayout flBackLand, @NonNull FrameLayout flHomeLand, @NonNull FrameLayout flTaskLand, @NonNull LinearLayout navBarProTop, @NonNull TextView tvUpload, @NonNull TextView tvCutBoard, @NonNull TextView tvRestart, @NonNull TextView tvLive, @NonNull TextView tvOut, @NonNull LinearLayout navBarProRight, @NonNull TextView tvPro, @NonNull TextView tvCommon, @NonNull LinearLayout proLandTop, @NonNull TextView tvCvnameLand, @NonNull TextView tvDelayLand, @NonNull TextView tvPacketLossLand, @NonNull TextView tvQualityLand, @NonNull LinearLayout flMuteLand, @NonNull ImageView ivMuteLand, @NonNull TextView tvMuteLand, @NonNull TextView tvMoreLand, @NonNull LinearLayout proLandLeft, @NonNull TextView tvUploadLand, @NonNull TextView tvCutBoardLand, @NonNull TextView tvRestartLand, @NonNull TextView tvOutLand, @NonNull TextView tvProLand, @NonNull TextView tvCommonLand) {
        this.rootView = rootView;
        this.player = player;
        this.topBar = topBar;
        this.tvCvname = tvCvname;
        this.tvDelay = tvDelay;
        this.tvPacketLoss = tvPacketLoss;
        this.tvQuality = tvQuality;
        this.flMute = flMute;
        this.ivMute = ivMute;
        this.tvMute = tvMute;
        this.tvMore = tvMore;
        this.navBarPortrait = navBarPortrait;
        this.flBackPortrait = flBackPortrait;
        this.flHomePortrait = flHomePortrait;
        this.flTaskPortrait = flTaskPortrait;
        this.navBarLand = navBarLand;
        this.flBackLand = flBackLand;
        this.flHomeLand = flHomeLand;
        this.flTaskLand = flTaskLand;
        this.navBarProTop = navBarProTop;
        this.tvUpload = tvUpload;
        this.tvCutBoard = tvCutBoard;
        this.tvRestart = tvRestart;
        this.tvLive = tvLive;
        this.tvOut = tvOut;
        this.navBarProRight = navBarProRight;
        this.tvPro = tvPro;
        this.tvCommon = tvCommon;
        this.proLandTop = proLandTop;
        this.tvCvnameLand = tvCvnameLand;
        this.tvDelayLand = tvDelayLand;
        this.tvPacketLossLand = tvPacketLossLand;
        this.tvQualityLand = tvQualityLand;
        this.flMuteLand = flMuteLand;
        this.ivMuteLand = ivMuteLand;
        this.tvMuteLand = tvMuteLand;
        this.tvMoreLand = tvMoreLand;
        this.proLandLeft = proLandLeft;
        this.tvUploadLand = tvUploadLand;
        this.tvCutBoardLand = tvCutBoardLand;
        this.tvRestartLand = tvRestartLand;
        this.tvOutLand = tvOutLand;
        this.tvProLand = tvProLand;
        this.tvCommonLand = tvCommonLand;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCvmElfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCvmElfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cvm_elf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an inflated tree; the first missing view is reported through NullPointerException.
     */
    @NonNull
    public static ActivityCvmElfBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.player;
            FrameLayout player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_cvname;
            TextView tvCvname = ViewBindings.findChildViewById(rootView, id);
            if (tvCvname == null) {
                break missingId;
            }

            id = R.id.tv_delay;
            TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay == null) {
                break missingId;
            }

            id = R.id.tv_packet_loss;
            TextView tvPacketLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvPacketLoss == null) {
                break missingId;
            }

            id = R.id.tv_quality;
            TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.fl_mute;
            LinearLayout flMute = ViewBindings.findChildViewById(rootView, id);
            if (flMute == null) {
                break missingId;
            }

            id = R.id.iv_mute;
            ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
            if (ivMute == null) {
                break missingId;
            }

            id = R.id.tv_mute;
            TextView tvMute = ViewBindings.findChildViewById(rootView, id);
            if (tvMute == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.nav_bar_portrait;
            LinearLayout navBarPortrait = ViewBindings.findChildViewById(rootView, id);
            if (navBarPortrait == null) {
                break missingId;
            }

            id = R.id.fl_back_portrait;
            FrameLayout flBackPortrait = ViewBindings.findChildViewById(rootView, id);
            if (flBackPortrait == null) {
                break missingId;
            }

            id = R.id.fl_home_portrait;
            FrameLayout flHomePortrait = ViewBindings.findChildViewById(rootView, id);
            if (flHomePortrait == null) {
                break missingId;
            }

            id = R.id.fl_task_portrait;
            FrameLayout flTaskPortrait = ViewBindings.findChildViewById(rootView, id);
            if (flTaskPortrait == null) {
                break missingId;
            }

            id = R.id.nav_bar_land;
            LinearLayout navBarLand = ViewBindings.findChildViewById(rootView, id);
            if (navBarLand == null) {
                break missingId;
            }

            id = R.id.fl_back_land;
            FrameLayout flBackLand = ViewBindings.findChildViewById(rootView, id);
            if (flBackLand == null) {
                break missingId;
            }

            id = R.id.fl_home_land;
            FrameLayout flHomeLand = ViewBindings.findChildViewById(rootView, id);
            if (flHomeLand == null) {
                break missingId;
            }

            id = R.id.fl_task_land;
            FrameLayout flTaskLand = ViewBindings.findChildViewById(rootView, id);
            if (flTaskLand == null) {
                break missingId;
            }

            id = R.id.nav_bar_pro_top;
            LinearLayout navBarProTop = ViewBindings.findChildViewById(rootView, id);
            if (navBarProTop == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.tv_cut_board;
            TextView tvCutBoard = ViewBindings.findChildViewById(rootView, id);
            if (tvCutBoard == null) {
                break missingId;
            }

            id = R.id.tv_restart;
            TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
            if (tvRestart == null) {
                break missingId;
            }

            id = R.id.tv_live;
            TextView tvLive = ViewBindings.findChildViewById(rootView, id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tv_out;
            TextView tvOut = ViewBindings.findChildViewById(rootView, id);
            if (tvOut == null) {
                break missingId;
            }

            id = R.id.nav_bar_pro_right;
            LinearLayout navBarProRight = ViewBindings.findChildViewById(rootView, id);
            if (navBarProRight == null) {
                break missingId;
            }

            id = R.id.tv_pro;
            TextView tvPro = ViewBindings.findChildViewById(rootView, id);
            if (tvPro == null) {
                break missingId;
            }

            id = R.id.tv_common;
            TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
            if (tvCommon == null) {
                break missingId;
            }

            id = R.id.pro_land_top;
            LinearLayout proLandTop = ViewBindings.findChildViewById(rootView, id);
            if (proLandTop == null) {
                break missingId;
            }

            id = R.id.tv_cvname_land;
            TextView tvCvnameLand = ViewBindings.findChildViewById(rootView, id);
            if (tvCvnameLand == null) {
                break missingId;
            }

            id = R.id.tv_delay_land;
            TextView tvDelayLand = ViewBindings.findChildViewById(rootView, id);
            if (tvDelayLand == null) {
                break missingId;
            }

            id = R.id.tv_packet_loss_land;
            TextView tvPacketLossLand = ViewBindings.findChildViewById(rootView, id);
            if (tvPacketLossLand == null) {
                break missingId;
            }

            id = R.id.tv_quality_land;
            TextView tvQualityLand = ViewBindings.findChildViewById(rootView, id);
            if (tvQualityLand == null) {
                break missingId;
            }

            id = R.id.fl_mute_land;
            LinearLayout flMuteLand = ViewBindings.findChildViewById(rootView, id);
            if (flMuteLand == null) {
                break missingId;
            }

            id = R.id.iv_mute_land;
            ImageView ivMuteLand = ViewBindings.findChildViewById(rootView, id);
            if (ivMuteLand == null) {
                break missingId;
            }

            id = R.id.tv_mute_land;
            TextView tvMuteLand = ViewBindings.findChildViewById(rootView, id);
            if (tvMuteLand == null) {
                break missingId;
            }

            id = R.id.tv_more_land;
            TextView tvMoreLand = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreLand == null) {
                break missingId;
            }

            id = R.id.pro_land_left;
            LinearLayout proLandLeft = ViewBindings.findChildViewById(rootView, id);
            if (proLandLeft == null) {
                break missingId;
            }

            id = R.id.tv_upload_land;
            TextView tvUploadLand = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLand == null) {
                break missingId;
            }

            id = R.id.tv_cut_board_land;
            TextView tvCutBoardLand = ViewBindings.findChildViewById(rootView, id);
            if (tvCutBoardLand == null) {
                break missingId;
            }

            id = R.id.tv_restart_land;
            TextView tvRestartLand = ViewBindings.findChildViewById(rootView, id);
            if (tvRestartLand == null) {
                break missingId;
            }

            id = R.id.tv_out_land;
            TextView tvOutLand = ViewBindings.findChildViewById(rootView, id);
            if (tvOutLand == null) {
                break missingId;
            }

            id = R.id.tv_pro_land;
            TextView tvProLand = ViewBindings.findChildViewById(rootView, id);
            if (tvProLand == null) {
                break missingId;
            }

            id = R.id.tv_common_land;
            TextView tvCommonLand = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonLand == null) {
                break missingId;
            }

            return new ActivityCvmElfBinding((FrameLayout) rootView, player, topBar, tvCvname, tvDelay, tvPacketLoss, tvQuality, flMute, ivMute, tvMute, tvMore, navBarPortrait, flBackPortrait, flHomePortrait, flTaskPortrait, navBarLand, flBackLand, flHomeLand, flTaskLand, navBarProTop, tvUpload, tvCutBoard, tvRestart, tvLive, tvOut, navBarProRight, tvPro, tvCommon, proLandTop, tvCvnameLand, tvDelayLand, tvPacketLossLand, tvQualityLand, flMuteLand, ivMuteLand, tvMuteLand, tvMoreLand, proLandLeft, tvUploadLand, tvCutBoardLand, tvRestartLand, tvOutLand, tvProLand, tvCommonLand);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
