/*
 * Binds R.layout.layout_folder_view: texts, an icon, an arrow icon, an items container and a check
 * box under a ConstraintLayout. Callers inflate it or bind an existing tree; both paths run bind,
 * which finds each child by id and throws on the first one missing. The arrow and container fields
 * are filled from the ids secondary_icon and action_container, the same ids the complete-view
 * binding uses. The content field is the root itself, not a separate child.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * 文件夹View ViewBinding
 */
public final class LayoutFolderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final TextView secondaryText;

  /**
   * Filled from the view with id secondary_icon, so that id must exist in the layout even though
   * the field name differs.
   */
  @NonNull
  public final ImageView arrowIcon;

  /**
   * Filled from the view with id action_container.
   */
  @NonNull
  public final LinearLayout itemsContainer;

  /**
   * Refers to the same object as rootView; bind obtains it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private LayoutFolderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView primaryText, @NonNull ImageView primaryIcon,
      @NonNull TextView secondaryText, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout itemsContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.primaryIcon = primaryIcon;
    this.secondaryText = secondaryText;
    this.arrowIcon = arrowIcon;
    this.itemsContainer = itemsContainer;
    this.contentLayout = contentLayout;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. addView below attaches it only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_folder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFolderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The id names differ from the fields they fill; renaming either the id in the layout or
      // this constant breaks the lookup.
      id = R.id.secondary_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // This cast runs before the check-box lookup and throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout contentLayout_ = (ConstraintLayout) rootView;

      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new LayoutFolderViewBinding((ConstraintLayout) rootView, primaryText, primaryIcon,
          secondaryText, arrowIcon, itemsContainer, contentLayout_, checkBox);
    }
    // Uses the id last assigned before the break, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
