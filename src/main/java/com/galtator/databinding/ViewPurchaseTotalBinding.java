/*
 * Binds the purchase total layout: a LinearLayout root with three LineBoxTextViews, two TextViews
 * and an AppCompatButton, all required. bind resolves them in the order price, extra price, total
 * label, button, total price, discount tips. It creates the binding only if every lookup returns a
 * view; otherwise it throws naming the first missing id. The inflate overloads only produce a root
 * and pass it on to bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

/** 购买界面中的总计区域。 */
public final class ViewPurchaseTotalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineBoxTextView priceText;

  @NonNull
  public final LineBoxTextView extraPriceText;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final AppCompatButton purchaseButton;

  @NonNull
  public final LineBoxTextView totalPriceText;

  @NonNull
  public final TextView tvDiscountTips;

  private ViewPurchaseTotalBinding(@NonNull LinearLayout rootView, @NonNull LineBoxTextView priceText,
      @NonNull LineBoxTextView extraPriceText, @NonNull TextView totalLabel, @NonNull AppCompatButton purchaseButton,
      @NonNull LineBoxTextView totalPriceText, @NonNull TextView tvDiscountTips) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.extraPriceText = extraPriceText;
    this.totalLabel = totalLabel;
    this.purchaseButton = purchaseButton;
    this.totalPriceText = totalPriceText;
    this.tvDiscountTips = tvDiscountTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only contributes layout params. The root is added to it below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_purchase_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseTotalBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the throw at the end reports the id whose lookup failed.
    int id;
	id = R.id.price_text;
	LineBoxTextView priceText = ViewBindings.findChildViewById(rootView, id);
	if (priceText != null) {
	  id = R.id.extra_price_text;
	  LineBoxTextView extraPriceText = ViewBindings.findChildViewById(rootView, id);
	  if (extraPriceText != null) {
	    id = R.id.total_label;
	    TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
	    if (totalLabel != null) {
	      id = R.id.purchase_button;
	      // The lookup result is cast to AppCompatButton, so the layout's purchase_button view
	      // must be that class or a subclass.
	      AppCompatButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
	      if (purchaseButton != null) {
	        id = R.id.total_price_text;
	        LineBoxTextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
	        if (totalPriceText != null) {
	          id = R.id.tv_discount_tips;
	          TextView tvDiscountTips = ViewBindings.findChildViewById(rootView, id);
	          if (tvDiscountTips != null) {
	            // All six views were found. The root must be a LinearLayout for this cast to
	            // succeed.
	            return new ViewPurchaseTotalBinding((LinearLayout) rootView, priceText, extraPriceText, totalLabel,
	                purchaseButton, totalPriceText, tvDiscountTips);
	          }
	        }
	      }
	    }
	  }
	}
	// For example, if price_text, extra_price_text and total_label resolve but purchase_button is
	// absent, id is R.id.purchase_button and the message carries its full resource name.
	throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
