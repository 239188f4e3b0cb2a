package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Binding for R.layout.item_list_home_cvm_add, the tile that adds a cloud phone (and shows the new-user gift).
 */
public final class ItemListHomeCvmAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clNewUser;

  @NonNull
  public final TextView newUserTitle;

  @NonNull
  public final ImageView ivNewUserGift;

  private ItemListHomeCvmAddBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clNewUser,
      @NonNull TextView newUserTitle,
      @NonNull ImageView ivNewUserGift) {
    this.rootView = rootView;
    this.clNewUser = clNewUser;
    this.newUserTitle = newUserTitle;
    this.ivNewUserGift = ivNewUserGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHomeCvmAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHomeCvmAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_home_cvm_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHomeCvmAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cl_new_user;
      LinearLayout clNewUser = ViewBindings.findChildViewById(rootView, id);
      if (clNewUser == null) {
        break missingId;
      }

      id = R.id.new_user_title;
      TextView newUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserTitle == null) {
        break missingId;
      }

      id = R.id.iv_new_user_gift;
      ImageView ivNewUserGift = ViewBindings.findChildViewById(rootView, id);
      if (ivNewUserGift == null) {
        break missingId;
      }

      return new ItemListHomeCvmAddBinding((FrameLayout) rootView, clNewUser, newUserTitle, ivNewUserGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
