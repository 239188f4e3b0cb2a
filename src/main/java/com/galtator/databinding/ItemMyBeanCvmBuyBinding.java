/*
 * Gives typed access to the views of the item_my_bean_cvm_buy layout. inflate creates the view
 * tree and hands it to bind, which finds the required children by id and packs them, with the
 * root, into one holder of final fields. bind can also be called on a tree inflated elsewhere, and
 * getRoot returns the same root it was given.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Every field is set once by the private constructor, which only bind calls, so a binding keeps
 * pointing at the views found when bind ran.
 */
public final class ItemMyBeanCvmBuyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView labelView;

  private ItemMyBeanCvmBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutView, @NonNull AppCompatTextView nameView,
      @NonNull AppCompatTextView priceView, @NonNull AppCompatTextView valueView,
      @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.layoutView = layoutView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.valueView = valueView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBeanCvmBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBeanCvmBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and attaching stays under
    // this method's control; with attachToParent true, parent must not be null or the addView call
    // throws.
    View root = inflater.inflate(R.layout.item_my_bean_cvm_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBeanCvmBuyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still held in id.
    int id;
    missingId: {
      id = R.id.layout;
      // Views are checked in the order layout, name, price, value, label, and only the first
      // missing one is reported; with price absent, id is left at R.id.price and the last two
      // lookups never run.
      ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMyBeanCvmBuyBinding((ConstraintLayout) rootView, layoutView, nameView,
          priceView, valueView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
