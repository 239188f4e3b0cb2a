/*
 * Declares typed view fields for the fragment_add_cloud_phone layout under the data-binding
 * library and offers static factories that obtain the concrete binding through ViewDataBinding.
 * Every inflate overload ends in inflateInternal with this layout's ID, and every bind overload
 * ends in ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() instead. The class is abstract, so callers get a subclass
 * instance from these factories rather than constructing this type.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

/**
 * Abstract data-binding base for fragment_add_cloud_phone. A generated subclass supplies the views
 * through this constructor, so the fields are fixed once built.
 */
public abstract class FragmentAddCloudPhoneBinding extends ViewDataBinding {
  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks; it and the root
   * go straight to ViewDataBinding, while the six views become final fields.
   */
  public FragmentAddCloudPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshHeader refreshHeader, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      AppCompatTextView subtitle, AppCompatTextView title2,
      ConstraintLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subtitle = subtitle;
    this.title2 = title2;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static FragmentAddCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; the library inflates fragment_add_cloud_phone,
    // creates the binding class it has for that layout and hands it back.
    return ViewDataBinding.<FragmentAddCloudPhoneBinding>inflateInternal(inflater, R.layout.fragment_add_cloud_phone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCloudPhoneBinding>inflateInternal(inflater, R.layout.fragment_add_cloud_phone, null, false, component);
  }

  public static FragmentAddCloudPhoneBinding bind(@NonNull View view) {
    // getDefaultComponent returns whatever component was set through DataBindingUtil, or null if
    // none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddCloudPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout ID. The cast holds only for a
    // view inflated from fragment_add_cloud_phone.
    return (FragmentAddCloudPhoneBinding)ViewDataBinding.bind(component, view, R.layout.fragment_add_cloud_phone);
  }
}
