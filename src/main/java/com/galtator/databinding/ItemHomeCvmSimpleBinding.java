/*
 * Binds an inflated R.layout.e4 tree to typed fields: a CardView root plus fifteen descendants,
 * namely one image, six buttons, two constraint layouts, one plain view and five text views. The
 * inflate overloads create the tree and hand its root to bind. bind looks up every id in field
 * order and builds the binding only if all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemHomeCvmSimpleBinding implements ViewBinding {
  /**
   * This root field is public, so callers can reach the same CardView either directly or through
   * getRoot.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  /**
   * Declared as a plain View, so any widget class found under this id is accepted, and callers get
   * no widget-specific methods.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  private ItemHomeCvmSimpleBinding(@NonNull CardView rootView, @NonNull ImageView iconImage,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull Button fourthButton, @NonNull Button fifthButton, @NonNull Button sixthButton,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull View dividerView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView valueText, @NonNull TextView countText, @NonNull TextView statusText) {
    // bind supplies only views it has already found, in parameter order, so nothing is validated
    // here.
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.countText = countText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same object as the public rootView field.
    return rootView;
  }

  @NonNull
  public static ItemHomeCvmSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCvmSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned for bind. Passing
    // parent still gives the root matching LayoutParams. When attachToParent is true, parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.e4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCvmSimpleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first failing id and skips
    // every later one. For example, if iconImage through sixthButton are all found but the
    // leftLayout lookup fails, id is left at R.id.d3 and the remaining seven ids are never
    // searched.
    missingId: {
      id = R.id.ad;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.I;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.b0;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.d0;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.i0;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.p0;
      Button fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.w0;
      Button sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.d3;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.m4;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.K6;
      // findChildViewById infers its return type from the assignment target. So for the typed
      // fields above, a view of the wrong class fails with ClassCastException at the assignment,
      // whereas this one accepts anything.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Ux;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kC;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.JD;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.fI;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.BK;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast happens only after all fifteen lookups succeed, so a non-CardView root fails
      // here with ClassCastException.
      return new ItemHomeCvmSimpleBinding((CardView) rootView, iconImage, firstButton, secondButton,
          thirdButton, fourthButton, fifthButton, sixthButton, leftLayout, rightLayout,
          dividerView, titleText, subtitleText, valueText, countText, statusText);
    }
    // Converts the failing int id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
