/*
 * Binds the views of activity_grant_proxy_layout, a screen rooted in a LinearLayout, into one
 * object with a typed final field for each required view. Both inflate overloads create that
 * layout and pass its root to bind. bind looks up each child id in a fixed order and either builds
 * the binding or throws on the first id it cannot find. The title area is wrapped in its own
 * CommonTitleLayoutBinding rather than exposed as a bare view, and callers read views from the
 * fields without further lookups.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.pro.view.EditorView;
import com.galtator.widget.RefreshHeader;
import com.galtator.widget.SmsVerifyCodeView;

public final class ActivityGrantProxyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmsVerifyCodeView verifyCodeView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Nested binding for the view with id title_layout; that area's child views are reached through
   * this object.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final EditorView editor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which passes every argument only after it has been
   * found.
   */
  private ActivityGrantProxyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SmsVerifyCodeView verifyCodeView, @NonNull Button confirmButton,
      @NonNull AppCompatCheckBox checkBox, @NonNull CommonTitleLayoutBinding titleLayout,
      @NonNull EditorView editor, @NonNull RecyclerView recyclerView,
      @NonNull RefreshHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.verifyCodeView = verifyCodeView;
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
    this.titleLayout = titleLayout;
    this.editor = editor;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrantProxyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the returned view is the layout's
   * own top view while parent still supplies its layout params; parent must be non-null when
   * attachToParent is true because addView is called on it.
   */
  @NonNull
  public static ActivityGrantProxyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_grant_proxy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrantProxyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so if both check_box and editor
    // are missing, only check_box is reported.
    missingId: {
      id = R.id.verify_code_view;
      SmsVerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binding the title layout here means any exception from CommonTitleLayoutBinding.bind
      // surfaces before editor and the later ids are checked.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.editor;
      EditorView editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root class
      // fails here with ClassCastException even when every child was found.
      return new ActivityGrantProxyLayoutBinding((LinearLayout) rootView, verifyCodeView,
          confirmButton, checkBox, binding_titleLayout, editor, recyclerView, refreshHeader,
          refreshLayout, tabLayout, textView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a NullPointerException rather than a null field, so a returned
    // binding never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
