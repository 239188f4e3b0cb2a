/*
 * Holds typed references to the dialog_proxy_offers_unavailable layout: a nested header binding, a
 * message, an icon and an action text. inflate inflates the layout and passes its root to bind,
 * which finds each view by id and throws a NullPointerException naming the first absent one. Four
 * fields repeat these views under other names, and each pair holds the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogProxyOffersUnavailableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included header rather than the header view itself; header holds the
   * same object.
   */
  @NonNull
  public final ViewVmosSheetHeaderBinding offersUnavailableHeader;

  @NonNull
  public final TextView offersUnavailableMessage;

  @NonNull
  public final ImageView offersUnavailableIcon;

  @NonNull
  public final TextView offersUnavailableAction;

  /** Views under the names the offers-unavailable sheet uses. */
  @NonNull
  public final ViewVmosSheetHeaderBinding header;

  @NonNull
  public final ImageView icon;

  /**
   * Holds offersUnavailableMessage, not offersUnavailableAction, so text set here changes the
   * message view.
   */
  @NonNull
  public final TextView actionText;

  /**
   * Holds the offersUnavailableAction TextView, so listeners and text set here act on that view.
   */
  @NonNull
  public final TextView primaryButton;

  private DialogProxyOffersUnavailableBinding(@NonNull LinearLayout rootView,
      @NonNull ViewVmosSheetHeaderBinding offersUnavailableHeader, @NonNull TextView offersUnavailableMessage,
      @NonNull ImageView offersUnavailableIcon, @NonNull TextView offersUnavailableAction) {
    this.rootView = rootView;
    this.offersUnavailableHeader = offersUnavailableHeader;
    this.offersUnavailableMessage = offersUnavailableMessage;
    this.offersUnavailableIcon = offersUnavailableIcon;
    this.offersUnavailableAction = offersUnavailableAction;
    this.header = offersUnavailableHeader;
    this.icon = offersUnavailableIcon;
    this.actionText = offersUnavailableMessage;
    this.primaryButton = offersUnavailableAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProxyOffersUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyOffersUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; adding the view separately keeps the return value of
    // inflate the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_proxy_offers_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyOffersUnavailableBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in the order header, message, icon, action; the first one that returns null ends
    // the block.
    missingId: {
      id = R.id.offers_unavailable_header;
      View offersUnavailableHeader = ViewBindings.findChildViewById(rootView, id);
      if (offersUnavailableHeader == null) {
        break missingId;
      }
      // The header binding is built before the later views are checked, and the nested binding,
      // not the view, is what gets stored.
      ViewVmosSheetHeaderBinding bindingOffersUnavailableHeader =
          ViewVmosSheetHeaderBinding.bind(offersUnavailableHeader);

      id = R.id.offers_unavailable_message;
      TextView offersUnavailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (offersUnavailableMessage == null) {
        break missingId;
      }

      id = R.id.offers_unavailable_icon;
      ImageView offersUnavailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (offersUnavailableIcon == null) {
        break missingId;
      }

      id = R.id.offers_unavailable_action;
      TextView offersUnavailableAction = ViewBindings.findChildViewById(rootView, id);
      if (offersUnavailableAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DialogProxyOffersUnavailableBinding((LinearLayout) rootView, bindingOffersUnavailableHeader,
          offersUnavailableMessage, offersUnavailableIcon, offersUnavailableAction);
    }
    // id still holds the failing lookup, for example R.id.offers_unavailable_icon when only the
    // icon is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
