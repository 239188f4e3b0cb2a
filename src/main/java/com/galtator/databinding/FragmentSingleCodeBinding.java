/*
 * Holds typed references to the views of the fragment_single_code layout so callers reach them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root to bind. Both paths end in bind, which looks up every required
 * child by id, wraps the included title layout in its own binding, and passes the results to the
 * private constructor. If any lookup fails, bind throws instead of returning a partial object, so
 * every field of a built instance is set once and is non-null.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.TextInputView;

/**
 * Instances come only from bind, since the constructor is private, and the object keeps no state
 * besides these final view references.
 */
public final class FragmentSingleCodeBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so the layout's outermost element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not a view but the binding of the included title layout. Its children are reached through this
   * object, which bind builds from the view with id title_layout.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final GridLayout optionGrid;

  /**
   * A ConstraintLayout Group is a helper that references other views by id. Setting its visibility
   * applies to those referenced views, not to children of its own.
   */
  @NonNull
  public final Group optionGroup;

  @NonNull
  public final TextView codeLabelText;

  @NonNull
  public final TextInputView codeInput;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final LinearLayout radioLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView submitText;

  /**
   * Only bind calls this, and only after each argument has passed its null check, so the fields
   * need no further checks once assigned.
   */
  private FragmentSingleCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull TextView headerText, @NonNull CheckBox selectCheckBox,
      @NonNull AppCompatCheckBox confirmCheckBox, @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout middleLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView labelText, @NonNull GridLayout optionGrid,
      @NonNull Group optionGroup, @NonNull TextView codeLabelText, @NonNull TextInputView codeInput, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton, @NonNull LinearLayout radioLayout,
      @NonNull RecyclerView itemList, @NonNull TextView detailText, @NonNull TextView firstValueText, @NonNull TextView secondValueText,
      @NonNull TextView thirdValueText, @NonNull TextView statusText, @NonNull TextView messageText, @NonNull TextView noteText,
      @NonNull TextView leftText, @NonNull TextView centerText, @NonNull TextView rightText, @NonNull TextView footerText,
      @NonNull TextView actionText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.headerText = headerText;
    this.selectCheckBox = selectCheckBox;
    this.confirmCheckBox = confirmCheckBox;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.labelText = labelText;
    this.optionGrid = optionGrid;
    this.optionGroup = optionGroup;
    this.codeLabelText = codeLabelText;
    this.codeInput = codeInput;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.radioLayout = radioLayout;
    this.itemList = itemList;
    this.detailText = detailText;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.statusText = statusText;
    this.messageText = messageText;
    this.noteText = noteText;
    this.leftText = leftText;
    this.centerText = centerText;
    this.rightText = rightText;
    this.footerText = footerText;
    this.actionText = actionText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is the view the inflate methods created.
    return rootView;
  }

  @NonNull
  public static FragmentSingleCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root
    // element's layout_ size attributes are not applied until some container adds it with its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds LayoutParams that fit it. attachToRoot is
    // false so inflate returns this layout's root rather than the parent, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_single_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout missing a required id fails here with the
    // same message as a direct bind call.
    return bind(root);
  }

  /**
   * Expects a root already inflated from fragment_single_code. findChildViewById searches the
   * root's descendants, so each id must belong to a view inside the root, not to the root itself.
   * Lookups run in a fixed order and the first missing one stops the search: with both code_input
   * and submit_text absent, the exception names code_input.
   */
  @NonNull
  public static FragmentSingleCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      // The result is typed by the local variable, so if a view with this id exists but is of
      // another class, the assignment throws ClassCastException rather than reaching the null
      // check.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check above. It wraps the included layout's root in its own
      // binding, so the field exposes that layout's views rather than the raw view.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.select_check_box;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.confirm_check_box;
      AppCompatCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.option_grid;
      GridLayout optionGrid = ViewBindings.findChildViewById(rootView, id);
      if (optionGrid == null) {
        break missingId;
      }

      id = R.id.option_group;
      Group optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.code_label_text;
      TextView codeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (codeLabelText == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.first_radio_button;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.second_radio_button;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.third_radio_button;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.first_value_text;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.third_value_text;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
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

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.center_text;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView requires the layout's
      // top-level element to be a ConstraintLayout; any other root type throws ClassCastException
      // here. Argument order must match the constructor's parameter list, because many parameters
      // share the TextView type and a swap would still compile.
      return new FragmentSingleCodeBinding((ConstraintLayout) rootView, contentLayout, binding_titleLayout, headerText, selectCheckBox, confirmCheckBox,
          topLayout, middleLayout, bottomLayout, labelText, optionGrid, optionGroup, codeLabelText, codeInput, firstRadioButton, secondRadioButton, thirdRadioButton, radioLayout, itemList, detailText, firstValueText, secondValueText, thirdValueText, statusText, messageText, noteText, leftText, centerText,
          rightText, footerText, actionText, submitText);
    }
    // id still holds the id of the failed lookup. getResourceName gives a form such as
    // "com.galtator:id/code_input", which makes the message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull promise: callers get either a fully populated binding or
    // this exception, never a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
