package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Binding for R.layout.layout_dialog_mothly_subscript, the sheet of actions for one cloud phone.
 */
public final class LayoutDialogMothlySubscriptBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSubCode;

  @NonNull
  public final TextView copyId;

  @NonNull
  public final TextView tvServerRoom;

  @NonNull
  public final TextView tvChangeZone;

  @NonNull
  public final TextView vmTitle;

  @NonNull
  public final TextView vmStatus;

  @NonNull
  public final TextView tvStatusCopywriting;

  @NonNull
  public final TextView tvGrantRemain;

  @NonNull
  public final TextView tvCancelGrant;

  @NonNull
  public final TextView renewBtn;

  @NonNull
  public final TextView expFrom;

  @NonNull
  public final TextView expTime;

  @NonNull
  public final TextView tvTimingDeviceUseDuration;

  @NonNull
  public final TextView tvStopTiming;

  @NonNull
  public final TextView tvExtraTip;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvVmChangeCount;

  @NonNull
  public final TextView tvUpdateImageTip;

  @NonNull
  public final TextView tvVmReplaceTip;

  @NonNull
  public final TextView tvVmUpOrDownConfigTip;

  @NonNull
  public final TextView tvVideoCustomizeTip;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView q;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final ImageView vmIv;

  @NonNull
  public final ImageView androidLogo;

  @NonNull
  public final ImageView renameIcon;

  @NonNull
  public final ImageView ivVmReplace;

  @NonNull
  public final ImageView ivVmUpOrDownConfig;

  @NonNull
  public final ImageView ivVideoCustomize;

  @NonNull
  public final ConstraintLayout clVmEnter;

  @NonNull
  public final ConstraintLayout clVmReboot;

  @NonNull
  public final ConstraintLayout clVmReset;

  @NonNull
  public final ConstraintLayout clVmClear;

  @NonNull
  public final ConstraintLayout clVmChange;

  @NonNull
  public final ConstraintLayout clVmChange2;

  @NonNull
  public final ConstraintLayout clVmReplace;

  @NonNull
  public final ConstraintLayout clVmUpOrDownConfig;

  @NonNull
  public final ConstraintLayout clVideoCustomize;

  @NonNull
  public final ConstraintLayout clUpdateImage;

  @NonNull
  public final ConstraintLayout clChangeIp;

  @NonNull
  public final ConstraintLayout clSmartIp;

  @NonNull
  public final ConstraintLayout clChangeRegion;

  @NonNull
  public final ConstraintLayout clVmLanguage;

  @NonNull
  public final ConstraintLayout clCloudBackup;

  @NonNull
  public final ConstraintLayout clCloudClone;

  @NonNull
  public final ConstraintLayout clCloudGrantPermission;

  @NonNull
  public final ConstraintLayout clVmBackup;

  @NonNull
  public final ConstraintLayout clVmRestore;

  @NonNull
  public final ConstraintLayout clVmUpload;

  @NonNull
  public final ConstraintLayout clVmLive;

  @NonNull
  public final ConstraintLayout clVmDel;

  @NonNull
  public final LinearLayout vmRunningEntry;

  @NonNull
  public final LinearLayout vmResetEntry;

  @NonNull
  public final LinearLayout vmStoppedEntry;

  @NonNull
  public final LinearLayout llBottomOptions;

  @NonNull
  public final LinearLayout llPhoneInfo;

  @NonNull
  public final RelativeLayout rlPinJun;

  @NonNull
  public final RelativeLayout rlReSetApp;

  @NonNull
  public final RelativeLayout rlSafeLive;

  @NonNull
  public final RecyclerView rvTag;

  private LayoutDialogMothlySubscriptBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvSubCode,
      @NonNull TextView copyId,
      @NonNull TextView tvServerRoom,
      @NonNull TextView tvChangeZone,
      @NonNull TextView vmTitle,
      @NonNull TextView vmStatus,
      @NonNull TextView tvStatusCopywriting,
      @NonNull TextView tvGrantRemain,
      @NonNull TextView tvCancelGrant,
      @NonNull TextView renewBtn,
      @NonNull TextView expFrom,
      @NonNull TextView expTime,
      @NonNull TextView tvTimingDeviceUseDuration,
      @NonNull TextView tvStopTiming,
      @NonNull TextView tvExtraTip,
      @NonNull TextView tvCountdown,
      @NonNull TextView tvVmChangeCount,
      @NonNull TextView tvUpdateImageTip,
      @NonNull TextView tvVmReplaceTip,
      @NonNull TextView tvVmUpOrDownConfigTip,
      @NonNull TextView tvVideoCustomizeTip,
      @NonNull TextView h,
      @NonNull TextView i,
      @NonNull TextView o,
      @NonNull TextView q,
      @NonNull ImageView imgDismiss,
      @NonNull ImageView vmIv,
      @NonNull ImageView androidLogo,
      @NonNull ImageView renameIcon,
      @NonNull ImageView ivVmReplace,
      @NonNull ImageView ivVmUpOrDownConfig,
      @NonNull ImageView ivVideoCustomize,
      @NonNull ConstraintLayout clVmEnter,
      @NonNull ConstraintLayout clVmReboot,
      @NonNull ConstraintLayout clVmReset,
      @NonNull ConstraintLayout clVmClear,
      @NonNull ConstraintLayout clVmChange,
      @NonNull ConstraintLayout clVmChange2,
      @NonNull ConstraintLayout clVmReplace,
      @NonNull ConstraintLayout clVmUpOrDownConfig,
      @NonNull ConstraintLayout clVideoCustomize,
      @NonNull ConstraintLayout clUpdateImage,
      @NonNull ConstraintLayout clChangeIp,
      @NonNull ConstraintLayout clSmartIp,
      @NonNull ConstraintLayout clChangeRegion,
      @NonNull ConstraintLayout clVmLanguage,
      @NonNull ConstraintLayout clCloudBackup,
      @NonNull ConstraintLayout clCloudClone,
      @NonNull ConstraintLayout clCloudGrantPermission,
      @NonNull ConstraintLayout clVmBackup,
      @NonNull ConstraintLayout clVmRestore,
      @NonNull ConstraintLayout clVmUpload,
      @NonNull ConstraintLayout clVmLive,
      @NonNull ConstraintLayout clVmDel,
      @NonNull LinearLayout vmRunningEntry,
      @NonNull LinearLayout vmResetEntry,
      @NonNull LinearLayout vmStoppedEntry,
      @NonNull LinearLayout llBottomOptions,
      @NonNull LinearLayout llPhoneInfo,
      @NonNull RelativeLayout rlPinJun,
      @NonNull RelativeLayout rlReSetApp,
      @NonNull RelativeLayout rlSafeLive,
      @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvSubCode = tvSubCode;
    this.copyId = copyId;
    this.tvServerRoom = tvServerRoom;
    this.tvChangeZone = tvChangeZone;
    this.vmTitle = vmTitle;
    this.vmStatus = vmStatus;
    this.tvStatusCopywriting = tvStatusCopywriting;
    this.tvGrantRemain = tvGrantRemain;
    this.tvCancelGrant = tvCancelGrant;
    this.renewBtn = renewBtn;
    this.expFrom = expFrom;
    this.expTime = expTime;
    this.tvTimingDeviceUseDuration = tvTimingDeviceUseDuration;
    this.tvStopTiming = tvStopTiming;
    this.tvExtraTip = tvExtraTip;
    this.tvCountdown = tvCountdown;
    this.tvVmChangeCount = tvVmChangeCount;
    this.tvUpdateImageTip = tvUpdateImageTip;
    this.tvVmReplaceTip = tvVmReplaceTip;
    this.tvVmUpOrDownConfigTip = tvVmUpOrDownConfigTip;
    this.tvVideoCustomizeTip = tvVideoCustomizeTip;
    this.h = h;
    this.i = i;
    this.o = o;
    this.q = q;
    this.imgDismiss = imgDismiss;
    this.vmIv = vmIv;
    this.androidLogo = androidLogo;
    this.renameIcon = renameIcon;
    this.ivVmReplace = ivVmReplace;
    this.ivVmUpOrDownConfig = ivVmUpOrDownConfig;
    this.ivVideoCustomize = ivVideoCustomize;
    this.clVmEnter = clVmEnter;
    this.clVmReboot = clVmReboot;
    this.clVmReset = clVmReset;
    this.clVmClear = clVmClear;
    this.clVmChange = clVmChange;
    this.clVmChange2 = clVmChange2;
    this.clVmReplace = clVmReplace;
    this.clVmUpOrDownConfig = clVmUpOrDownConfig;
    this.clVideoCustomize = clVideoCustomize;
    this.clUpdateImage = clUpdateImage;
    this.clChangeIp = clChangeIp;
    this.clSmartIp = clSmartIp;
    this.clChangeRegion = clChangeRegion;
    this.clVmLanguage = clVmLanguage;
    this.clCloudBackup = clCloudBackup;
    this.clCloudClone = clCloudClone;
    this.clCloudGrantPermission = clCloudGrantPermission;
    this.clVmBackup = clVmBackup;
    this.clVmRestore = clVmRestore;
    this.clVmUpload = clVmUpload;
    this.clVmLive = clVmLive;
    this.clVmDel = clVmDel;
    this.vmRunningEntry = vmRunningEntry;
    this.vmResetEntry = vmResetEntry;
    this.vmStoppedEntry = vmStoppedEntry;
    this.llBottomOptions = llBottomOptions;
    this.llPhoneInfo = llPhoneInfo;
    this.rlPinJun = rlPinJun;
    this.rlReSetApp = rlReSetApp;
    this.rlSafeLive = rlSafeLive;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogMothlySubscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogMothlySubscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_mothly_subscript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogMothlySubscriptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_sub_code;
      TextView tvSubCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCode == null) {
        break missingId;
      }

      id = R.id.copy_id;
      TextView copyId = ViewBindings.findChildViewById(rootView, id);
      if (copyId == null) {
        break missingId;
      }

      id = R.id.tv_server_room;
      TextView tvServerRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvServerRoom == null) {
        break missingId;
      }

      id = R.id.tv_change_zone;
      TextView tvChangeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeZone == null) {
        break missingId;
      }

      id = R.id.vm_title;
      TextView vmTitle = ViewBindings.findChildViewById(rootView, id);
      if (vmTitle == null) {
        break missingId;
      }

      id = R.id.vm_status;
      TextView vmStatus = ViewBindings.findChildViewById(rootView, id);
      if (vmStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_copywriting;
      TextView tvStatusCopywriting = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCopywriting == null) {
        break missingId;
      }

      id = R.id.tv_grant_remain;
      TextView tvGrantRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantRemain == null) {
        break missingId;
      }

      id = R.id.tv_cancel_grant;
      TextView tvCancelGrant = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelGrant == null) {
        break missingId;
      }

      id = R.id.renew_btn;
      TextView renewBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.exp_from;
      TextView expFrom = ViewBindings.findChildViewById(rootView, id);
      if (expFrom == null) {
        break missingId;
      }

      id = R.id.exp_time;
      TextView expTime = ViewBindings.findChildViewById(rootView, id);
      if (expTime == null) {
        break missingId;
      }

      id = R.id.tv_timing_device_use_duration;
      TextView tvTimingDeviceUseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingDeviceUseDuration == null) {
        break missingId;
      }

      id = R.id.tv_stop_timing;
      TextView tvStopTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTiming == null) {
        break missingId;
      }

      id = R.id.tv_extra_tip;
      TextView tvExtraTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTip == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_vm_change_count;
      TextView tvVmChangeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVmChangeCount == null) {
        break missingId;
      }

      id = R.id.tv_update_image_tip;
      TextView tvUpdateImageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateImageTip == null) {
        break missingId;
      }

      id = R.id.tv_vm_replace_tip;
      TextView tvVmReplaceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVmReplaceTip == null) {
        break missingId;
      }

      id = R.id.tv_vm_up_or_down_config_tip;
      TextView tvVmUpOrDownConfigTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVmUpOrDownConfigTip == null) {
        break missingId;
      }

      id = R.id.tv_video_customize_tip;
      TextView tvVideoCustomizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCustomizeTip == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.img_dismiss;
      ImageView imgDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgDismiss == null) {
        break missingId;
      }

      id = R.id.vm_iv;
      ImageView vmIv = ViewBindings.findChildViewById(rootView, id);
      if (vmIv == null) {
        break missingId;
      }

      id = R.id.android_logo;
      ImageView androidLogo = ViewBindings.findChildViewById(rootView, id);
      if (androidLogo == null) {
        break missingId;
      }

      id = R.id.rename_icon;
      ImageView renameIcon = ViewBindings.findChildViewById(rootView, id);
      if (renameIcon == null) {
        break missingId;
      }

      id = R.id.iv_vm_replace;
      ImageView ivVmReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivVmReplace == null) {
        break missingId;
      }

      id = R.id.iv_vm_up_or_down_config;
      ImageView ivVmUpOrDownConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivVmUpOrDownConfig == null) {
        break missingId;
      }

      id = R.id.iv_video_customize;
      ImageView ivVideoCustomize = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCustomize == null) {
        break missingId;
      }

      id = R.id.cl_vm_enter;
      ConstraintLayout clVmEnter = ViewBindings.findChildViewById(rootView, id);
      if (clVmEnter == null) {
        break missingId;
      }

      id = R.id.cl_vm_reboot;
      ConstraintLayout clVmReboot = ViewBindings.findChildViewById(rootView, id);
      if (clVmReboot == null) {
        break missingId;
      }

      id = R.id.cl_vm_reset;
      ConstraintLayout clVmReset = ViewBindings.findChildViewById(rootView, id);
      if (clVmReset == null) {
        break missingId;
      }

      id = R.id.cl_vm_clear;
      ConstraintLayout clVmClear = ViewBindings.findChildViewById(rootView, id);
      if (clVmClear == null) {
        break missingId;
      }

      id = R.id.cl_vm_change;
      ConstraintLayout clVmChange = ViewBindings.findChildViewById(rootView, id);
      if (clVmChange == null) {
        break missingId;
      }

      id = R.id.cl_vm_change2;
      ConstraintLayout clVmChange2 = ViewBindings.findChildViewById(rootView, id);
      if (clVmChange2 == null) {
        break missingId;
      }

      id = R.id.cl_vm_replace;
      ConstraintLayout clVmReplace = ViewBindings.findChildViewById(rootView, id);
      if (clVmReplace == null) {
        break missingId;
      }

      id = R.id.cl_vm_up_or_down_config;
      ConstraintLayout clVmUpOrDownConfig = ViewBindings.findChildViewById(rootView, id);
      if (clVmUpOrDownConfig == null) {
        break missingId;
      }

      id = R.id.cl_video_customize;
      ConstraintLayout clVideoCustomize = ViewBindings.findChildViewById(rootView, id);
      if (clVideoCustomize == null) {
        break missingId;
      }

      id = R.id.cl_update_image;
      ConstraintLayout clUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateImage == null) {
        break missingId;
      }

      id = R.id.cl_change_ip;
      ConstraintLayout clChangeIp = ViewBindings.findChildViewById(rootView, id);
      if (clChangeIp == null) {
        break missingId;
      }

      id = R.id.cl_smart_ip;
      ConstraintLayout clSmartIp = ViewBindings.findChildViewById(rootView, id);
      if (clSmartIp == null) {
        break missingId;
      }

      id = R.id.cl_change_region;
      ConstraintLayout clChangeRegion = ViewBindings.findChildViewById(rootView, id);
      if (clChangeRegion == null) {
        break missingId;
      }

      id = R.id.cl_vm_language;
      ConstraintLayout clVmLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clVmLanguage == null) {
        break missingId;
      }

      id = R.id.cl_cloud_backup;
      ConstraintLayout clCloudBackup = ViewBindings.findChildViewById(rootView, id);
      if (clCloudBackup == null) {
        break missingId;
      }

      id = R.id.cl_cloud_clone;
      ConstraintLayout clCloudClone = ViewBindings.findChildViewById(rootView, id);
      if (clCloudClone == null) {
        break missingId;
      }

      id = R.id.cl_cloud_grant_permission;
      ConstraintLayout clCloudGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (clCloudGrantPermission == null) {
        break missingId;
      }

      id = R.id.cl_vm_backup;
      ConstraintLayout clVmBackup = ViewBindings.findChildViewById(rootView, id);
      if (clVmBackup == null) {
        break missingId;
      }

      id = R.id.cl_vm_restore;
      ConstraintLayout clVmRestore = ViewBindings.findChildViewById(rootView, id);
      if (clVmRestore == null) {
        break missingId;
      }

      id = R.id.cl_vm_upload;
      ConstraintLayout clVmUpload = ViewBindings.findChildViewById(rootView, id);
      if (clVmUpload == null) {
        break missingId;
      }

      id = R.id.cl_vm_live;
      ConstraintLayout clVmLive = ViewBindings.findChildViewById(rootView, id);
      if (clVmLive == null) {
        break missingId;
      }

      id = R.id.cl_vm_del;
      ConstraintLayout clVmDel = ViewBindings.findChildViewById(rootView, id);
      if (clVmDel == null) {
        break missingId;
      }

      id = R.id.vm_running_entry;
      LinearLayout vmRunningEntry = ViewBindings.findChildViewById(rootView, id);
      if (vmRunningEntry == null) {
        break missingId;
      }

      id = R.id.vm_reset_entry;
      LinearLayout vmResetEntry = ViewBindings.findChildViewById(rootView, id);
      if (vmResetEntry == null) {
        break missingId;
      }

      id = R.id.vm_stopped_entry;
      LinearLayout vmStoppedEntry = ViewBindings.findChildViewById(rootView, id);
      if (vmStoppedEntry == null) {
        break missingId;
      }

      id = R.id.ll_bottom_options;
      LinearLayout llBottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOptions == null) {
        break missingId;
      }

      id = R.id.ll_phone_info;
      LinearLayout llPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneInfo == null) {
        break missingId;
      }

      id = R.id.rl_pin_jun;
      RelativeLayout rlPinJun = ViewBindings.findChildViewById(rootView, id);
      if (rlPinJun == null) {
        break missingId;
      }

      id = R.id.rl_re_set_app;
      RelativeLayout rlReSetApp = ViewBindings.findChildViewById(rootView, id);
      if (rlReSetApp == null) {
        break missingId;
      }

      id = R.id.rl_safe_live;
      RelativeLayout rlSafeLive = ViewBindings.findChildViewById(rootView, id);
      if (rlSafeLive == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      return new LayoutDialogMothlySubscriptBinding((NestedScrollView) rootView, tvDeviceName, tvSubCode, copyId, tvServerRoom, tvChangeZone, vmTitle, vmStatus, tvStatusCopywriting, tvGrantRemain, tvCancelGrant, renewBtn, expFrom, expTime, tvTimingDeviceUseDuration, tvStopTiming, tvExtraTip, tvCountdown, tvVmChangeCount, tvUpdateImageTip, tvVmReplaceTip, tvVmUpOrDownConfigTip, tvVideoCustomizeTip, h, i, o, q, imgDismiss, vmIv, androidLogo, renameIcon, ivVmReplace, ivVmUpOrDownConfig, ivVideoCustomize, clVmEnter, clVmReboot, clVmReset, clVmClear, clVmChange, clVmChange2, clVmReplace, clVmUpOrDownConfig, clVideoCustomize, clUpdateImage, clChangeIp, clSmartIp, clChangeRegion, clVmLanguage, clCloudBackup, clCloudClone, clCloudGrantPermission, clVmBackup, clVmRestore, clVmUpload, clVmLive, clVmDel, vmRunningEntry, vmResetEntry, vmStoppedEntry, llBottomOptions, llPhoneInfo, rlPinJun, rlReSetApp, rlSafeLive, rvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
