/*
 * Gathers the views of a floating live-video dialog, rooted at a ConstraintLayout, into one object
 * of final fields. inflate creates the layout and calls bind. bind resolves sixteen children in a
 * fixed order, stops at the first absent one and names it in a NullPointerException, and otherwise
 * passes them all to the private constructor. One more view, stopButton, is not checked by bind;
 * the constructor looks it up itself from the root.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogFloatLiveVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView stopButton;

  /**
   * Parameters follow bind's lookup order, not the field order, and most of them are TextViews.
   * The argument list at the end of bind must therefore match this order exactly, because a swap
   * still compiles and quietly binds the wrong views.
   */
  private DialogFloatLiveVideoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView headerText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tipText, @NonNull ImageView coverImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull ConstraintLayout infoLayout,
      @NonNull TextView statusText, @NonNull TextView countText, @NonNull TextView nameText,
      @NonNull ImageView closeImage, @NonNull RecyclerView messageList, @NonNull Button actionButton,
      @NonNull LinearLayout bottomBar, @NonNull ImageView shareImage) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.bottomBar = bottomBar;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.headerText = headerText;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.shareImage = shareImage;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.nameText = nameText;
    this.messageList = messageList;
    // stopButton is the only field resolved here rather than in bind, so it takes no part in the
    // missing-view check and exception that bind applies to the other sixteen views.
    this.stopButton = ViewBindings.findChildViewById(rootLayout, R.id.stop_button);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFloatLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added by hand below, so the method
    // returns the inflated root whether or not it gets attached.
    View root = inflater.inflate(R.layout.G0, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and a null parent, addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatLiveVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so when the block is left early id names exactly
    // the view that was missing, and the views after it are never searched.
    missingId: {
      id = R.id.aa;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and yields null when none has the id.
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.L5;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.n7;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.m8;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.o8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.q8;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.xa;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.wj;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.Rj;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.rl;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.sl;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.km;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.Um;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.EL;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iM;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.jM;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other type fails
      // with ClassCastException, and only after every lookup has succeeded.
      return new DialogFloatLiveVideoBinding((ConstraintLayout) rootView, headerText, contentLayout,
          tipText, coverImage, titleText, subtitleText, timeText, infoLayout, statusText, countText, nameText,
          closeImage, messageList, actionButton, bottomBar, shareImage);
    }
    // If every view is present except the RecyclerView, id holds R.id.Um here, and the message
    // reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
