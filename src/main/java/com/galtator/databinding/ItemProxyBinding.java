/*
 * Binds the item_proxy card layout: inflate creates the tree and bind fetches a CheckBox and six
 * TextViews by id, throwing for the first one missing. timeView and descriptionView are aliases
 * assigned in the constructor to firstTextView and secondTextView, so each pair names a single
 * view. The root must be a CardView for bind's cast to succeed.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemProxyBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Found under R.id.label_seven, the same constant ItemPreSaleOrderBinding uses for labelSeven;
   * R.id is shared across the project, so the name alone does not tie the two layouts together.
   */
  @NonNull
  public final TextView fourthTextView;

  /**
   * Found under R.id.label, the same id constant ItemMyBeanCvmBuyBinding reads into labelView.
   */
  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  /** The row's time line (created or expiry), as GrantProxyListAdapter names it. */
  @NonNull
  public final TextView timeView;

  /** The row's description line, as GrantProxyListAdapter names it. */
  @NonNull
  public final TextView descriptionView;

  private ItemProxyBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    // timeView and firstTextView are the same object, as are descriptionView and secondTextView;
    // text set through one name is what the other shows.
    this.timeView = firstTextView;
    this.descriptionView = secondTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProxyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still held in id.
    int id;
    missingId: {
      // Order is checkbox, the three proxy_ texts, label_seven, label, sixth_text; the first
      // absent one is the one reported.
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.proxy_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.proxy_second_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.proxy_third_text;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemProxyBinding((CardView) rootView, checkBox, firstTextView, secondTextView,
          thirdTextView, fourthTextView, fifthTextView, sixthTextView);
    }
    // A layout without sixth_text passes six lookups and then reaches here with id still at
    // R.id.sixth_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
