/*
 * Turns the activation-code layout into one object whose fields point at its child views, so
 * screen code can reach each view without doing its own lookups. Callers either call inflate,
 * which inflates R.layout.activity_activation_code and hands the new root to bind, or call bind
 * directly on a view tree they already hold. bind walks a fixed list of IDs in order, and the
 * private constructor only copies the found views into final fields, so nothing changes once bind
 * returns. A missing ID ends bind with a NullPointerException that names the first absent ID,
 * instead of returning a partial object.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.TextInputView;

/**
 * Holds every view of the activation-code screen that callers reach by ID. An instance is built
 * only by bind, and bind builds one only after all forty-one child views are found, so every
 * field can be read without a null check.
 */
public final class ActivityActivationCodeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. getRoot returns this same object, and each
   * other view field lies below it, because every lookup searches the children of this root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * This is a second binding object, not a view. bind finds the view with ID activation_title and
   * passes it to CommonTitleLayoutBinding.bind, so the title bar's own children are reached
   * through this field. It is the one field whose name does not follow its layout ID.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView codeLabel;

  /**
   * Typed as the app's own TextInputView, so the view at code_input_view must be that class or a
   * subclass. Otherwise the generic lookup in bind fails at the assignment with a
   * ClassCastException.
   */
  @NonNull
  public final TextInputView codeInputView;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout singleCodeLayout;

  @NonNull
  public final TextView query;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvShoppingName;

  @NonNull
  public final LinearLayout activeCodeContainer;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final ConstraintLayout clExchangeNew;

  @NonNull
  public final TextView tvExchangeNew;

  @NonNull
  public final ConstraintLayout clRenew;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvUnselect;

  @NonNull
  public final TextView activeNow;

  @NonNull
  public final TextView activeNowMulti;

  @NonNull
  public final TextView tvFailedCodes;

  /**
   * Copies its arguments into fields in the same order as the parameter list and finds nothing
   * itself. Adding a view means adding a field, a parameter here, an assignment below and a
   * matching argument in the same position in the call at the end of bind.
   */
  private ActivityActivationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull CommonTitleLayoutBinding titleBinding,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull AppCompatCheckBox checkBox,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout inputLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView hintText, @NonNull TextView codeLabel,
      @NonNull TextInputView codeInputView, @NonNull EditText codeEditText,
      @NonNull RecyclerView recyclerView, @NonNull TextView tipText, @NonNull TextView infoText,
      @NonNull TextView messageText, @NonNull TextView noteText, @NonNull TextView statusText,
      @NonNull TextView detailText, @NonNull TextView summaryText, @NonNull TextView descriptionText,
      @NonNull TextView linkText, @NonNull TextView confirmText, @NonNull TextView footerText,
      @NonNull LinearLayout singleCodeLayout,
      @NonNull TextView query,
      @NonNull TextView tvSpec,
      @NonNull TextView tvShoppingName,
      @NonNull LinearLayout activeCodeContainer,
      @NonNull TextView tvDuration,
      @NonNull TextView tvQuantity,
      @NonNull TextView tvChoose,
      @NonNull ConstraintLayout clExchangeNew,
      @NonNull TextView tvExchangeNew,
      @NonNull ConstraintLayout clRenew,
      @NonNull TextView tvRenew,
      @NonNull TextView tvSelectAll,
      @NonNull TextView tvUnselect,
      @NonNull TextView activeNow,
      @NonNull TextView activeNowMulti,
      @NonNull TextView tvFailedCodes) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleBinding = titleBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.inputLayout = inputLayout;
    this.bottomLayout = bottomLayout;
    this.hintText = hintText;
    this.codeLabel = codeLabel;
    this.codeInputView = codeInputView;
    this.codeEditText = codeEditText;
    this.recyclerView = recyclerView;
    this.tipText = tipText;
    this.infoText = infoText;
    this.messageText = messageText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.descriptionText = descriptionText;
    this.linkText = linkText;
    this.confirmText = confirmText;
    this.footerText = footerText;
    this.singleCodeLayout = singleCodeLayout;
    this.query = query;
    this.tvSpec = tvSpec;
    this.tvShoppingName = tvShoppingName;
    this.activeCodeContainer = activeCodeContainer;
    this.tvDuration = tvDuration;
    this.tvQuantity = tvQuantity;
    this.tvChoose = tvChoose;
    this.clExchangeNew = clExchangeNew;
    this.tvExchangeNew = tvExchangeNew;
    this.clRenew = clRenew;
    this.tvRenew = tvRenew;
    this.tvSelectAll = tvSelectAll;
    this.tvUnselect = tvUnselect;
    this.activeNow = activeNow;
    this.activeNowMulti = activeNowMulti;
    this.tvFailedCodes = tvFailedCodes;
  }

  /**
   * Returns the view bind received rather than a new one, so the caller's view tree and this
   * binding share the same objects.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout
   * parameters until the caller adds the root to some parent.
   */
  @NonNull
  public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that fit it. Passing false keeps
    // inflate from attaching; with true it would return the parent instead of the new root, and
    // bind would receive the parent.
    View root = inflater.inflate(R.layout.activity_activation_code, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own ConstraintLayout,
    // which bind casts at the end.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each required view under rootView in a fixed order, keeping the ID being tried in
   * id so the error can name it after a break. The constructor is called only when every lookup
   * succeeds. For example, if the layout has every view through subtitle_text but none with ID
   * check_box, the fifth lookup returns null and id still holds R.id.check_box. The exception
   * message then ends with check_box's full resource name. Only the first missing ID is reported,
   * even when several are absent.
   */
  @NonNull
  public static ActivityActivationCodeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    // The labeled block acts as an early exit. break missingId jumps past the return to the shared
    // throw below, so every lookup has the same single error path.
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Fetched as a plain View because it is not stored directly; it only serves as the input to
      // the nested binding built below.
      id = R.id.activation_title;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never gets a null root. The
      // constructor stores the resulting binding, not the view, as titleBinding.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.code_label;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.code_input_view;
      TextInputView codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.single_code_layout;
      LinearLayout singleCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleCodeLayout == null) {
        break missingId;
      }

      id = R.id.query;
      TextView query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_shopping_name;
      TextView tvShoppingName = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingName == null) {
        break missingId;
      }

      id = R.id.active_code_container;
      LinearLayout activeCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeCodeContainer == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.cl_exchange_new;
      ConstraintLayout clExchangeNew = ViewBindings.findChildViewById(rootView, id);
      if (clExchangeNew == null) {
        break missingId;
      }

      id = R.id.tv_exchange_new;
      TextView tvExchangeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeNew == null) {
        break missingId;
      }

      id = R.id.cl_renew;
      ConstraintLayout clRenew = ViewBindings.findChildViewById(rootView, id);
      if (clRenew == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_unselect;
      TextView tvUnselect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselect == null) {
        break missingId;
      }

      id = R.id.active_now;
      TextView activeNow = ViewBindings.findChildViewById(rootView, id);
      if (activeNow == null) {
        break missingId;
      }

      id = R.id.active_now_multi;
      TextView activeNowMulti = ViewBindings.findChildViewById(rootView, id);
      if (activeNowMulti == null) {
        break missingId;
      }

      id = R.id.tv_failed_codes;
      TextView tvFailedCodes = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedCodes == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast assumes the view given to bind is a
      // ConstraintLayout; a root of another type fails here with a ClassCastException, after every
      // lookup has already succeeded.
      return new ActivityActivationCodeBinding((ConstraintLayout) rootView, headerLayout,
          binding_titleBinding, titleText, subtitleText, checkBox, contentLayout, inputLayout,
          bottomLayout, hintText, codeLabel, codeInputView, codeEditText, recyclerView, tipText,
          infoText, messageText, noteText, statusText, detailText, summaryText, descriptionText,
          linkText, confirmText, footerText, singleCodeLayout, query, tvSpec, tvShoppingName,
          activeCodeContainer, tvDuration, tvQuantity, tvChoose, clExchangeNew, tvExchangeNew,
          clRenew, tvRenew, tvSelectAll, tvUnselect, activeNow, activeNowMulti, tvFailedCodes);
    }
    // id holds the ID of the lookup that failed, because each step assigns it just before
    // searching. getResourceName turns it into the package:type/entry form, for example ending in
    // id/check_box.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so no caller ever receives a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
