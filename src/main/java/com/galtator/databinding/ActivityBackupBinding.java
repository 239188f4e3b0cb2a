/*
 * Binds the activity_backup layout: a RelativeLayout root holding an included common title, an
 * EditText and two TextViews. bind resolves the four children in order, wraps the title view in
 * CommonTitleLayoutBinding, and constructs the object only when all four are present. Both inflate
 * overloads finish by calling bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding of the included title, so its inner views are reached through this field rather
   * than through a raw View.
   */
  @NonNull
  public final CommonTitleLayoutBinding backupTitle;

  @NonNull
  public final EditText backupInput;

  @NonNull
  public final TextView backupLabel;

  @NonNull
  public final TextView backupAction;

  private ActivityBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleLayoutBinding backupTitle, @NonNull EditText backupInput,
      @NonNull TextView backupLabel, @NonNull TextView backupAction) {
    this.rootView = rootView;
    this.backupTitle = backupTitle;
    this.backupInput = backupInput;
    this.backupLabel = backupLabel;
    this.backupAction = backupAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters without attaching, then attaches only when
    // asked; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backup_title;
      View backupTitle = ViewBindings.findChildViewById(rootView, id);
      if (backupTitle == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_backupTitle = CommonTitleLayoutBinding.bind(backupTitle);

      id = R.id.backup_input;
      EditText backupInput = ViewBindings.findChildViewById(rootView, id);
      if (backupInput == null) {
        break missingId;
      }

      id = R.id.backup_label;
      TextView backupLabel = ViewBindings.findChildViewById(rootView, id);
      if (backupLabel == null) {
        break missingId;
      }

      id = R.id.backup_action;
      TextView backupAction = ViewBindings.findChildViewById(rootView, id);
      if (backupAction == null) {
        break missingId;
      }

      return new ActivityBackupBinding((RelativeLayout) rootView, binding_backupTitle, backupInput,
          backupLabel, backupAction);
    }
    // Reached only through a break, with id holding the first of backup_title, backup_input,
    // backup_label and backup_action that was absent, for example backup_label when only the label
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
