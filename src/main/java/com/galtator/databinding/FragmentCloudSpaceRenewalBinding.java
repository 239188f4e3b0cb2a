package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.widget.ImageView;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.NumberEditView;

/**
 * Binding for R.layout.fragment_cloud_space_renewal. All sixteen child views are checked in bind
 * before construction, so no field is ever null.
 */
public final class FragmentCloudSpaceRenewalBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final NumberEditView numberEdit;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final TextView plainLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final AppCompatTextView fifthLabel;

  @NonNull
  public final AppCompatTextView sixthLabel;

  @NonNull
  public final AppCompatTextView seventhLabel;

  @NonNull
  public final AppCompatTextView eighthLabel;

  @NonNull
  public final AppCompatTextView ninthLabel;

  @NonNull
  public final AppCompatTextView tenthLabel;

  @NonNull
  public final AppCompatTextView eleventhLabel;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvCapacity;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvRenewCapacity;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final ImageView ivRenewTip;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvUnitPrice;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvRenewOldPrice;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvExpirationTime;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvCurrentDate;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final NumberEditView quantityPicker;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView priceText;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvOrderSummary;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvInsufficientBalance;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvGoCharge;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final Button btnRecharge;

  /** Looked up by id after the generated ones; the storage renewal page uses it by this name. */
  @NonNull
  public final TextView tvBuyProtocol;

  private FragmentCloudSpaceRenewalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatImageView firstImage,
      @NonNull NumberEditView numberEdit, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView secondLabel, @NonNull TextView plainLabel,
      @NonNull AppCompatTextView thirdLabel, @NonNull AppCompatTextView fourthLabel,
      @NonNull AppCompatTextView fifthLabel, @NonNull AppCompatTextView sixthLabel,
      @NonNull AppCompatTextView seventhLabel, @NonNull AppCompatTextView eighthLabel,
      @NonNull AppCompatTextView ninthLabel, @NonNull AppCompatTextView tenthLabel,
      @NonNull AppCompatTextView eleventhLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.numberEdit = numberEdit;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.plainLabel = plainLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.tvCapacity = rootView.findViewById(R.id.tv_capacity);
    this.tvRenewCapacity = rootView.findViewById(R.id.tv_renew_capacity);
    this.ivRenewTip = rootView.findViewById(R.id.iv_renew_tip);
    this.tvUnitPrice = rootView.findViewById(R.id.tv_unit_price);
    this.tvRenewOldPrice = rootView.findViewById(R.id.tv_renew_old_price);
    this.tvExpirationTime = rootView.findViewById(R.id.tv_expiration_time);
    this.tvCurrentDate = rootView.findViewById(R.id.tv_current_date);
    this.quantityPicker = rootView.findViewById(R.id.quantity_picker);
    this.priceText = rootView.findViewById(R.id.price_text);
    this.tvOrderSummary = rootView.findViewById(R.id.tv_order_summary);
    this.tvInsufficientBalance = rootView.findViewById(R.id.tv_insufficient_balance);
    this.tvGoCharge = rootView.findViewById(R.id.tv_go_charge);
    this.btnRecharge = rootView.findViewById(R.id.btn_recharge);
    this.tvBuyProtocol = rootView.findViewById(R.id.tv_buy_protocol);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudSpaceRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudSpaceRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind. attachToParent then adds it manually.
    // In that case parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cloud_space_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudSpaceRenewalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // After a break, id still holds the id whose lookup returned null. The message therefore names
    // the first absent view in this sequence.
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.renewal_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.renewal_number_edit;
      NumberEditView numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.first_label;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.renewal_label_one;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // plain_label is looked up as a plain TextView. The field type has to match the class
      // declared in the layout, or the cast inside the lookup fails.
      id = R.id.plain_label;
      TextView plainLabel = ViewBindings.findChildViewById(rootView, id);
      if (plainLabel == null) {
        break missingId;
      }

      // Field ordinals do not match id names. thirdLabel holds common_label_one, ninthLabel holds
      // common_label_two, and eleventhLabel holds common_label_three.
      id = R.id.common_label_one;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.renewal_label_two;
      AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.renewal_label_three;
      AppCompatTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.renewal_label_four;
      AppCompatTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.renewal_label_five;
      AppCompatTextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.renewal_label_six;
      AppCompatTextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = R.id.common_label_two;
      AppCompatTextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = R.id.renewal_label_seven;
      AppCompatTextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = R.id.common_label_three;
      AppCompatTextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      // Fourteen arguments are AppCompatTextView, so a misplaced one compiles silently and binds
      // the wrong view. Keep this order aligned with the constructor. The cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentCloudSpaceRenewalBinding((LinearLayoutCompat) rootView, actionButton,
          firstImage, numberEdit, firstLabel, secondLabel, plainLabel, thirdLabel, fourthLabel,
          fifthLabel, sixthLabel, seventhLabel, eighthLabel, ninthLabel, tenthLabel,
          eleventhLabel);
    }
    // Resources.NotFoundException from getResourceName would replace this message if id were
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
