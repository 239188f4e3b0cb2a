/*
 * Holds typed references to the dialog_purchase_regions layout: a nested header binding and a
 * RecyclerView. inflate inflates the layout and passes its root to bind, which finds both by id or
 * throws a NullPointerException naming the first absent one.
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

public final class DialogPurchaseRegionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included header, stored instead of the header view.
   */
  @NonNull
  public final ViewVmosSheetHeaderBinding purchaseRegionsHeader;

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView purchaseRegionsList;

  private DialogPurchaseRegionsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewVmosSheetHeaderBinding purchaseRegionsHeader, @NonNull RecyclerView purchaseRegionsList) {
    this.rootView = rootView;
    this.purchaseRegionsHeader = purchaseRegionsHeader;
    this.purchaseRegionsList = purchaseRegionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view separately keeps inflate returning the layout root for bind; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_purchase_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseRegionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The header is checked and wrapped first, so a missing header is reported even when the list
    // is missing too.
    missingId: {
      id = R.id.purchase_regions_header;
      View purchaseRegionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRegionsHeader == null) {
        break missingId;
      }
      ViewVmosSheetHeaderBinding bindingPurchaseRegionsHeader =
          ViewVmosSheetHeaderBinding.bind(purchaseRegionsHeader);

      id = R.id.purchase_regions_list;
      RecyclerView purchaseRegionsList = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRegionsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DialogPurchaseRegionsBinding((LinearLayout) rootView, bindingPurchaseRegionsHeader,
          purchaseRegionsList);
    }
    // id holds R.id.purchase_regions_list when only the list is absent, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
