/*
 * Holds typed references to the dialog_purchase_information layout, whose root is a ScrollView
 * holding a content layout, a message and a confirm button. inflate inflates the layout and passes
 * its root to bind, which finds the three views by id or throws a NullPointerException naming the
 * first absent one.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogPurchaseInformationBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot is declared to return ScrollView and bind casts to it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton purchaseInfoConfirm;

  /**
   * A LinearLayout found by id below the scroll root.
   */
  @NonNull
  public final LinearLayout purchaseInfoContent;

  @NonNull
  public final TextView purchaseInfoMessage;

  private DialogPurchaseInformationBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton purchaseInfoConfirm, @NonNull LinearLayout purchaseInfoContent,
      @NonNull TextView purchaseInfoMessage) {
    this.rootView = rootView;
    this.purchaseInfoConfirm = purchaseInfoConfirm;
    this.purchaseInfoContent = purchaseInfoContent;
    this.purchaseInfoMessage = purchaseInfoMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so there are no container LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added separately so inflate still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_purchase_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseInformationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Confirm, content and message are checked in that order, and the first one absent ends the
    // block.
    missingId: {
      id = R.id.purchase_info_confirm;
      AppCompatButton purchaseInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoConfirm == null) {
        break missingId;
      }

      id = R.id.purchase_info_content;
      LinearLayout purchaseInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoContent == null) {
        break missingId;
      }

      id = R.id.purchase_info_message;
      TextView purchaseInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoMessage == null) {
        break missingId;
      }

      return new DialogPurchaseInformationBinding((ScrollView) rootView, purchaseInfoConfirm,
          purchaseInfoContent, purchaseInfoMessage);
    }
    // id holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
