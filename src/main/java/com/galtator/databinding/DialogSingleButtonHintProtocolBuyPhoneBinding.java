/*
 * Binds the dialog_single_button_hint_protocol_buy_phone layout, whose root is a
 * LinearLayoutCompat, to sixteen final child-view fields. Among them are a check box, a
 * RadioGroup, two RadioButtons, an image view, three LinearLayouts and several text views. inflate
 * creates the tree and passes its root to bind. bind looks up each id in turn, stops at the first
 * one that is missing and otherwise calls the constructor. Several field names differ from the
 * layout ids that bind reads. To find which view a field holds, trace the id in bind, not the
 * field name.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogSingleButtonHintProtocolBuyPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  /**
   * Filled from the view with id tv_hint_message, not from an id named after this field.
   */
  @NonNull
  public final TextView exChangeMessage;

  /**
   * Named like the exChangeMessage TextView above but typed as a RadioGroup, filled from id
   * exChangeMessages.
   */
  @NonNull
  public final RadioGroup exChangeMessages;

  @NonNull
  public final AppCompatImageView ivExChangeClose;

  @NonNull
  public final LinearLayout llTryTime;

  @NonNull
  public final LinearLayout llTryTime1;

  @NonNull
  public final LinearLayout llTryTime2;

  @NonNull
  public final RadioButton rbOneMonth;

  @NonNull
  public final AppCompatTextView tvLinkTag1;

  @NonNull
  public final AppCompatTextView tvLinkTag2;

  /**
   * Filled from the view with id tvDayHint1.
   */
  @NonNull
  public final TextView tvOrderMessage;

  /**
   * Filled from the view with id tvOneMonthMessage.
   */
  @NonNull
  public final TextView tvOutTimePriceOne;

  @NonNull
  public final TextView tvTitleAddMessage;

  @NonNull
  public final AppCompatTextView tvTitleAddMessageOne;

  @NonNull
  public final TextView tvTitleMessage;

  /**
   * A RadioButton despite its tv prefix; filled from id tv_twelve_months.
   */
  @NonNull
  public final RadioButton tvTwelveMonths;

  /**
   * Seventeen positional arguments follow the field declaration order. Several neighbours share a
   * type, such as the three LinearLayouts and the two AppCompatTextView link tags, so a swap in
   * bind's call would compile but misassign views.
   */
  private DialogSingleButtonHintProtocolBuyPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbAgree, @NonNull TextView exChangeMessage,
      @NonNull RadioGroup exChangeMessages, @NonNull AppCompatImageView ivExChangeClose,
      @NonNull LinearLayout llTryTime, @NonNull LinearLayout llTryTime1,
      @NonNull LinearLayout llTryTime2, @NonNull RadioButton rbOneMonth,
      @NonNull AppCompatTextView tvLinkTag1, @NonNull AppCompatTextView tvLinkTag2,
      @NonNull TextView tvOrderMessage, @NonNull TextView tvOutTimePriceOne,
      @NonNull TextView tvTitleAddMessage, @NonNull AppCompatTextView tvTitleAddMessageOne,
      @NonNull TextView tvTitleMessage, @NonNull RadioButton tvTwelveMonths) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.exChangeMessage = exChangeMessage;
    this.exChangeMessages = exChangeMessages;
    this.ivExChangeClose = ivExChangeClose;
    this.llTryTime = llTryTime;
    this.llTryTime1 = llTryTime1;
    this.llTryTime2 = llTryTime2;
    this.rbOneMonth = rbOneMonth;
    this.tvLinkTag1 = tvLinkTag1;
    this.tvLinkTag2 = tvLinkTag2;
    this.tvOrderMessage = tvOrderMessage;
    this.tvOutTimePriceOne = tvOutTimePriceOne;
    this.tvTitleAddMessage = tvTitleAddMessage;
    this.tvTitleAddMessageOne = tvTitleAddMessageOne;
    this.tvTitleMessage = tvTitleMessage;
    this.tvTwelveMonths = tvTwelveMonths;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleButtonHintProtocolBuyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The returned root has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleButtonHintProtocolBuyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing true here would make the inflater return
    // the parent, and bind would then look for ids from the wrong root.
    View root = inflater.inflate(R.layout.dialog_single_button_hint_protocol_buy_phone, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleButtonHintProtocolBuyPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // The local keeps the field's name while the id differs. The thrown message uses the id's
      // resource name, tv_hint_message, not exChangeMessage.
      id = R.id.tv_hint_message;
      TextView exChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (exChangeMessage == null) {
        break missingId;
      }

      id = R.id.exChangeMessages;
      RadioGroup exChangeMessages = ViewBindings.findChildViewById(rootView, id);
      if (exChangeMessages == null) {
        break missingId;
      }

      id = R.id.ivExChangeClose;
      AppCompatImageView ivExChangeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExChangeClose == null) {
        break missingId;
      }

      id = R.id.ll_try_time;
      LinearLayout llTryTime = ViewBindings.findChildViewById(rootView, id);
      if (llTryTime == null) {
        break missingId;
      }

      id = R.id.ll_try_time1;
      LinearLayout llTryTime1 = ViewBindings.findChildViewById(rootView, id);
      if (llTryTime1 == null) {
        break missingId;
      }

      id = R.id.ll_try_time2;
      LinearLayout llTryTime2 = ViewBindings.findChildViewById(rootView, id);
      if (llTryTime2 == null) {
        break missingId;
      }

      id = R.id.rb_one_month;
      RadioButton rbOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbOneMonth == null) {
        break missingId;
      }

      id = R.id.tv_link_tag_1;
      AppCompatTextView tvLinkTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTag1 == null) {
        break missingId;
      }

      id = R.id.tv_link_tag_2;
      AppCompatTextView tvLinkTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTag2 == null) {
        break missingId;
      }

      // Another lookup where the id and the target field differ; a failure here reports
      // tvDayHint1.
      id = R.id.tvDayHint1;
      TextView tvOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMessage == null) {
        break missingId;
      }

      // A failure here reports tvOneMonthMessage, which is the name to search for in the layout.
      id = R.id.tvOneMonthMessage;
      TextView tvOutTimePriceOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTimePriceOne == null) {
        break missingId;
      }

      id = R.id.tvTitleAddMessage;
      TextView tvTitleAddMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddMessage == null) {
        break missingId;
      }

      id = R.id.tvTitleAddMessageOne;
      AppCompatTextView tvTitleAddMessageOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddMessageOne == null) {
        break missingId;
      }

      id = R.id.tvTitleMessage;
      TextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      id = R.id.tv_twelve_months;
      RadioButton tvTwelveMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvTwelveMonths == null) {
        break missingId;
      }

      // Throws ClassCastException unless the tree's root is a LinearLayoutCompat.
      return new DialogSingleButtonHintProtocolBuyPhoneBinding((LinearLayoutCompat) rootView,
          cbAgree, exChangeMessage, exChangeMessages, ivExChangeClose, llTryTime, llTryTime1,
          llTryTime2, rbOneMonth, tvLinkTag1, tvLinkTag2, tvOrderMessage, tvOutTimePriceOne,
          tvTitleAddMessage, tvTitleAddMessageOne, tvTitleMessage, tvTwelveMonths);
    }
    // Only reached after a break. For example, if cb_agree and tv_link_tag_2 are both absent, id
    // is still cb_agree, because the first lookup already failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
