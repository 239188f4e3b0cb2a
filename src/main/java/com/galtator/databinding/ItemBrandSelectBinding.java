/*
 * Binds the item_brand_select layout: a LinearLayout root and one TextView found under
 * tv_brand_name. inflate creates the tree and hands its root to bind. bind either returns a full
 * binding or throws naming the missing ID.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemBrandSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by ID: bind sets it to the root view, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout layoutBrandSelect;

  @NonNull
  public final TextView tvBrandName;

  private ItemBrandSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBrandSelect, @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.layoutBrandSelect = layoutBrandSelect;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_brand_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout throws ClassCastException
      // before tv_brand_name is searched for.
      LinearLayout layoutBrandSelect = (LinearLayout) rootView;

      // tv_brand_name is the only lookup, so it is the only ID the error message can name.
      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      return new ItemBrandSelectBinding((LinearLayout) rootView, layoutBrandSelect, tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
