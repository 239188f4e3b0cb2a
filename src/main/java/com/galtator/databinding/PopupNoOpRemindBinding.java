/*
 * Gives typed access to the four text views of the popup_no_op_remind layout, whose root is a
 * LinearLayoutCompat. inflate creates the layout and delegates to bind. bind resolves each
 * required child by id in a fixed order and either builds the binding or throws a
 * NullPointerException that names the first missing id. The binding keeps final references to
 * those views, so it is only valid for the tree it was bound to.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * popup_no_op_remind.xml 的 ViewBinding。
 */
public final class PopupNoOpRemindBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final AppCompatTextView tvDialogConfirm;

  @NonNull
  public final AppCompatTextView tvDialogCancel;

  private PopupNoOpRemindBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView messageView,
      @NonNull AppCompatTextView tvDialogConfirm,
      @NonNull AppCompatTextView tvDialogCancel) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogCancel = tvDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoOpRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoOpRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true the root is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_no_op_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoOpRemindBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. For example, if
    // remind_message is absent, the break runs while id equals R.id.remind_message, and the thrown
    // message is "Missing required view with ID: " followed by that id's resource name in
    // package:type/entry form.
    missingId: {
      id = R.id.remind_title;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // generic result is cast to AppCompatTextView on assignment, so a view of another type with
      // this id throws ClassCastException rather than taking the missing-id path.
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.remind_message;
      AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.remind_confirm;
      AppCompatTextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      // tvDialogCancel is bound to action_text, not a remind_ id; the field name and id differ.
      id = R.id.action_text;
      AppCompatTextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast fails.
      return new PopupNoOpRemindBinding((LinearLayoutCompat) rootView, titleView, messageView,
          tvDialogConfirm, tvDialogCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
