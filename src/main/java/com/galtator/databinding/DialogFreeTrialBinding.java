/*
 * Collects the views of a free-trial dialog, rooted at a FrameLayout, into final fields: header,
 * button and footer containers, two images, and eleven text views for the title, description,
 * prices, discount, duration, three benefits, agreement and confirmation. inflate builds the view
 * and defers to bind. bind checks sixteen ids one after another and either throws for the first
 * absent view or hands all of them to the private constructor, after which callers read the fields
 * directly.
 */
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

public final class DialogFreeTrialBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView benefitThreeText;

  @NonNull
  public final TextView benefitOneText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView benefitTwoText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView durationText;

  /**
   * The argument order mirrors bind's lookup order. Because eleven parameters are TextViews, a
   * misordered call still compiles yet wires, for instance, priceText to the original-price view,
   * so bind's final call must stay aligned with this signature.
   */
  private DialogFreeTrialBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout headerLayout,
      @NonNull ImageView logoImage, @NonNull ImageView backImage, @NonNull LinearLayout buttonLayout, @NonNull LinearLayout footerLayout,
      @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull TextView priceText, @NonNull TextView originalPriceText, @NonNull TextView discountText, @NonNull TextView durationText,
      @NonNull TextView benefitOneText, @NonNull TextView benefitTwoText, @NonNull TextView benefitThreeText,
      @NonNull TextView agreementText, @NonNull TextView confirmText) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.headerLayout = headerLayout;
    this.benefitThreeText = benefitThreeText;
    this.benefitOneText = benefitOneText;
    this.discountText = discountText;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.benefitTwoText = benefitTwoText;
    this.agreementText = agreementText;
    this.footerLayout = footerLayout;
    this.confirmText = confirmText;
    this.buttonLayout = buttonLayout;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the view from it. Attachment is done separately,
    // so the inflated root is what gets bound and returned.
    View root = inflater.inflate(R.layout.H0, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeTrialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Leaving the labeled block early reaches the throw below, while the success path returns from
    // inside it, so the exception is raised only when some view is absent.
    missingId: {
      id = R.id.e0;
      // The lookup result is typed by its assignment target. A view that has this id but a
      // different class therefore fails with ClassCastException rather than the missing-view
      // error.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.Zb;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.Zc;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.Ug;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.Ii;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.Xx;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Yx;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.Mz;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.eF;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.jF;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.JF;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.MG;
      TextView benefitOneText = ViewBindings.findChildViewById(rootView, id);
      if (benefitOneText == null) {
        break missingId;
      }

      id = R.id.xI;
      TextView benefitTwoText = ViewBindings.findChildViewById(rootView, id);
      if (benefitTwoText == null) {
        break missingId;
      }

      id = R.id.yI;
      TextView benefitThreeText = ViewBindings.findChildViewById(rootView, id);
      if (benefitThreeText == null) {
        break missingId;
      }

      id = R.id.WI;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.fJ;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a FrameLayout. The cast runs only
      // once all sixteen children have been found.
      return new DialogFreeTrialBinding((FrameLayout) rootView, headerLayout, logoImage,
          backImage, buttonLayout, footerLayout, titleText, descriptionText, priceText, originalPriceText,
          discountText, durationText, benefitOneText, benefitTwoText, benefitThreeText, agreementText, confirmText);
    }
    // If every view up to the agreement text exists but the confirm text does not, the break
    // leaves id at R.id.fJ, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
