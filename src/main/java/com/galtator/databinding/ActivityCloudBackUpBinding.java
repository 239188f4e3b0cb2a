/*
 * Holds typed references to the root and twenty child views of an inflated activity_cloud_back_up
 * layout. The title bar is kept as a nested CommonTitleLayoutBinding instead of a plain view. The
 * creation path matches ActivityCloneSelectBinding: inflate creates the views, and bind checks
 * each required ID in order before calling the private constructor. Several IDs, such as
 * card_main, header_layout and input_edit, also appear in activity_clone_select. A lookup only
 * searches under the root it is given, so the same constant finds this layout's view here.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityCloudBackUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView midCard;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView labelText;

  /**
   * Unlike the other fields, this is a binding object rather than a View. It is built from the
   * view found under R.id.title_bar.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * The four radio buttons come from R.id.Aj, ul, Fs and nr, in field order one to four. bind
   * looks each one up directly under the root, separately from radioGroup.
   */
  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final TextView footerText;

  private ActivityCloudBackUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView topCard, @NonNull CardView midCard,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView labelText,
      @NonNull CommonTitleLayoutBinding titleBar, @NonNull EditText nameInput,
      @NonNull EditText inputField, @NonNull ImageView imageView,
      @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull LinearLayout buttonRow, @NonNull RadioButton radioOne, @NonNull TextView statusText,
      @NonNull RadioButton radioTwo, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull RadioButton radioThree,
      @NonNull RadioButton radioFour, @NonNull AppCompatTextView actionText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.topCard = topCard;
    this.midCard = midCard;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.titleBar = titleBar;
    this.nameInput = nameInput;
    this.inputField = inputField;
    this.imageView = imageView;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.buttonRow = buttonRow;
    this.radioOne = radioOne;
    this.statusText = statusText;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflated root, not the parent, reaches bind. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_cloud_back_up, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudBackUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so the error path after the block names exactly the
    // view that failed.
    missingId: {
      id = R.id.card_top;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.card_main;
      CardView midCard = ViewBindings.findChildViewById(rootView, id);
      if (midCard == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Held as a plain View because it is handed to CommonTitleLayoutBinding.bind on the next
      // line instead of being stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built at this point in the sequence, after title_bar is found and
      // before name_input and the later IDs are checked.
      CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.secondary_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.Aj;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ul;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Fs;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.nr;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast assumes the root of activity_cloud_back_up is a ConstraintLayout. Argument order
      // must match the constructor's parameter order, where statusText sits between radioOne and
      // radioTwo. Reordering either side without the other would assign views to the wrong fields,
      // or fail to compile where the types differ.
      return new ActivityCloudBackUpBinding((ConstraintLayout) rootView, topCard, midCard,
          headerLayout, labelText, binding_titleBar, nameInput, inputField, imageView, bodyLayout,
          footerLayout, buttonRow, radioOne, statusText, radioTwo, radioGroup, recyclerView,
          radioThree, radioFour, actionText, footerText);
    }
    // Example: every view is present except footer_text. The last check breaks out, id equals
    // R.id.footer_text, and the thrown NullPointerException's message ends in id/footer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
