/*
 * Binds a row layout holding a LinearLayout root and two TextViews to typed fields. Both inflate
 * overloads and direct calls end in bind, which looks up each child by id and fails fast with a
 * NullPointerException naming the first id it cannot find. The two text views are exposed twice,
 * once under positional names and once under label and value names.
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

public final class ItemProxyResourceFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /** Views under the names the detail sheets use. */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private ItemProxyResourceFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    // labelText and valueText hold the very same view objects as firstText and secondText, so text
    // set through one name shows through the other.
    this.labelText = firstText;
    this.valueText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProxyResourceFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProxyResourceFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.item_proxy_resource_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProxyResourceFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.proxy_resource_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.proxy_resource_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      return new ItemProxyResourceFieldBinding((LinearLayout) rootView, firstText, secondText);
    }
    // id still holds the id of the lookup that failed, so with only the second text missing the
    // message ends with the full resource name of proxy_resource_second_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
