package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * A view binding class for the layout view_vmos_sheet_header.xml: the header of the app's bottom sheets (drag handle, title, close).
 */
public final class ViewVmosSheetHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout sheetHandleArea;

  @NonNull
  public final View sheetHandle;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final ImageView sheetClose;

  /** Views under the names the proxy sheets use. */
  @NonNull
  public final ImageView closeButton;

  private ViewVmosSheetHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout sheetHandleArea, @NonNull View sheetHandle, @NonNull TextView sheetTitle, @NonNull ImageView sheetClose) {
    this.rootView = rootView;
    this.sheetHandleArea = sheetHandleArea;
    this.sheetHandle = sheetHandle;
    this.sheetTitle = sheetTitle;
    this.sheetClose = sheetClose;
    this.closeButton = sheetClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVmosSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVmosSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vmos_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVmosSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sheet_handle_area;
      FrameLayout sheetHandleArea = ViewBindings.findChildViewById(rootView, id);
      if (sheetHandleArea == null) {
        break missingId;
      }

      id = R.id.sheet_handle;
      View sheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (sheetHandle == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.sheet_close;
      ImageView sheetClose = ViewBindings.findChildViewById(rootView, id);
      if (sheetClose == null) {
        break missingId;
      }

      return new ViewVmosSheetHeaderBinding((ConstraintLayout) rootView, sheetHandleArea, sheetHandle, sheetTitle, sheetClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
