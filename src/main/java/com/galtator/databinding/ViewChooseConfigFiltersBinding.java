/*
 * Exposes a LinearLayout holding three RecyclerViews, each reachable under two names. inflate
 * builds the layout and passes its root to bind, which finds the lists in a fixed order and stops
 * at the first missing one. The constructor then stores each list in both its numbered field and
 * its alias, so the two names always refer to the same instance.
 */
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

public final class ViewChooseConfigFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView firstFilterList;

  @NonNull
  public final RecyclerView secondFilterList;

  @NonNull
  public final RecyclerView thirdFilterList;

  /** The filter lists under the names ChooseConfigActivity uses (system version, device type, country). */
  @NonNull
  public final RecyclerView rvSys;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvCountry;

  private ViewChooseConfigFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView firstFilterList, @NonNull RecyclerView secondFilterList,
      @NonNull RecyclerView thirdFilterList) {
    this.rootView = rootView;
    this.firstFilterList = firstFilterList;
    this.secondFilterList = secondFilterList;
    this.thirdFilterList = thirdFilterList;
    // The aliases receive the same references, not copies, so an adapter or layout manager set
    // through rvSys is the one seen through firstFilterList.
    this.rvSys = firstFilterList;
    this.rvDevice = secondFilterList;
    this.rvCountry = thirdFilterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseConfigFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseConfigFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself for bind to cast,
    // while the parent still supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.I6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseConfigFiltersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookup order is ip, kp, up; if both kp and up are missing, the error names kp because the
    // break happens there first.
    missingId: {
      id = R.id.ip;
      RecyclerView firstFilterList = ViewBindings.findChildViewById(rootView, id);
      if (firstFilterList == null) {
        break missingId;
      }

      id = R.id.kp;
      RecyclerView secondFilterList = ViewBindings.findChildViewById(rootView, id);
      if (secondFilterList == null) {
        break missingId;
      }

      id = R.id.up;
      RecyclerView thirdFilterList = ViewBindings.findChildViewById(rootView, id);
      if (thirdFilterList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewChooseConfigFiltersBinding((LinearLayout) rootView, firstFilterList,
          secondFilterList, thirdFilterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
