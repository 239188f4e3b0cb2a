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
 * Binding for R.layout.fragment_cloud_space_expand. bind null-checks all eighteen child views
 * before constructing, so every field is non-null once an instance exists.
 */
public final class FragmentCloudSpaceExpandBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final NumberEditView numberEdit;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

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

  /**
   * This is a plain TextView, unlike the other labels. Its declared type must match the view class
   * in the layout or the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final TextView plainLabel;

  @NonNull
  public final AppCompatTextView eighthLabel;

  @NonNull
  public final AppCompatTextView ninthLabel;

  @NonNull
  public final AppCompatTextView tenthLabel;

  @NonNull
  public final AppCompatTextView eleventhLabel;

  @NonNull
  public final AppCompatTextView twelfthLabel;

  @NonNull
  public final AppCompatTextView thirteenthLabel;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvCapacity;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final ImageView ivExpandTip;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final ImageView ivWarning;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvExpandUnitPrice;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvExpandOldPrice;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvExpandDuration;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvExpireTime;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvCurrentDate;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvExpandCount;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvPlus;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvTotalPrice;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvSummary;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvInsufficientBalance;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvGoCharge;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final Button btnRecharge;

  /** Looked up by id after the generated ones; the storage expand page uses it by this name. */
  @NonNull
  public final TextView tvBuyProtocol;

  private FragmentCloudSpaceExpandBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull NumberEditView numberEdit,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView thirdLabel, @NonNull AppCompatTextView fourthLabel,
      @NonNull AppCompatTextView fifthLabel, @NonNull AppCompatTextView sixthLabel,
      @NonNull AppCompatTextView seventhLabel, @NonNull TextView plainLabel,
      @NonNull AppCompatTextView eighthLabel, @NonNull AppCompatTextView ninthLabel,
      @NonNull AppCompatTextView tenthLabel, @NonNull AppCompatTextView eleventhLabel,
      @NonNull AppCompatTextView twelfthLabel, @NonNull AppCompatTextView thirteenthLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.numberEdit = numberEdit;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.plainLabel = plainLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.tvCapacity = rootView.findViewById(R.id.tv_capacity);
    this.ivExpandTip = rootView.findViewById(R.id.iv_expand_tip);
    this.ivWarning = rootView.findViewById(R.id.iv_warning);
    this.tvExpandUnitPrice = rootView.findViewById(R.id.tv_expand_unit_price);
    this.tvExpandOldPrice = rootView.findViewById(R.id.tv_expand_old_price);
    this.tvExpandDuration = rootView.findViewById(R.id.tv_expand_duration);
    this.tvExpireTime = rootView.findViewById(R.id.tv_expire_time);
    this.tvCurrentDate = rootView.findViewById(R.id.tv_current_date);
    this.tvExpandCount = rootView.findViewById(R.id.tv_expand_count);
    this.tvPlus = rootView.findViewById(R.id.tv_plus);
    this.tvTotalPrice = rootView.findViewById(R.id.tv_total_price);
    this.tvSummary = rootView.findViewById(R.id.tv_summary);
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
  public static FragmentCloudSpaceExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudSpaceExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent, and bind casts
    // it. With attachToParent true a non-null parent is required, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cloud_space_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudSpaceExpandBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on break it identifies the first missing view in
    // this order. Reordering the lookups changes which id is reported when more than one is
    // missing.
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.expand_first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.expand_second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.expand_number_edit;
      NumberEditView numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      // Ids such as first_label, plain_label and common_label_* also appear in the renewal layout.
      // Each search here runs only under this rootView, so the shared names do not collide.
      id = R.id.first_label;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_one;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_two;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_three;
      AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_four;
      AppCompatTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_five;
      AppCompatTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_six;
      AppCompatTextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.plain_label;
      TextView plainLabel = ViewBindings.findChildViewById(rootView, id);
      if (plainLabel == null) {
        break missingId;
      }

      // The ordinal field names do not follow the id suffixes. For example, eighthLabel holds
      // common_label_one and ninthLabel holds expand_label_seven. Check the id, not the field
      // name, when editing.
      id = R.id.common_label_one;
      AppCompatTextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_seven;
      AppCompatTextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_eight;
      AppCompatTextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = R.id.common_label_two;
      AppCompatTextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = R.id.common_label_three;
      AppCompatTextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = R.id.expand_label_nine;
      AppCompatTextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      // Most arguments share the type AppCompatTextView. A swapped position still compiles but
      // binds the wrong view, so this order must match the constructor's parameter order exactly.
      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentCloudSpaceExpandBinding((LinearLayoutCompat) rootView, actionButton,
          firstImage, secondImage, numberEdit, firstLabel, secondLabel, thirdLabel, fourthLabel,
          fifthLabel, sixthLabel, seventhLabel, plainLabel, eighthLabel, ninthLabel, tenthLabel,
          eleventhLabel, twelfthLabel, thirteenthLabel);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, replacing
    // the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
