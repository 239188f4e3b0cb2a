/*
 * Holds typed references to the dialog_qr_code layout, whose CardView root contains an icon, a QR
 * image, a title and a ConstraintLayout content area. inflate inflates the layout and passes its
 * root to bind, which finds the four views by id or throws a NullPointerException naming the first
 * absent one.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogQrCodeBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns that type and bind casts its argument to it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView qrCodeIcon;

  /**
   * Typed as AppCompatImageView, unlike qrCodeIcon, so the view under qr_code_image must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final TextView qrCodeTitle;

  /**
   * A ConstraintLayout found by id below the card root.
   */
  @NonNull
  public final ConstraintLayout qrCodeContent;

  private DialogQrCodeBinding(@NonNull CardView rootView, @NonNull ImageView qrCodeIcon,
      @NonNull AppCompatImageView qrCodeImage, @NonNull TextView qrCodeTitle,
      @NonNull ConstraintLayout qrCodeContent) {
    this.rootView = rootView;
    this.qrCodeIcon = qrCodeIcon;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeTitle = qrCodeTitle;
    this.qrCodeContent = qrCodeContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added separately so inflate keeps returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Views are checked in the order icon, image, title, content, and the first absent view ends
    // the block.
    missingId: {
      id = R.id.qr_code_icon;
      ImageView qrCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIcon == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      AppCompatImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_code_title;
      TextView qrCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTitle == null) {
        break missingId;
      }

      id = R.id.qr_code_content;
      ConstraintLayout qrCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContent == null) {
        break missingId;
      }

      return new DialogQrCodeBinding((CardView) rootView, qrCodeIcon, qrCodeImage, qrCodeTitle, qrCodeContent);
    }
    // id still holds the failed lookup, for example R.id.qr_code_title if only the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
