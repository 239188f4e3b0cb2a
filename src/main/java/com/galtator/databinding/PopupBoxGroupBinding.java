/*
 * Exposes the popup_box_group views, a list and four text views under a LinearLayout root, as
 * final fields. The inflate methods create the layout and pass its root to bind. bind finds the
 * five children in order and either builds the binding or throws with the first id it could not
 * find.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Binds popup_box_group with a LinearLayout root. fourthTextView is found by dialog_text, the same
 * id MultiLineChooseDialogBinding uses for confirmButton.
 */
public final class PopupBoxGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Parameters come in lookup order, not field order; since four of them are TextViews, swapping
   * two arguments in bind would compile and bind the wrong views.
   */
  private PopupBoxGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull RecyclerView groupList,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.cancelButton = cancelButton;
    this.fourthTextView = fourthTextView;
    this.confirmButton = confirmButton;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBoxGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBoxGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind; the parent supplies only layout
    // params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_box_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBoxGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // box_group_first_text is stored as cancelButton and box_group_second_text as confirmButton,
      // so ids and field names differ and a layout change has to be traced by id.
      id = R.id.box_group_first_text;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.box_group_second_text;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.box_group_list;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.box_group_third_text;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // dialog_text is also the id MultiLineChooseDialogBinding binds as tvContent; each bind
      // searches only below its own root, so both layouts can use it.
      id = R.id.dialog_text;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      return new PopupBoxGroupBinding((LinearLayout) rootView, cancelButton, confirmButton,
          groupList, thirdTextView, fourthTextView);
    }
    // Reached only by a break, so id holds the failed lookup; e.g. with everything but dialog_text
    // present, the message ends in :id/dialog_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
