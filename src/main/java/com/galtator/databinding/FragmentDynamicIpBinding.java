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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_dynamic_ip: the traffic header (remaining, used, total), the buy entry,
 * the list header buttons (refresh, batch bind) and the paged proxy list.
 */
public final class FragmentDynamicIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trafficText;

  @NonNull
  public final TextView usedTrafficText;

  @NonNull
  public final TextView totalTrafficText;

  @NonNull
  public final LinearLayout llPayIp;

  @NonNull
  public final ViewIpResourceHeaderBinding headerBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDynamicIpBinding(@NonNull LinearLayout rootView, @NonNull TextView trafficText,
      @NonNull TextView usedTrafficText, @NonNull TextView totalTrafficText,
      @NonNull LinearLayout llPayIp, @NonNull ViewIpResourceHeaderBinding headerBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.trafficText = trafficText;
    this.usedTrafficText = usedTrafficText;
    this.totalTrafficText = totalTrafficText;
    this.llPayIp = llPayIp;
    this.headerBinding = headerBinding;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicIpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dynamic_ip_traffic_text;
      TextView trafficText = ViewBindings.findChildViewById(rootView, id);
      if (trafficText == null) {
        break missingId;
      }

      id = R.id.dynamic_ip_used_traffic_text;
      TextView usedTrafficText = ViewBindings.findChildViewById(rootView, id);
      if (usedTrafficText == null) {
        break missingId;
      }

      id = R.id.dynamic_ip_total_traffic_text;
      TextView totalTrafficText = ViewBindings.findChildViewById(rootView, id);
      if (totalTrafficText == null) {
        break missingId;
      }

      id = R.id.dynamic_ip_pay_layout;
      LinearLayout llPayIp = ViewBindings.findChildViewById(rootView, id);
      if (llPayIp == null) {
        break missingId;
      }

      id = R.id.dynamic_ip_header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ViewIpResourceHeaderBinding binding_headerBinding = ViewIpResourceHeaderBinding.bind(headerBinding);

      id = R.id.dynamic_ip_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.dynamic_ip_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDynamicIpBinding((LinearLayout) rootView, trafficText, usedTrafficText,
          totalTrafficText, llPayIp, binding_headerBinding, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
