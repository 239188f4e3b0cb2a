/*
 * Exposes the ten required child views of R.layout.armdevice_aw, which has a ConstraintLayout
 * root, through final fields. Callers either inflate the layout through inflate, which delegates
 * to bind, or call bind on an existing root. bind checks each child in a fixed order, starting
 * with the header text and the two buttons and ending with the footer text. It then passes them to
 * the private constructor, which only stores them.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityGrantPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final Button denyButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Nested binding built from the child under R.id.N4. That child is checked fifth, after the
   * content layout.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second RecyclerView, found under R.id.Zq, while recyclerView uses R.id.gl. The two are
   * separate views.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  /**
   * This constructor only stores values. All lookups and presence checks happen in bind before it
   * runs.
   */
  private ActivityGrantPermissionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView headerText, @NonNull Button allowButton, @NonNull Button denyButton,
      @NonNull ConstraintLayout contentLayout, @NonNull CommonTitleLayoutBinding titleBinding,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TextView descriptionText,
      @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.allowButton = allowButton;
    this.denyButton = denyButton;
    this.contentLayout = contentLayout;
    this.titleBinding = titleBinding;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGrantPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrantPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below does the attaching, and the
    // method still binds the layout root.
    View root = inflater.inflate(R.layout.armdevice_aw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrantPermissionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Example: if only R.id.wH is missing, the nine earlier lookups run and succeed before the
    // break, and the error names R.id.wH. If R.id.armdevice_y is missing, nothing else is checked.
    missingId: {
      id = R.id.armdevice_y;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.z;
      Button allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.B;
      Button denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.V2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.N4;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // The title view is wrapped as a nested binding before the image and list views are checked.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.ub;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.gl;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Zq;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.yE;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.wH;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The arguments follow bind's lookup order, with the title binding after contentLayout. Keep
      // them aligned with the constructor, because several parameters share the TextView, Button
      // or RecyclerView type.
      return new ActivityGrantPermissionBinding((ConstraintLayout) rootView, headerText, allowButton,
          denyButton, contentLayout, binding_titleBinding, imageView, recyclerView,
          secondRecyclerView, descriptionText, footerText);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
