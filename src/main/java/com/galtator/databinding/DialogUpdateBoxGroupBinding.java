/*
 * Binds the dialog_update_box_group layout: two buttons, two EditText inputs, an image and a hint
 * text under a LinearLayout root. Both inflate methods inflate the layout, attach it to a parent
 * only when asked, and hand the root to bind. bind resolves the six children one by one and either
 * returns a complete binding or throws, naming the first missing id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogUpdateBoxGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonUpgrade;

  @NonNull
  public final EditText editGroupName;

  @NonNull
  public final EditText editRemark;

  /**
   * bind assigns the view found under box_group_layout_bottom to this field, so that view must be
   * an ImageView or a subclass.
   */
  @NonNull
  public final ImageView layoutBottom;

  @NonNull
  public final TextView textUpgradeHint;

  private DialogUpdateBoxGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonUpgrade, @NonNull EditText editGroupName,
      @NonNull EditText editRemark, @NonNull ImageView layoutBottom,
      @NonNull TextView textUpgradeHint) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonUpgrade = buttonUpgrade;
    this.editGroupName = editGroupName;
    this.editRemark = editRemark;
    this.layoutBottom = layoutBottom;
    this.textUpgradeHint = textUpgradeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBoxGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBoxGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine while attachToParent is false; with attachToParent true a null parent
    // throws a NullPointerException at addView, before bind is reached.
    View root = inflater.inflate(R.layout.dialog_update_box_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBoxGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow field order; with both buttons present but the group name input missing, id
      // equals box_group_edit_group_name when the break runs.
      id = R.id.box_group_button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.box_group_button_upgrade;
      Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.box_group_edit_group_name;
      EditText editGroupName = ViewBindings.findChildViewById(rootView, id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.box_group_edit_remark;
      EditText editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.box_group_layout_bottom;
      ImageView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.box_group_text_upgrade_hint;
      TextView textUpgradeHint = ViewBindings.findChildViewById(rootView, id);
      if (textUpgradeHint == null) {
        break missingId;
      }

      // Every argument is non-null, since each lookup above breaks out on null; the root cast
      // requires a LinearLayout root.
      return new DialogUpdateBoxGroupBinding((LinearLayout) rootView, buttonCancel, buttonUpgrade,
          editGroupName, editRemark, layoutBottom, textUpgradeHint);
    }
    // Reached only via a break, and id is assigned before each lookup, so it always names the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
