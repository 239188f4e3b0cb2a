/*
 * Binds the dialog_single_button_not_balance layout: a LinearLayoutCompat root, one
 * AppCompatImageView and five AppCompatTextViews. Every view is looked up by id in bind and stored
 * in a final field. inflate creates the tree and forwards its root to bind, which throws on the
 * first missing id before the constructor runs. Here each field name matches its id, apart from
 * underscores and case.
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

/**
 * Some ids read here, such as ivExChangeClose, tv_link_tag_1, tv_link_tag_2 and
 * tvTitleAddMessageOne, are also read by other bindings. R ids are app-wide, so each inflated
 * layout still yields its own separate view objects.
 */
public final class DialogSingleButtonNotBalanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivExChangeClose;

  @NonNull
  public final AppCompatTextView tvLinkTag1;

  @NonNull
  public final AppCompatTextView tvLinkTag2;

  @NonNull
  public final AppCompatTextView tvTitleAddMessageOne;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBuyPrice;

  private DialogSingleButtonNotBalanceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivExChangeClose, @NonNull AppCompatTextView tvLinkTag1,
      @NonNull AppCompatTextView tvLinkTag2, @NonNull AppCompatTextView tvTitleAddMessageOne,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBuyPrice) {
    this.rootView = rootView;
    this.ivExChangeClose = ivExChangeClose;
    this.tvLinkTag1 = tvLinkTag1;
    this.tvLinkTag2 = tvLinkTag2;
    this.tvTitleAddMessageOne = tvTitleAddMessageOne;
    this.tvBalance = tvBalance;
    this.tvBuyPrice = tvBuyPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleButtonNotBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleButtonNotBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, so bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.dialog_single_button_not_balance, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleButtonNotBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The close image is checked first. A layout missing it fails here even if every text view
      // is present.
      id = R.id.ivExChangeClose;
      AppCompatImageView ivExChangeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExChangeClose == null) {
        break missingId;
      }

      id = R.id.tv_link_tag_1;
      AppCompatTextView tvLinkTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTag1 == null) {
        break missingId;
      }

      id = R.id.tv_link_tag_2;
      AppCompatTextView tvLinkTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTag2 == null) {
        break missingId;
      }

      id = R.id.tvTitleAddMessageOne;
      AppCompatTextView tvTitleAddMessageOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddMessageOne == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBuyPrice;
      AppCompatTextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayoutCompat. Five
      // arguments share the AppCompatTextView type, so their order must match the constructor
      // exactly.
      return new DialogSingleButtonNotBalanceBinding((LinearLayoutCompat) rootView, ivExChangeClose,
          tvLinkTag1, tvLinkTag2, tvTitleAddMessageOne, tvBalance, tvBuyPrice);
    }
    // id names the first failed lookup. For example, if only tvBuyPrice is absent, every earlier
    // check passed and the message names tvBuyPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
