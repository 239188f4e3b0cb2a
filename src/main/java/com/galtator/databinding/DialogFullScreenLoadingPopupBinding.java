/*
 * Binds a full-screen loading popup rooted at a LinearLayoutCompat: three images and two text
 * views found by id, plus contentLayout, which is the root itself. inflate creates the view and
 * calls bind. bind resolves the children in order, throws naming the first one absent, and
 * otherwise builds the immutable holder.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogFullScreenLoadingPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView ivModel;

  @NonNull
  public final ImageView spinnerImage;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView percentText;

  private DialogFullScreenLoadingPopupBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ImageView loadingImage, @NonNull AppCompatImageView ivModel,
      @NonNull ImageView spinnerImage,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView percentText) {
    this.rootLayout = rootLayout;
    this.loadingImage = loadingImage;
    this.ivModel = ivModel;
    this.spinnerImage = spinnerImage;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFullScreenLoadingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenLoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The view is attached afterwards if asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenLoadingPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup records its id first, so a break leaves id pointing at the missing view, and
    // the throw after the block reports it.
    missingId: {
      id = R.id.db;
      // Only the root's children and their subtrees are searched; a match of the wrong class
      // surfaces as ClassCastException at this assignment.
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.wd;
      AppCompatImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.Ue;
      ImageView spinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImage == null) {
        break missingId;
      }

      // No lookup happens here. contentLayout is the root cast again, so it and rootLayout always
      // refer to the same object, and the cast fails with ClassCastException if the root is of
      // another type.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.fE;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.gE;
      AppCompatTextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, which matches the lookup order above
      // rather than the field order.
      return new DialogFullScreenLoadingPopupBinding((LinearLayoutCompat) rootView, loadingImage,
          ivModel, spinnerImage, contentLayout, messageText, percentText);
    }
    // If the message and spinner views exist but the percent text does not, id holds R.id.gE here,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
