package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Binds R.layout.item_cvm_grant_permission. Every field is set once by bind and never null.
 */
public final class ItemCvmGrantPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView padCodeView;

  @NonNull
  public final TextView padNameView;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final TextView grantTimeView;

  private ItemCvmGrantPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView padCodeView, @NonNull TextView padNameView, @NonNull RecyclerView permissionList, @NonNull TextView grantTimeView) {
    this.rootView = rootView;
    this.padCodeView = padCodeView;
    this.padNameView = padNameView;
    this.permissionList = permissionList;
    this.grantTimeView = grantTimeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCvmGrantPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCvmGrantPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cvm_grant_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCvmGrantPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grant_pad_code;
      TextView padCodeView = ViewBindings.findChildViewById(rootView, id);
      if (padCodeView == null) {
        break missingId;
      }

      id = R.id.grant_pad_name;
      TextView padNameView = ViewBindings.findChildViewById(rootView, id);
      if (padNameView == null) {
        break missingId;
      }

      id = R.id.grant_permission_list;
      RecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.grant_time;
      TextView grantTimeView = ViewBindings.findChildViewById(rootView, id);
      if (grantTimeView == null) {
        break missingId;
      }

      return new ItemCvmGrantPermissionBinding((LinearLayout) rootView, padCodeView, padNameView, permissionList, grantTimeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
