/*
 * Declares the typed data binding for item_sec_kill, which holds a RoundImageView banner and a
 * countdown text view and leaves rebinding to a subclass. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the layout ID. bind goes through the data binding mapper
 * for that layout, so the library, not this class, creates the concrete implementation. Overloads
 * that take no component use DataBindingUtil's default component.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lxj.androidktx.widget.RoundImageView;
import com.galtator.R;

public abstract class ItemSecKillBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivBanner;

  @NonNull
  public final AppCompatTextView tvCountdown;

  /**
   * Receives the views already resolved by the subclass; _localFieldCount is how many observable
   * fields the base class tracks.
   */
  public ItemSecKillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivBanner, AppCompatTextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public static ItemSecKillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the library adds the view to root, so root must then be non-null.
    return ViewDataBinding.<ItemSecKillBinding>inflateInternal(inflater, R.layout.item_sec_kill, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSecKillBinding>inflateInternal(inflater, R.layout.item_sec_kill, null, false, component);
  }

  public static ItemSecKillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSecKillBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited ViewDataBinding bind looks up the binding for this layout ID through the data
    // binding mapper, and the cast narrows its general result.
    return (ItemSecKillBinding)bind(component, view, R.layout.item_sec_kill);
  }
}
