/*
 * Wraps the single-button hint dialog layout. inflate builds the view tree from
 * R.layout.base_dialog_single_button_hint and hands its root to bind, which looks up four required
 * children by id and keeps them in final fields. Callers reach those views through the fields and
 * the layout root through getRoot. The constructor is private, so every instance comes from bind.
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

public final class BaseDialogSingleButtonHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Holds the view with id R.id.messageText; the field name and the id differ, so search for
   * messageText when editing the layout.
   */
  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private BaseDialogSingleButtonHintBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buttonText, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.iconImage = iconImage;
    this.contentText = contentText;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogSingleButtonHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogSingleButtonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root rather than
    // parent, while parent still supplies the root's layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.base_dialog_single_button_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogSingleButtonHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are tried in the order iconImage, messageText, tvConfirm, buttonText. id always holds
    // the one being tried, so a break leaves it at the first missing view and skips the rest. The
    // root is cast to LinearLayoutCompat only after all four are found, and a root of any other
    // type throws ClassCastException.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.buttonText;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new BaseDialogSingleButtonHintBinding((LinearLayoutCompat) rootView, buttonText,
          iconImage, contentText, tvConfirm);
    }
    // If, for example, tvConfirm is absent, the message ends with that id's full resource name as
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
