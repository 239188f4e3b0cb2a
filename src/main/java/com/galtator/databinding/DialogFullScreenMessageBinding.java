/*
 * Wraps the dialog_full_screen_message layout in an object holding sixteen typed view references:
 * the ConstraintLayout root plus fifteen children found by id. Callers either inflate the layout,
 * which builds the view tree and passes its root to bind, or hand an already inflated root to bind
 * directly. bind looks the children up one by one in a fixed order and builds the object only when
 * every one is present; otherwise it throws with the resource name of the first missing id. All
 * fields are final and set once in the private constructor, so an existing binding never holds a
 * null view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogFullScreenMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each child field below is found by its own full_screen_* id in bind and cannot be null once
   * the object exists.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout buttonBar;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check by
   * the time it gets here.
   */
  private DialogFullScreenMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView headerText, @NonNull TextView captionText,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout buttonBar,
      @NonNull ConstraintLayout bodyLayout, @NonNull FrameLayout footerFrame,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.headerText = headerText;
    this.captionText = captionText;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentFrame = contentFrame;
    this.buttonBar = buttonBar;
    this.bodyLayout = bodyLayout;
    this.footerFrame = footerFrame;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, returning the same view object
   * bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root is created standalone
   * and no parent supplies its layout params.
   */
  @NonNull
  public static DialogFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static DialogFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the layout's own
    // root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_full_screen_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches end here, so an attached root is bound exactly like a detached one.
    return bind(root);
  }

  /**
   * The lookup order matters only for error reporting: when several views are absent, the one
   * checked first is named. For example, if both full_screen_icon and full_screen_title are
   * missing, the first break happens while id still holds full_screen_icon, so that name appears
   * in the message.
   */
  @NonNull
  public static DialogFullScreenMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any break leaves this labeled block and skips the return, falling through to the throw with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.full_screen_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.full_screen_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.full_screen_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.full_screen_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.full_screen_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.full_screen_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.full_screen_button_bar;
      ConstraintLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.full_screen_body;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.full_screen_footer;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.full_screen_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.full_screen_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.full_screen_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.full_screen_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.full_screen_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.full_screen_sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a ConstraintLayout, even
      // if every child was found.
      return new DialogFullScreenMessageBinding((ConstraintLayout) rootView, iconView, headerText,
          captionText, titleView, subtitleView, contentFrame, buttonBar, bodyLayout, footerFrame,
          firstText, secondText, thirdText, fourthText, fifthText, sixthText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
