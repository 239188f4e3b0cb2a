package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_ip (the static-proxy tab): the list header buttons (refresh, menu), the
 * paged proxy list and the buy entry.
 */
public final class FragmentIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPayIp;

  @NonNull
  public final ViewIpResourceHeaderBinding header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llAddIp;

  private FragmentIpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPayIp, @NonNull ViewIpResourceHeaderBinding header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llAddIp) {
    this.llAddIp = llAddIp;
    this.rootView = rootView;
    this.llPayIp = llPayIp;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ip_pay_layout;
      LinearLayout llPayIp = ViewBindings.findChildViewById(rootView, id);
      if (llPayIp == null) {
        break missingId;
      }

      id = R.id.ip_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewIpResourceHeaderBinding binding_header = ViewIpResourceHeaderBinding.bind(header);

      id = R.id.ip_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ip_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ll_add_ip;
      LinearLayout llAddIp = ViewBindings.findChildViewById(rootView, id);
      if (llAddIp == null) {
        break missingId;
      }

      return new FragmentIpBinding((LinearLayout) rootView, llPayIp, binding_header, refreshLayout,
          recyclerView, llAddIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
