package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Binding for R.layout.item_list_home_cvm, one cloud phone on the home list.
 */
public final class ItemListHomeCvmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clCvmItem;

  @NonNull
  public final FrameLayout ivCvmScreen;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final LinearLayout clStandbyLayout;

  @NonNull
  public final LinearLayout clRestore;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvPadName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final ImageView ivRenewTip;

  @NonNull
  public final TextView tvRenewTip;

  @NonNull
  public final ImageButton btnCvmOperations;

  @NonNull
  public final Button btnBoot;

  @NonNull
  public final Button btnPower;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final Button btnRenew;

  @NonNull
  public final Button btnAutoRenew;

  private ItemListHomeCvmBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clCvmItem,
      @NonNull FrameLayout ivCvmScreen,
      @NonNull ImageView ivScreenshot,
      @NonNull LinearLayout clStandbyLayout,
      @NonNull LinearLayout clRestore,
      @NonNull CheckBox cbSelect,
      @NonNull TextView tvPadName,
      @NonNull TextView tvStatus,
      @NonNull TextView tvExpire,
      @NonNull ImageView ivRenewTip,
      @NonNull TextView tvRenewTip,
      @NonNull ImageButton btnCvmOperations,
      @NonNull Button btnBoot,
      @NonNull Button btnPower,
      @NonNull Button btnReload,
      @NonNull Button btnRenew,
      @NonNull Button btnAutoRenew) {
    this.rootView = rootView;
    this.clCvmItem = clCvmItem;
    this.ivCvmScreen = ivCvmScreen;
    this.ivScreenshot = ivScreenshot;
    this.clStandbyLayout = clStandbyLayout;
    this.clRestore = clRestore;
    this.cbSelect = cbSelect;
    this.tvPadName = tvPadName;
    this.tvStatus = tvStatus;
    this.tvExpire = tvExpire;
    this.ivRenewTip = ivRenewTip;
    this.tvRenewTip = tvRenewTip;
    this.btnCvmOperations = btnCvmOperations;
    this.btnBoot = btnBoot;
    this.btnPower = btnPower;
    this.btnReload = btnReload;
    this.btnRenew = btnRenew;
    this.btnAutoRenew = btnAutoRenew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHomeCvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHomeCvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_home_cvm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHomeCvmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cl_cvm_item;
      LinearLayout clCvmItem = ViewBindings.findChildViewById(rootView, id);
      if (clCvmItem == null) {
        break missingId;
      }

      id = R.id.iv_cvm_screen;
      FrameLayout ivCvmScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivCvmScreen == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.cl_standby_layout;
      LinearLayout clStandbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clStandbyLayout == null) {
        break missingId;
      }

      id = R.id.cl_restore;
      LinearLayout clRestore = ViewBindings.findChildViewById(rootView, id);
      if (clRestore == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tv_pad_name;
      TextView tvPadName = ViewBindings.findChildViewById(rootView, id);
      if (tvPadName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.iv_renew_tip;
      ImageView ivRenewTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewTip == null) {
        break missingId;
      }

      id = R.id.tv_renew_tip;
      TextView tvRenewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTip == null) {
        break missingId;
      }

      id = R.id.btn_cvm_operations;
      ImageButton btnCvmOperations = ViewBindings.findChildViewById(rootView, id);
      if (btnCvmOperations == null) {
        break missingId;
      }

      id = R.id.btn_boot;
      Button btnBoot = ViewBindings.findChildViewById(rootView, id);
      if (btnBoot == null) {
        break missingId;
      }

      id = R.id.btn_power;
      Button btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      Button btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.btn_auto_renew;
      Button btnAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRenew == null) {
        break missingId;
      }

      return new ItemListHomeCvmBinding((FrameLayout) rootView, clCvmItem, ivCvmScreen, ivScreenshot, clStandbyLayout, clRestore, cbSelect, tvPadName, tvStatus, tvExpire, ivRenewTip, tvRenewTip, btnCvmOperations, btnBoot, btnPower, btnReload, btnRenew, btnAutoRenew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
