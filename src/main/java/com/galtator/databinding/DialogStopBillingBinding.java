/*
 * Binds the dialog_stop_billing layout: a LinearLayoutCompat root, an AppCompatImageView, a second
 * LinearLayoutCompat inside the tree and six AppCompatTextViews. inflate builds the tree and
 * passes its root to bind. bind looks up the eight children in a fixed sequence, throws on the
 * first one that is absent, and otherwise casts the root and calls the constructor. Two fields
 * take their views from ids with different names, as noted on those fields.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogStopBillingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivExChangeClose;

  @NonNull
  public final LinearLayoutCompat llExChangeInfo;

  @NonNull
  public final AppCompatTextView changePhone;

  /**
   * Filled from the view with id tv_stop_billing_message.
   */
  @NonNull
  public final AppCompatTextView exChangeMessage;

  /**
   * Filled from the view with id tv_stop_billing_title.
   */
  @NonNull
  public final AppCompatTextView exChangeTitle;

  @NonNull
  public final AppCompatTextView havePhone;

  @NonNull
  public final AppCompatTextView tvAutoPayTime;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Arguments are positional. Six of them are AppCompatTextViews, and llExChangeInfo has the same
   * type as rootView, so a reordering in bind would compile and silently misassign views.
   */
  private DialogStopBillingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivExChangeClose, @NonNull LinearLayoutCompat llExChangeInfo,
      @NonNull AppCompatTextView changePhone, @NonNull AppCompatTextView exChangeMessage,
      @NonNull AppCompatTextView exChangeTitle, @NonNull AppCompatTextView havePhone,
      @NonNull AppCompatTextView tvAutoPayTime, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.ivExChangeClose = ivExChangeClose;
    this.llExChangeInfo = llExChangeInfo;
    this.changePhone = changePhone;
    this.exChangeMessage = exChangeMessage;
    this.exChangeTitle = exChangeTitle;
    this.havePhone = havePhone;
    this.tvAutoPayTime = tvAutoPayTime;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching. The caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is kept separate so that bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_stop_billing, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopBillingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivExChangeClose;
      AppCompatImageView ivExChangeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExChangeClose == null) {
        break missingId;
      }

      id = R.id.ll_ex_change_info;
      // This inner view shares its type with the root but is found by its own id, so it is a
      // descendant and not the root itself.
      LinearLayoutCompat llExChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llExChangeInfo == null) {
        break missingId;
      }

      id = R.id.changePhone;
      AppCompatTextView changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      // A failure here reports tv_stop_billing_message, not the field name exChangeMessage.
      id = R.id.tv_stop_billing_message;
      AppCompatTextView exChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (exChangeMessage == null) {
        break missingId;
      }

      id = R.id.tv_stop_billing_title;
      AppCompatTextView exChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exChangeTitle == null) {
        break missingId;
      }

      id = R.id.havePhone;
      AppCompatTextView havePhone = ViewBindings.findChildViewById(rootView, id);
      if (havePhone == null) {
        break missingId;
      }

      id = R.id.tvAutoPayTime;
      AppCompatTextView tvAutoPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPayTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Only rootView is cast, and it throws ClassCastException unless the root is a
      // LinearLayoutCompat. The children already have their declared types from
      // findChildViewById's generic return.
      return new DialogStopBillingBinding((LinearLayoutCompat) rootView, ivExChangeClose,
          llExChangeInfo, changePhone, exChangeMessage, exChangeTitle, havePhone, tvAutoPayTime,
          tvPrice);
    }
    // id holds the first id that was not found. For example, with both havePhone and tvPrice
    // missing, the message names havePhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
