/*
 * Binds the dialog_two_factor_code layout, whose root is a ScrollView, to typed fields for its two
 * buttons, edit field and message text. inflate creates the tree and passes the root to bind. bind
 * checks each child in turn and throws, naming the first id it cannot find.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogTwoFactorCodeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Not a separate child: bind fills it with the root cast to ScrollView, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ScrollView layoutContent;

  @NonNull
  public final TextView tvMsg;

  private DialogTwoFactorCodeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatEditText edit,
      @NonNull AppCompatButton btnConfirm, @NonNull ScrollView layoutContent,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.edit = edit;
    this.btnConfirm = btnConfirm;
    this.layoutContent = layoutContent;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoFactorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoFactorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the ScrollView root; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_two_factor_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoFactorCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.two_factor_btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.two_factor_edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.two_factor_btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no id is set and no null check is needed;
      // because it runs before the message lookup, a root that is not a ScrollView throws
      // ClassCastException ahead of a missing two_factor_tv_msg.
      ScrollView layoutContent = (ScrollView) rootView;

      id = R.id.two_factor_tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new DialogTwoFactorCodeBinding((ScrollView) rootView, btnCancel, edit, btnConfirm,
          layoutContent, tvMsg);
    }
    // id holds the last lookup attempted, which is the one that returned null, and getResourceName
    // expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
