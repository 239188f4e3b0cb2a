/*
 * Holds direct references to the views of one storage purchase item layout, so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind finds each required child by id and throws if one is
 * absent. Only when all are found does it call the private constructor, which then looks up five
 * more views by id on the root. The root must be a ConstraintLayout, since bind casts it.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class LayoutBuyStorageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * This is not a child lookup: bind fills it with the root itself cast to ConstraintLayout, so it
   * is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /** Looked up by id after the generated ones; StorageListAdapter uses it by this name. */
  @NonNull
  public final ImageView ivTip;

  /** Looked up by id after the generated ones; StorageListAdapter uses it by this name. */
  @NonNull
  public final TextView nameText;

  /** Looked up by id after the generated ones; StorageListAdapter uses it by this name. */
  @NonNull
  public final TextView amountText;

  /** Looked up by id after the generated ones; StorageListAdapter uses it by this name. */
  @NonNull
  public final TextView priceText;

  /** Looked up by id after the generated ones; StorageListAdapter uses it by this name. */
  @NonNull
  public final TextView itemOldPrice;

  /**
   * Takes the required views that bind already found. The five remaining fields are filled here
   * with findViewById on the root, which returns null for an absent view instead of stopping
   * construction the way bind's checks do.
   */
  private LayoutBuyStorageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ConstraintLayout itemLayout, @NonNull AppCompatImageView iconImage,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.itemLayout = itemLayout;
    this.iconImage = iconImage;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.ivTip = rootView.findViewById(R.id.iv_tip);
    this.nameText = rootView.findViewById(R.id.name_text);
    this.amountText = rootView.findViewById(R.id.amount_text);
    this.priceText = rootView.findViewById(R.id.price_text);
    this.itemOldPrice = rootView.findViewById(R.id.item_old_price);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyStorageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item: no parent is given and nothing is attached, so the caller decides
    // where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyStorageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a given parent only supplies layout
    // parameters. The root is added afterwards with addView when attachToParent is true.
    View root = inflater.inflate(R.layout.o5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyStorageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the missing view. For
    // example, if the second lookup returns null, id holds R.id.Qa and the view already found is
    // discarded.
    missingId: {
      id = R.id.Pa;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Qa;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The item layout is the root rather than a child, so this cast throws ClassCastException
      // when the root is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.me;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rw;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.jD;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.RJ;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      return new LayoutBuyStorageItemBinding((ConstraintLayout) rootView, firstText, secondText, itemLayout,
          iconImage, thirdText, fourthText, fifthText);
    }
    // getResourceName turns the stored numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
