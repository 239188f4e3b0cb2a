/*
 * Binds the views of activity_group_manage into typed fields: name and member-count texts, a list,
 * a tips text, an add control and a nested title binding. bind looks up each id in a fixed order
 * and either builds the object or throws, naming the first absent id. inflate only creates the
 * layout and calls bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityGroupManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  /**
   * Found under id group_title_layout, not title_layout, and wrapped in CommonTitleLayoutBinding.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView memberCountText;

  /**
   * Resolved from id group_recycler_view; the field name does not match the id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBackupTips;

  /**
   * Typed as TextView, so the layout's btn_add view must be a TextView or a subclass such as
   * Button for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnAdd;

  private ActivityGroupManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull CommonTitleLayoutBinding titleLayout,
      @NonNull TextView memberCountText, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBackupTips, @NonNull TextView btnAdd) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.titleLayout = titleLayout;
    this.memberCountText = memberCountText;
    this.recyclerView = recyclerView;
    this.tvBackupTips = tvBackupTips;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first missing view wins. If name_text is present and member_count_text is missing, the
    // title layout is still bound before the block exits, and the message names member_count_text.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.group_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before member_count_text and the
      // later ids are tried.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.member_count_text;
      TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.group_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_backup_tips;
      TextView tvBackupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTips == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root class throws ClassCastException
      // here.
      return new ActivityGroupManageBinding((ConstraintLayout) rootView, nameText,
          binding_titleLayout, memberCountText, recyclerView, tvBackupTips, btnAdd);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
