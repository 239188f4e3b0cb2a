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
import androidx.viewpager2.widget.ViewPager2;
import com.galtator.R;

/**
 * Typed handles to the views of activity_cvm_upload (the upload picker: five tabs over a pager,
 * and a bottom bar with the selection count).
 */
public final class ActivityCvmUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCvmUploadHistory;

    @NonNull
    public final TextView tvCvmUploadTabApp;

    @NonNull
    public final TextView tvCvmUploadTabApk;

    @NonNull
    public final TextView tvCvmUploadTabPic;

    @NonNull
    public final TextView tvCvmUploadTabFile;

    @NonNull
    public final TextView tvCvmUploadTabVideo;

    @NonNull
    public final ViewPager2 vpCvmUpload;

    @NonNull
    public final LinearLayout layoutCvmUploadBottom;

    @NonNull
    public final TextView tvCvmUploadCount;

    @NonNull
    public final TextView tvCvmUploadClear;

    private ActivityCvmUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivCvmUploadHistory, @NonNull TextView tvCvmUploadTabApp,
            @NonNull TextView tvCvmUploadTabApk, @NonNull TextView tvCvmUploadTabPic,
            @NonNull TextView tvCvmUploadTabFile, @NonNull TextView tvCvmUploadTabVideo,
            @NonNull ViewPager2 vpCvmUpload, @NonNull LinearLayout layoutCvmUploadBottom,
            @NonNull TextView tvCvmUploadCount, @NonNull TextView tvCvmUploadClear) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCvmUploadHistory = ivCvmUploadHistory;
        this.tvCvmUploadTabApp = tvCvmUploadTabApp;
        this.tvCvmUploadTabApk = tvCvmUploadTabApk;
        this.tvCvmUploadTabPic = tvCvmUploadTabPic;
        this.tvCvmUploadTabFile = tvCvmUploadTabFile;
        this.tvCvmUploadTabVideo = tvCvmUploadTabVideo;
        this.vpCvmUpload = vpCvmUpload;
        this.layoutCvmUploadBottom = layoutCvmUploadBottom;
        this.tvCvmUploadCount = tvCvmUploadCount;
        this.tvCvmUploadClear = tvCvmUploadClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCvmUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCvmUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cvm_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ActivityCvmUploadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.nc;
            ImageView ivCvmUploadHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivCvmUploadHistory == null) {
                break missingId;
            }

            id = R.id.Ny;
            TextView tvCvmUploadTabApp = ViewBindings.findChildViewById(rootView, id);
            if (tvCvmUploadTabApp == null) {
                break missingId;
            }

            id = R.id.Py;
            TextView tvCvmUploadTabApk = ViewBindings.findChildViewById(rootView, id);
            if (tvCvmUploadTabApk == null) {
                break missingId;
            }

            id = R.id.Oy;
            TextView tvCvmUploadTabPic = ViewBindings.findChildViewById(rootView, id);
            if (tvCvmUploadTabPic == null) {
                break missingId;
            }

            id = R.id.My;
            TextView tvCvmUploadTabFile = ViewBindings.findChildViewById(rootView, id);
            if (tvCvmUploadTabFile == null) {
                break missingId;
            }

            id = R.id.Qy;
            TextView tvCvmUploadTabVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvCvmUploadTabVideo == null) {
                break missingId;
            }

            id = R.id.vp_cvm_upload;
            ViewPager2 vpCvmUpload = ViewBindings.findChildViewById(rootView, id);
            if (vpCvmUpload == null) {
                break missingId;
            }

            id = R.id.layout_cvm_upload_bottom;
            LinearLayout layoutCvmUploadBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutCvmUploadBottom == null) {
                break missingId;
            }

            id = R.id.tv_cvm_upload_count;
            TextView tvCvmUploadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCvmUploadCount == null) {
                break missingId;
            }

            id = R.id.oc;
            TextView tvCvmUploadClear = ViewBindings.findChildViewById(rootView, id);
            if (tvCvmUploadClear == null) {
                break missingId;
            }

            return new ActivityCvmUploadBinding((LinearLayout) rootView, ivBack, ivCvmUploadHistory,
                    tvCvmUploadTabApp, tvCvmUploadTabApk, tvCvmUploadTabPic, tvCvmUploadTabFile,
                    tvCvmUploadTabVideo, vpCvmUpload, layoutCvmUploadBottom, tvCvmUploadCount,
                    tvCvmUploadClear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
