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
 * Holds the views of the storage purchase popup (layout l0), looked up once.
 */
public final class DialogBuyCloudStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView ivBuyTip;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuyOldPrice;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvBuyProtocol;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvInsufficientBalance;

  @NonNull
  public final TextView tvStorageName;

  @NonNull
  public final TextView tvTotalPrice;

  private DialogBuyCloudStorageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStorageName,
      @NonNull ImageView ivBuyTip,
      @NonNull TextView tvBuyPrice,
      @NonNull TextView tvBuyOldPrice,
      @NonNull TextView tvExpireTime,
      @NonNull TextView tvTotalPrice,
      @NonNull TextView tvBuyProtocol,
      @NonNull TextView tvBalance,
      @NonNull TextView tvInsufficientBalance,
      @NonNull TextView btnBuy) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivBuyTip = ivBuyTip;
    this.tvBalance = tvBalance;
    this.tvBuyOldPrice = tvBuyOldPrice;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyProtocol = tvBuyProtocol;
    this.tvExpireTime = tvExpireTime;
    this.tvInsufficientBalance = tvInsufficientBalance;
    this.tvStorageName = tvStorageName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyCloudStorageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_storage_name;
      TextView tvStorageName = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageName == null) {
        break missingId;
      }

      id = R.id.iv_buy_tip;
      ImageView ivBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyTip == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_old_price;
      TextView tvBuyOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_protocol;
      TextView tvBuyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_balance;
      TextView tvInsufficientBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientBalance == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      return new DialogBuyCloudStorageBinding((LinearLayout) rootView, tvStorageName, ivBuyTip, tvBuyPrice, tvBuyOldPrice, tvExpireTime, tvTotalPrice, tvBuyProtocol, tvBalance, tvInsufficientBalance, btnBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
