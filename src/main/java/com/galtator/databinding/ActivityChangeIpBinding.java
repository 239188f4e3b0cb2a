/*
 * Builds a holder for the activity_change_ip layout: a LinearLayoutCompat root, a title layout
 * bound through CommonTitleLayoutBinding, a CommonTabLayout and a ViewPager2. The inflate
 * overloads create the tree and call bind. bind finds the three children by id and builds the
 * binding, or throws a NullPointerException naming the first missing id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.galtator.R;

public final class ActivityChangeIpBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityChangeIpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull CommonTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root itself. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_change_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeIpBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    // A failed lookup breaks out to the throw below, with id still set to the missing resource.
    // The order is ip_title_layout, tab_layout, then view_pager.
    missingId: {
      id = R.id.ip_title_layout;
      // Searches below rootView rather than rootView itself. The result is cast to the declared
      // type, so a view of another class under this id fails with a ClassCastException.
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike the other screens, this root must be a LinearLayoutCompat; the cast runs only once
      // all three lookups succeed.
      return new ActivityChangeIpBinding((LinearLayoutCompat) rootView, binding_titleBinding,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
