/*
 * Maps a header row whose root is a LinearLayout holding a title text view and two image buttons.
 * inflate builds the layout and hands its root to bind, which requires the two buttons and then
 * the title. The constructor stores each button under two field names that point to the same
 * object.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import android.widget.TextView;

public final class ViewIpResourceHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  /** The refresh (first) and menu (second) buttons under the names the proxy lists use. */
  @NonNull
  public final ImageButton ipRefresh;

  @NonNull
  public final ImageButton ivMenu;

  /**
   * Parameters list the buttons first and the title last, which differs from the field order; bind
   * passes them in this order, so any reordering here must be matched there.
   */
  private ViewIpResourceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton, @NonNull TextView headerTitle) {
    this.headerTitle = headerTitle;
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.ipRefresh = firstButton;
    this.ivMenu = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIpResourceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIpResourceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned for bind to cast; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.M6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIpResourceHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookup order is Ia, vd, header_title; with all three missing the message names Ia, since id
    // is fixed at the first break.
    missingId: {
      id = R.id.Ia;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.vd;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new ViewIpResourceHeaderBinding((LinearLayout) rootView, firstButton, secondButton, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
