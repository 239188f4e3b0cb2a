/*
 * Gives typed access to the views of R.layout.layout_complete_view: two texts and an icon, a third
 * text, a second icon, an action container and a check box under a ConstraintLayout root. Both
 * inflate overloads end in bind, which looks up each required child by id and throws if any is
 * absent. A binding object therefore always holds every view. It keeps no state beyond these
 * references, and getRoot returns the top ConstraintLayout.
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
 * 完整布局 ViewBinding
 */
public final class LayoutCompleteViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root view rather
   * than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private LayoutCompleteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView primaryText, @NonNull ImageView primaryIcon,
      @NonNull TextView secondaryText, @NonNull TextView tertiaryText,
      @NonNull ImageView secondaryIcon, @NonNull LinearLayout actionContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.primaryIcon = primaryIcon;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.secondaryIcon = secondaryIcon;
    this.actionContainer = actionContainer;
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by addView below, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteViewBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after an early exit from the block it still holds the
    // id that failed and the error message can name it.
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

      id = R.id.tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.secondary_icon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout; no id is
      // searched for this field.
      ConstraintLayout rootLayout_ = (ConstraintLayout) rootView;

      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new LayoutCompleteViewBinding((ConstraintLayout) rootView, primaryText, primaryIcon,
          secondaryText, tertiaryText, secondaryIcon, actionContainer, rootLayout_, checkBox);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing check box is
    // reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
