/*
 * Binds the activity_choose_config layout, which holds a title section, a RecyclerView and a
 * TextView, each exposed under two field names. inflate creates the layout and passes its root to
 * bind. bind finds the three children by ID, wraps the title view in a nested binding, and builds
 * the object through the private constructor, or throws a NullPointerException naming the first
 * missing ID. Each pair of aliased fields refers to one shared instance, so changes made through
 * either name affect the same view.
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

public final class ActivityChooseConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final RecyclerView configList;

  @NonNull
  public final TextView actionText;

  /** Views under the names ChooseConfigActivity uses. */
  @NonNull
  public final CommonTitleLayoutBinding includeTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Each argument is assigned to both its primary field and its alias, so includeTitle ==
   * titleLayout, rvList == configList and tvConfirm == actionText always hold.
   */
  private ActivityChooseConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull RecyclerView configList,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.configList = configList;
    this.actionText = actionText;
    this.includeTitle = titleLayout;
    this.rvList = configList;
    this.tvConfirm = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is the layout root that bind expects. The
    // parent, when given, only supplies layout parameters, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.id_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.item_list;
      RecyclerView configList = ViewBindings.findChildViewById(rootView, id);
      if (configList == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ActivityChooseConfigBinding((ConstraintLayout) rootView, binding_titleLayout,
          configList, actionText);
    }
    // For example, if item_list is absent, id still holds R.id.item_list here, label_text is never
    // looked up, and the exception message names the item_list resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
