/*
 * Wraps the cloud file list popup layout. inflate builds
 * R.layout.base_pop_general_cloud_file_list, and bind locates its RecyclerView by id and stores it
 * in a final field together with the ShapeFrameLayout root. Every instance comes from bind through
 * the private constructor.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeFrameLayout;
import com.galtator.R;

public final class BasePopGeneralCloudFileListBinding implements ViewBinding {
  @NonNull
  public final ShapeFrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private BasePopGeneralCloudFileListBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePopGeneralCloudFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePopGeneralCloudFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that the returned view is the layout root, not
    // parent; parent still provides layout params. With attachToParent true, parent must be
    // non-null since addView is invoked on it.
    View root = inflater.inflate(R.layout.base_pop_general_cloud_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePopGeneralCloudFileListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // recyclerView is the single required child. A null result breaks out with id left at
    // R.id.recyclerView, which the lines below turn into a NullPointerException naming that
    // resource. A root that is not a ShapeFrameLayout fails the cast instead.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BasePopGeneralCloudFileListBinding((ShapeFrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
