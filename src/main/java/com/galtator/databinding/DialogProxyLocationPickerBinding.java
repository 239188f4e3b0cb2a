/*
 * Holds typed references to the title, search input and location list of the
 * dialog_proxy_location_picker layout. inflate inflates the layout and passes its root to bind,
 * and bind finds the three views by id or throws a NullPointerException naming the first one
 * absent.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galtator.cloudphone.home.ProxyLocationListView;

import com.galtator.R;

public final class DialogProxyLocationPickerBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; bind casts its argument to LinearLayout, so another root
   * type fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView locationPickerTitle;

  /**
   * The lookup result is assigned to ProxyLocationListView, so a view of another class under
   * location_picker_list fails with ClassCastException in bind.
   */
  @NonNull
  public final ProxyLocationListView locationPickerList;

  @NonNull
  public final AppCompatEditText locationPickerSearch;

  private DialogProxyLocationPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView locationPickerTitle,
      @NonNull ProxyLocationListView locationPickerList, @NonNull AppCompatEditText locationPickerSearch) {
    this.rootView = rootView;
    this.locationPickerTitle = locationPickerTitle;
    this.locationPickerList = locationPickerList;
    this.locationPickerSearch = locationPickerSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProxyLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return parent rather than the layout root, so the view
    // is added separately and bind always gets the root.
    View root = inflater.inflate(R.layout.dialog_proxy_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyLocationPickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Views are checked in the order title, list, search, so if several are absent the message
    // names the first in that order.
    missingId: {
      id = R.id.location_picker_title;
      TextView locationPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerTitle == null) {
        break missingId;
      }

      id = R.id.location_picker_list;
      ProxyLocationListView locationPickerList = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerList == null) {
        break missingId;
      }

      id = R.id.location_picker_search;
      AppCompatEditText locationPickerSearch = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerSearch == null) {
        break missingId;
      }

      return new DialogProxyLocationPickerBinding((LinearLayout) rootView, locationPickerTitle,
          locationPickerList, locationPickerSearch);
    }
    // id still holds the lookup that returned null, so its resource name identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
