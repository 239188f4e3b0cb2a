/*
 * Binds the popup_purchase_exit layout, whose root is a ScrollView, to 23 final fields. One of
 * them is the nested ViewPurchaseExitIllustrationBinding for the included illustration, and the
 * others are a check box, header and description text, a close button, four option rows, footer
 * texts, two button views and a device-type row. inflate creates the layout and delegates to bind.
 * bind resolves 22 ids in a fixed order, builds the nested binding as soon as its host view is
 * found, and throws a NullPointerException naming the first id that is missing. Several ids
 * (primary_text, secondary_text, action_text) are shared with other popups but are only searched
 * inside this root.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

/**
 * popup_purchase_exit.xml 的 ViewBinding。
 */
public final class PopupPurchaseExitBinding implements ViewBinding {

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LineBoxTextView headerTextView;

  @NonNull
  public final LineBoxTextView descriptionView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Built from the view with id R.id.illustration rather than stored as a plain view.
   */
  @NonNull
  public final ViewPurchaseExitIllustrationBinding illustrationBinding;

  @NonNull
  public final LineBoxTextView option1TitleView;

  /**
   * Only option 1 has a price field; options 2 to 4 expose a layout and a title instead.
   */
  @NonNull
  public final LineBoxTextView option1PriceView;

  @NonNull
  public final LinearLayout option2Layout;

  @NonNull
  public final LineBoxTextView option2TitleView;

  @NonNull
  public final LinearLayout option3Layout;

  @NonNull
  public final LineBoxTextView option3TitleView;

  @NonNull
  public final LinearLayout option4Layout;

  @NonNull
  public final LineBoxTextView option4TitleView;

  @NonNull
  public final TextView footerNoteView;

  /**
   * Filled from R.id.primary_text.
   */
  @NonNull
  public final TextView footerHintView;

  /**
   * Filled from R.id.secondary_text and typed as LineBoxTextView, so that view must be a
   * LineBoxTextView.
   */
  @NonNull
  public final LineBoxTextView confirmButtonView;

  /**
   * Filled from R.id.action_text.
   */
  @NonNull
  public final LineBoxTextView cancelButtonView;

  @NonNull
  public final LinearLayout selection;

  @NonNull
  public final LinearLayout deviceType;

  @NonNull
  public final LineBoxTextView deviceTypeValueView;

  @NonNull
  public final TextView discount;

