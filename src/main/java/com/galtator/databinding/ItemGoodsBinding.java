/*
 * Wraps the item_goods layout, giving typed access to a LinearLayout and an AppCompatTextView
 * under a ConstraintLayout root. The inflate overloads create the view and call bind. bind finds
 * both children by id, throws with the resource name of the first one absent, and otherwise casts
 * the root and builds the binding.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemGoodsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast only after both children are found; this binding has no separate
   * root alias field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final AppCompatTextView goodsText;

  private ItemGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout goodsLayout,
      @NonNull AppCompatTextView goodsText) {
    this.rootView = rootView;
    this.goodsLayout = goodsLayout;
    this.goodsText = goodsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      // goods_layout is checked before goods_text, so it is the one reported when both are absent.
      id = R.id.goods_layout;
      LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.goods_text;
      AppCompatTextView goodsText = ViewBindings.findChildViewById(rootView, id);
      if (goodsText == null) {
        break missingId;
      }

      // Because the cast sits after the lookups, a root that is not a ConstraintLayout still
      // fails, but only once both children have been found.
      return new ItemGoodsBinding((ConstraintLayout) rootView, goodsLayout, goodsText);
    }
    // id holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params; addView then attaches it, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
