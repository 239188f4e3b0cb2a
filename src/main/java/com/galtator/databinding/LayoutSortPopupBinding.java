package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * View binding for layout_sort_popup.xml: one row per sort order of the home device list.
 */
public final class LayoutSortPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llCustom;

  @NonNull
  public final LinearLayoutCompat llNameDesc;

  @NonNull
  public final LinearLayoutCompat llNameAsc;

  @NonNull
  public final LinearLayoutCompat llCreateTimeDesc;

  @NonNull
  public final LinearLayoutCompat llCreateTimeAsc;

  @NonNull
  public final LinearLayoutCompat llRemainTimeDesc;

  @NonNull
  public final LinearLayoutCompat llRemainTimeAsc;

  private LayoutSortPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llCustom,
      @NonNull LinearLayoutCompat llNameDesc,
      @NonNull LinearLayoutCompat llNameAsc,
      @NonNull LinearLayoutCompat llCreateTimeDesc,
      @NonNull LinearLayoutCompat llCreateTimeAsc,
      @NonNull LinearLayoutCompat llRemainTimeDesc,
      @NonNull LinearLayoutCompat llRemainTimeAsc) {
    this.rootView = rootView;
    this.llCustom = llCustom;
    this.llNameDesc = llNameDesc;
    this.llNameAsc = llNameAsc;
    this.llCreateTimeDesc = llCreateTimeDesc;
    this.llCreateTimeAsc = llCreateTimeAsc;
    this.llRemainTimeDesc = llRemainTimeDesc;
    this.llRemainTimeAsc = llRemainTimeAsc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sort_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_custom;
      LinearLayoutCompat llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.ll_name_desc;
      LinearLayoutCompat llNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (llNameDesc == null) {
        break missingId;
      }

      id = R.id.ll_name_asc;
      LinearLayoutCompat llNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (llNameAsc == null) {
        break missingId;
      }

      id = R.id.ll_create_time_desc;
      LinearLayoutCompat llCreateTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCreateTimeDesc == null) {
        break missingId;
      }

      id = R.id.ll_create_time_asc;
      LinearLayoutCompat llCreateTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (llCreateTimeAsc == null) {
        break missingId;
      }

      id = R.id.ll_remain_time_desc;
      LinearLayoutCompat llRemainTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTimeDesc == null) {
        break missingId;
      }

      id = R.id.ll_remain_time_asc;
      LinearLayoutCompat llRemainTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTimeAsc == null) {
        break missingId;
      }

      return new LayoutSortPopupBinding((LinearLayout) rootView, llCustom, llNameDesc, llNameAsc, llCreateTimeDesc, llCreateTimeAsc, llRemainTimeDesc, llRemainTimeAsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
