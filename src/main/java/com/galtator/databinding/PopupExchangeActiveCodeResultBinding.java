/*
 * Binds the popup_exchange_active_code_result layout to final fields. Its ConstraintLayout root
 * contains five numbered text views, two linear layouts, a relative layout, a RecyclerView and a
 * popup text. The inflate overloads turn the layout resource into a view tree and pass its root to
 * bind. bind checks the ten children one after another and builds the instance only when none is
 * absent. The fields are public and final, so callers work on the views directly without further
 * id lookups.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class PopupExchangeActiveCodeResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView exchangeText1;

  @NonNull
  public final TextView exchangeText2;

  @NonNull
  public final LinearLayout exchangeLayout1;

  @NonNull
  public final LinearLayout exchangeLayout2;

  @NonNull
  public final RelativeLayout exchangeRelativeLayout;

  /**
   * exchangeRecycler is found as a plain RecyclerView; this class sets neither its layout manager
   * nor its adapter.
   */
  @NonNull
  public final RecyclerView exchangeRecycler;

  @NonNull
  public final TextView exchangeText3;

  @NonNull
  public final TextView exchangeText4;

  @NonNull
  public final TextView exchangeText5;

  /**
   * popupText uses the popup_text id that the cloud download and confirm popups also bind, since
   * Android gives equal id names a single R.id constant.
   */
  @NonNull
  public final TextView popupText;

  /**
   * Parameters follow the same order as the lookups in bind, with exchangeText3 to exchangeText5
   * after the recycler, so adding a view means editing both places in step.
   */
  private PopupExchangeActiveCodeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exchangeText1, @NonNull TextView exchangeText2,
      @NonNull LinearLayout exchangeLayout1, @NonNull LinearLayout exchangeLayout2,
      @NonNull RelativeLayout exchangeRelativeLayout, @NonNull RecyclerView exchangeRecycler,
      @NonNull TextView exchangeText3, @NonNull TextView exchangeText4,
      @NonNull TextView exchangeText5, @NonNull TextView popupText) {
    this.rootView = rootView;
    this.exchangeText1 = exchangeText1;
    this.exchangeText2 = exchangeText2;
    this.exchangeLayout1 = exchangeLayout1;
    this.exchangeLayout2 = exchangeLayout2;
    this.exchangeRelativeLayout = exchangeRelativeLayout;
    this.exchangeRecycler = exchangeRecycler;
    this.exchangeText3 = exchangeText3;
    this.exchangeText4 = exchangeText4;
    this.exchangeText5 = exchangeText5;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExchangeActiveCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExchangeActiveCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which is what bind
    // needs; attaching happens afterwards via addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_exchange_active_code_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExchangeActiveCodeResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The ten lookups run in field order, so when several views are absent the exception names the
    // earliest, e.g. exchange_layout_1 when both it and exchange_recycler are missing.
    missingId: {
      id = R.id.exchange_text_1;
      TextView exchangeText1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText1 == null) {
        break missingId;
      }

      id = R.id.exchange_text_2;
      TextView exchangeText2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText2 == null) {
        break missingId;
      }

      id = R.id.exchange_layout_1;
      // The generic lookup casts to LinearLayout at this assignment, so a view with this id of
      // another class fails with ClassCastException instead of reaching the null check.
      LinearLayout exchangeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLayout1 == null) {
        break missingId;
      }

      id = R.id.exchange_layout_2;
      LinearLayout exchangeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLayout2 == null) {
        break missingId;
      }

      id = R.id.exchange_relative_layout;
      RelativeLayout exchangeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.exchange_recycler;
      RecyclerView exchangeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRecycler == null) {
        break missingId;
      }

      id = R.id.exchange_text_3;
      TextView exchangeText3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText3 == null) {
        break missingId;
      }

      id = R.id.exchange_text_4;
      TextView exchangeText4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText4 == null) {
        break missingId;
      }

      id = R.id.exchange_text_5;
      TextView exchangeText5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText5 == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      return new PopupExchangeActiveCodeResultBinding((ConstraintLayout) rootView, exchangeText1,
          exchangeText2, exchangeLayout1, exchangeLayout2, exchangeRelativeLayout, exchangeRecycler,
          exchangeText3, exchangeText4, exchangeText5, popupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