  private PopupPurchaseExitBinding(
      @NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox checkBox,
      @NonNull LinearLayout headerLayout,
      @NonNull LineBoxTextView headerTextView,
      @NonNull LineBoxTextView descriptionView,
      @NonNull AppCompatImageButton closeButton,
      @NonNull ViewPurchaseExitIllustrationBinding illustrationBinding,
      @NonNull LineBoxTextView option1TitleView,
      @NonNull LineBoxTextView option1PriceView,
      @NonNull LinearLayout option2Layout,
      @NonNull LineBoxTextView option2TitleView,
      @NonNull LinearLayout option3Layout,
      @NonNull LineBoxTextView option3TitleView,
      @NonNull LinearLayout option4Layout,
      @NonNull LineBoxTextView option4TitleView,
      @NonNull TextView footerNoteView,
      @NonNull TextView footerHintView,
      @NonNull LineBoxTextView confirmButtonView,
      @NonNull LineBoxTextView cancelButtonView,
      @NonNull LinearLayout selection,
      @NonNull LinearLayout deviceType,
      @NonNull LineBoxTextView deviceTypeValueView,
      @NonNull TextView discount) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.headerLayout = headerLayout;
    this.headerTextView = headerTextView;
    this.descriptionView = descriptionView;
    this.closeButton = closeButton;
    this.illustrationBinding = illustrationBinding;
    this.option1TitleView = option1TitleView;
    this.option1PriceView = option1PriceView;
    this.option2Layout = option2Layout;
    this.option2TitleView = option2TitleView;
    this.option3Layout = option3Layout;
    this.option3TitleView = option3TitleView;
    this.option4Layout = option4Layout;
    this.option4TitleView = option4TitleView;
    this.footerNoteView = footerNoteView;
    this.footerHintView = footerHintView;
    this.confirmButtonView = confirmButtonView;
    this.cancelButtonView = cancelButtonView;
    this.selection = selection;
    this.deviceType = deviceType;
    this.deviceTypeValueView = deviceTypeValueView;
    this.discount = discount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPurchaseExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPurchaseExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params, and the addView below attaches it
    // only when requested; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_purchase_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPurchaseExitBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so after any break id holds the failing id. The order
    // matters for the report: if both device_type and discount are absent, the loop stops at
    // device_type and only that id is named.
    missingId: {
      id = R.id.check_box;
      // findChildViewById returns null when nothing below rootView has this id. The generic result
      // is cast to AppCompatCheckBox on assignment, so a view of the wrong class throws
      // ClassCastException instead of reaching the missing-id path.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      LineBoxTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.description_text;
      LineBoxTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.illustration;
      // The host view of the included illustration layout is fetched as a plain View first, so its
      // absence is reported through the same missing-id path as the other children.
      View illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises propagates from
      // that call and never reaches the missing-id path of this method, so the error it reports
      // comes from the nested binding.
      ViewPurchaseExitIllustrationBinding illustrationBinding = ViewPurchaseExitIllustrationBinding.bind(illustration);

      id = R.id.option1_title;
      LineBoxTextView option1TitleView = ViewBindings.findChildViewById(rootView, id);
      if (option1TitleView == null) {
        break missingId;
      }

      id = R.id.option1_price;
      LineBoxTextView option1PriceView = ViewBindings.findChildViewById(rootView, id);
      if (option1PriceView == null) {
        break missingId;
      }

      id = R.id.option2_layout;
      LinearLayout option2Layout = ViewBindings.findChildViewById(rootView, id);
      if (option2Layout == null) {
        break missingId;
      }

      id = R.id.option2_title;
      LineBoxTextView option2TitleView = ViewBindings.findChildViewById(rootView, id);
      if (option2TitleView == null) {
        break missingId;
      }

      id = R.id.option3_layout;
      LinearLayout option3Layout = ViewBindings.findChildViewById(rootView, id);
      if (option3Layout == null) {
        break missingId;
      }

      id = R.id.option3_title;
      LineBoxTextView option3TitleView = ViewBindings.findChildViewById(rootView, id);
      if (option3TitleView == null) {
        break missingId;
      }

      id = R.id.option4_layout;
      LinearLayout option4Layout = ViewBindings.findChildViewById(rootView, id);
      if (option4Layout == null) {
        break missingId;
      }

      id = R.id.option4_title;
      LineBoxTextView option4TitleView = ViewBindings.findChildViewById(rootView, id);
      if (option4TitleView == null) {
        break missingId;
      }

      id = R.id.footer_note;
      TextView footerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (footerNoteView == null) {
        break missingId;
      }

      // Ids and field names differ here and in the next two lookups: primary_text feeds
      // footerHintView, secondary_text feeds confirmButtonView, and action_text feeds
      // cancelButtonView.
      id = R.id.primary_text;
      TextView footerHintView = ViewBindings.findChildViewById(rootView, id);
      if (footerHintView == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      LineBoxTextView confirmButtonView = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonView == null) {
        break missingId;
      }

      id = R.id.action_text;
      LineBoxTextView cancelButtonView = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonView == null) {
        break missingId;
      }

      id = R.id.selection;
      LinearLayout selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.device_type;
      LinearLayout deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.device_type_value;
      LineBoxTextView deviceTypeValueView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeValueView == null) {
        break missingId;
      }

      // This is the last of the 22 lookups; reaching the return means every required view was
      // found.
      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two LineBoxTextView
      // or LinearLayout arguments would still compile but would bind the wrong views. The cast
      // throws ClassCastException if the root is not a ScrollView.
      return new PopupPurchaseExitBinding((ScrollView) rootView, checkBox, headerLayout,
          headerTextView, descriptionView, closeButton, illustrationBinding, option1TitleView,
          option1PriceView, option2Layout, option2TitleView, option3Layout, option3TitleView,
          option4Layout, option4TitleView, footerNoteView, footerHintView, confirmButtonView,
          cancelButtonView, selection, deviceType, deviceTypeValueView, discount);
    }
    // getResourceName turns the failing int id into its package:type/entry name, so the message
    // names the missing view, for example the check_box entry when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
