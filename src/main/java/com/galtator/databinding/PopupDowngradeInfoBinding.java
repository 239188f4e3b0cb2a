/*
 * Binds the popup_downgrade_info layout: twelve text views found under a ConstraintLayout root by
 * the ids downgrade_text_1 to downgrade_text_12. Besides the numbered fields, the constructor
 * fills nine more fields that point at some of the same views under other names. Each such view
 * can therefore be reached two ways, and a change made through one name shows through the other.
 * The inflate overloads and bind work as in the other popup bindings: inflate the layout,
 * optionally attach it, then resolve and check every child in order.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class PopupDowngradeInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * downgradeText1 to downgradeText12 hold the views in id order; the constructor's alias block
   * alone decides which of them also appear under the descriptive names below.
   */
  @NonNull
  public final TextView downgradeText1;

  @NonNull
  public final TextView downgradeText2;

  @NonNull
  public final TextView downgradeText3;

  @NonNull
  public final TextView downgradeText4;

  @NonNull
  public final TextView downgradeText5;

  @NonNull
  public final TextView downgradeText6;

  @NonNull
  public final TextView downgradeText7;

  @NonNull
  public final TextView downgradeText8;

  @NonNull
  public final TextView downgradeText9;

  @NonNull
  public final TextView downgradeText10;

  @NonNull
  public final TextView downgradeText11;

  @NonNull
  public final TextView downgradeText12;

  /** Views under the names DowngradeInfoPopup uses. */
  @NonNull
  public final TextView tvOriginalDeviceBalanceTitle;

  /**
   * tvNewDeviceCostTitle and tvNewDeviceDurationTitle are downgradeText3 and downgradeText5,
   * skipping the even-numbered texts between them.
   */
  @NonNull
  public final TextView tvNewDeviceCostTitle;

  @NonNull
  public final TextView tvNewDeviceDurationTitle;

  /**
   * The detailText numbers do not follow the view numbers: detailText1, 2, 4, 6 and 8 are
   * downgradeText6 through downgradeText10, so detailText4, for instance, is downgradeText8.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText8;

  /**
   * formulaText is downgradeText11; downgradeText2, downgradeText4 and downgradeText12 have no
   * second name.
   */
  @NonNull
  public final TextView formulaText;

  /**
   * Takes only the twelve numbered views; the nine named fields are derived from them here rather
   * than passed in, so bind needs just twelve lookups.
   */
  private PopupDowngradeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downgradeText1, @NonNull TextView downgradeText2,
      @NonNull TextView downgradeText3, @NonNull TextView downgradeText4,
      @NonNull TextView downgradeText5, @NonNull TextView downgradeText6,
      @NonNull TextView downgradeText7, @NonNull TextView downgradeText8,
      @NonNull TextView downgradeText9, @NonNull TextView downgradeText10,
      @NonNull TextView downgradeText11, @NonNull TextView downgradeText12) {
    this.rootView = rootView;
    this.downgradeText1 = downgradeText1;
    this.downgradeText2 = downgradeText2;
    this.downgradeText3 = downgradeText3;
    this.downgradeText4 = downgradeText4;
    this.downgradeText5 = downgradeText5;
    this.downgradeText6 = downgradeText6;
    this.downgradeText7 = downgradeText7;
    this.downgradeText8 = downgradeText8;
    this.downgradeText9 = downgradeText9;
    this.downgradeText10 = downgradeText10;
    this.downgradeText11 = downgradeText11;
    this.downgradeText12 = downgradeText12;
    // These assignments copy references, not views: both fields of a pair refer to one TextView
    // object, so setText on tvOriginalDeviceBalanceTitle is visible through downgradeText1.
    // Renumbering the layout's ids means updating this mapping too.
    this.tvOriginalDeviceBalanceTitle = downgradeText1;
    this.tvNewDeviceCostTitle = downgradeText3;
    this.tvNewDeviceDurationTitle = downgradeText5;
    this.detailText1 = downgradeText6;
    this.detailText2 = downgradeText7;
    this.detailText4 = downgradeText8;
    this.detailText6 = downgradeText9;
    this.detailText8 = downgradeText10;
    this.formulaText = downgradeText11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDowngradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDowngradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching waits for the addView call,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_downgrade_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDowngradeInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With twelve required views, only the first one missing in numeric order is reported; e.g. if
    // both downgrade_text_4 and downgrade_text_9 are absent, the message names downgrade_text_4.
    missingId: {
      id = R.id.downgrade_text_1;
      TextView downgradeText1 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText1 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_2;
      TextView downgradeText2 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText2 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_3;
      TextView downgradeText3 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText3 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_4;
      TextView downgradeText4 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText4 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_5;
      TextView downgradeText5 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText5 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_6;
      TextView downgradeText6 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText6 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_7;
      TextView downgradeText7 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText7 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_8;
      TextView downgradeText8 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText8 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_9;
      TextView downgradeText9 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText9 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_10;
      TextView downgradeText10 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText10 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_11;
      TextView downgradeText11 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText11 == null) {
        break missingId;
      }

      id = R.id.downgrade_text_12;
      TextView downgradeText12 = ViewBindings.findChildViewById(rootView, id);
      if (downgradeText12 == null) {
        break missingId;
      }

      // Getting here means all twelve lookups returned non-null, which lets the constructor fill
      // the aliases without checks.
      return new PopupDowngradeInfoBinding((ConstraintLayout) rootView, downgradeText1,
          downgradeText2, downgradeText3, downgradeText4, downgradeText5, downgradeText6,
          downgradeText7, downgradeText8, downgradeText9, downgradeText10, downgradeText11,
          downgradeText12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
