/*
 * Binds the views of the activity_select_device layout to typed, non-null fields, including a
 * title bar exposed as its own CommonTitleLayoutBinding rather than as a plain view. The inflate
 * overloads create the layout and pass its root to bind. bind looks up each child id in a fixed
 * order, builds the nested title binding from the view found under titleBar, and only then calls
 * the private constructor. A missing id makes bind throw, so no partially filled instance is
 * returned.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds a binding built over the included title view, so its children are reached through this
   * object instead of through a View field.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout noDeviceLayout;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final Spinner brandSpinner;

  @NonNull
  public final Spinner modelSpinner;

  /**
   * Only bind calls this, after all fifteen lookups and the nested bind have completed, so every
   * argument is non-null.
   */
  private ActivitySelectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull Button cancelButton,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull CommonTitleLayoutBinding titleBar, @NonNull EditText searchEdit,
      @NonNull LinearLayout listContainer, @NonNull ImageView refreshIcon,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout noDeviceLayout,
      @NonNull RecyclerView deviceList, @NonNull Button addButton,
      @NonNull Spinner typeSpinner, @NonNull Spinner brandSpinner, @NonNull Spinner modelSpinner) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.cancelButton = cancelButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.searchEdit = searchEdit;
    this.listContainer = listContainer;
    this.refreshIcon = refreshIcon;
    this.bottomLayout = bottomLayout;
    this.noDeviceLayout = noDeviceLayout;
    this.deviceList = deviceList;
    this.addButton = addButton;
    this.typeSpinner = typeSpinner;
    this.brandSpinner = brandSpinner;
    this.modelSpinner = modelSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params, and the
    // explicit addView below does the attaching so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup result breaks out of this block to the throw after it; control never falls off
    // the block's end because the block ends in a return.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because the nested binding, not this class, knows the types of
      // the title bar's children.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built right after the null check, so CommonTitleLayoutBinding.bind never receives a null
      // root.
      CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.noDeviceLayout;
      ConstraintLayout noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }

      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The three spinners are checked last, so a layout missing one of them fails only after all
      // the views above were found.
      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.brandSpinner;
      Spinner brandSpinner = ViewBindings.findChildViewById(rootView, id);
      if (brandSpinner == null) {
        break missingId;
      }

      id = R.id.modelSpinner;
      Spinner modelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modelSpinner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the nested binding_titleBar, not the raw title view,
      // is what gets stored.
      return new ActivitySelectDeviceBinding((ConstraintLayout) rootView, headerLayout,
          cancelButton, cardView, contentLayout, binding_titleBar, searchEdit, listContainer,
          refreshIcon, bottomLayout, noDeviceLayout, deviceList, addButton, typeSpinner,
          brandSpinner, modelSpinner);
    }
    // id still holds the value set before the failing lookup; for example, if everything up to
    // refreshIcon is found but bottomLayout is not, the message names bottomLayout's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
