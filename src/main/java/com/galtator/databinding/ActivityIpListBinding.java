package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Binding for activity_ip_list: the shared title bar above the container (j9) that holds the
 * proxy-list tabs.
 */
public final class ActivityIpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding codeTitle;

  @NonNull
  public final FrameLayout container;

  private ActivityIpListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleLayoutBinding codeTitle, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.codeTitle = codeTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code_title;
      View codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_codeTitle = CommonTitleLayoutBinding.bind(codeTitle);

      id = R.id.j9;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityIpListBinding((LinearLayout) rootView, binding_codeTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
