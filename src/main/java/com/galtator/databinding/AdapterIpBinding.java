/*
 * Binds the adapter_ip layout to typed fields. The inflate methods build the view tree from
 * R.layout.adapter_ip and pass its root to bind. bind looks up twenty-two child views by id in a
 * fixed order, then passes them to the private constructor together with the root cast to
 * LinearLayout. Callers that already hold an inflated root can call bind directly. The object only
 * keeps references and never searches the tree again. A missing child stops the lookups at the
 * first gap and throws, so a partly filled binding is never returned.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.galtator.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * non-null and is set once from a successful lookup.
 */
public final class AdapterIpBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind. getRoot returns it, and a caller attaches it to a
   * container.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.fl rather than an id matching the field name, so renaming that id in the
   * layout must be mirrored in bind.
   */
  @NonNull
  public final FlexboxLayout flexLayout;

  /**
   * Found under R.id.iv_icon. The field name does not follow the id.
   */
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Found under R.id.ll_side.
   */
  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final LinearLayout llF1;

  @NonNull
  public final LinearLayout llF2;

  @NonNull
  public final LinearLayout llF3;

  @NonNull
  public final AppCompatTextView tvIpTitle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvIp;

  @NonNull
  public final AppCompatTextView tvLastConnectStatus;

  @NonNull
  public final AppCompatTextView tvConnectType;

  @NonNull
  public final AppCompatTextView tvPingStatus;

  @NonNull
  public final AppCompatTextView tvLastConnectTime;

  @NonNull
  public final AppCompatTextView tvConnectCount;

  @NonNull
  public final AppCompatTextView tvRemake;

  @NonNull
  public final AppCompatTextView tvRemaking;

  @NonNull
  public final AppCompatTextView tvDeviceId;

  @NonNull
  public final AppCompatTextView tvDeviceStatus;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvStartApp;

  @NonNull
  public final AppCompatTextView tvDeviceAppCount;

  /**
   * Typed as plain View, so a widget of any class with id vGap satisfies the lookup.
   */
  @NonNull
  public final View vGap;

  /**
   * Private so that only bind can create an instance, and only after every lookup has succeeded.
   * It stores each argument in the field of the same name.
   */
  private AdapterIpBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout flexLayout,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout sideLayout,
      @NonNull LinearLayout llF1, @NonNull LinearLayout llF2, @NonNull LinearLayout llF3,
      @NonNull AppCompatTextView tvIpTitle, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvIp, @NonNull AppCompatTextView tvLastConnectStatus,
      @NonNull AppCompatTextView tvConnectType, @NonNull AppCompatTextView tvPingStatus,
      @NonNull AppCompatTextView tvLastConnectTime, @NonNull AppCompatTextView tvConnectCount,
      @NonNull AppCompatTextView tvRemake, @NonNull AppCompatTextView tvRemaking,
      @NonNull AppCompatTextView tvDeviceId, @NonNull AppCompatTextView tvDeviceStatus,
      @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvStartApp,
      @NonNull AppCompatTextView tvDeviceAppCount, @NonNull View vGap) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.imageView = imageView;
    this.sideLayout = sideLayout;
    this.llF1 = llF1;
    this.llF2 = llF2;
    this.llF3 = llF3;
    this.tvIpTitle = tvIpTitle;
    this.tvName = tvName;
    this.tvIp = tvIp;
    this.tvLastConnectStatus = tvLastConnectStatus;
    this.tvConnectType = tvConnectType;
    this.tvPingStatus = tvPingStatus;
    this.tvLastConnectTime = tvLastConnectTime;
    this.tvConnectCount = tvConnectCount;
    this.tvRemake = tvRemake;
    this.tvRemaking = tvRemaking;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvStartTime = tvStartTime;
    this.tvStartApp = tvStartApp;
    this.tvDeviceAppCount = tvDeviceAppCount;
    this.vGap = vGap;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the root. Its layout_width and
   * layout_height therefore only take effect through the container that later adds it.
   */
  @NonNull
  public static AdapterIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent is used only to build matching layout params. Attaching
    // is done separately below, because inflating with true would return the parent instead of
    // this layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.adapter_ip, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to contain every id below and to be a LinearLayout. The cast is reached only
   * after all lookups pass, so a missing child is reported before any wrong root type.
   */
  @NonNull
  public static AdapterIpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Control then lands on the
    // throw below, with id still holding the id that was not found.
    missingId: {
      id = R.id.fl;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches. The result is assigned to the declared type
      // without a check, so a view of another class under this id fails with ClassCastException.
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_side;
      LinearLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      id = R.id.ll_f1;
      LinearLayout llF1 = ViewBindings.findChildViewById(rootView, id);
      if (llF1 == null) {
        break missingId;
      }

      id = R.id.ll_f2;
      LinearLayout llF2 = ViewBindings.findChildViewById(rootView, id);
      if (llF2 == null) {
        break missingId;
      }

      id = R.id.ll_f3;
      LinearLayout llF3 = ViewBindings.findChildViewById(rootView, id);
      if (llF3 == null) {
        break missingId;
      }

      id = R.id.tv_ip_title;
      AppCompatTextView tvIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIpTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      AppCompatTextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      // Lookups run in this order, so if both tv_ip and tv_last_connect_status were absent, the
      // message would name tv_ip, which is checked first.
      id = R.id.tv_last_connect_status;
      AppCompatTextView tvLastConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLastConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_connect_type;
      AppCompatTextView tvConnectType = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectType == null) {
        break missingId;
      }

      id = R.id.tv_ping_status;
      AppCompatTextView tvPingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPingStatus == null) {
        break missingId;
      }

      id = R.id.tv_last_connect_time;
      AppCompatTextView tvLastConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastConnectTime == null) {
        break missingId;
      }

      id = R.id.tv_connect_count;
      AppCompatTextView tvConnectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCount == null) {
        break missingId;
      }

      id = R.id.tv_remake;
      AppCompatTextView tvRemake = ViewBindings.findChildViewById(rootView, id);
      if (tvRemake == null) {
        break missingId;
      }

      id = R.id.tv_remaking;
      AppCompatTextView tvRemaking = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaking == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      AppCompatTextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_app;
      AppCompatTextView tvStartApp = ViewBindings.findChildViewById(rootView, id);
      if (tvStartApp == null) {
        break missingId;
      }

      id = R.id.tv_device_app_count;
      AppCompatTextView tvDeviceAppCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAppCount == null) {
        break missingId;
      }

      id = R.id.vGap;
      View vGap = ViewBindings.findChildViewById(rootView, id);
      if (vGap == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have succeeded. The unchecked cast requires the
      // root of adapter_ip to be a LinearLayout.
      return new AdapterIpBinding((LinearLayout) rootView, flexLayout, imageView, sideLayout, llF1,
          llF2, llF3, tvIpTitle, tvName, tvIp, tvLastConnectStatus, tvConnectType, tvPingStatus,
          tvLastConnectTime, tvConnectCount, tvRemake, tvRemaking, tvDeviceId, tvDeviceStatus,
          tvStartTime, tvStartApp, tvDeviceAppCount, vGap);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, for example
    // ending in id/tv_ip when that lookup failed, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by that name. Nothing here catches the
    // exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
