package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Binding for layout p5, whose views are merged straight into a parent. The parent becomes
 * rootView, so this layout has no root view of its own.
 */
public final class LayoutCloudSpaceExpandBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  /** Looked up by id after the generated ones; CloudSpaceExpandView uses it by this name. */
  @NonNull
  public final TextView valueText;

  /** Looked up by id after the generated ones; CloudSpaceExpandView uses it by this name. */
  @NonNull
  public final TextView subtitleText;

  /** Looked up by id after the generated ones; CloudSpaceExpandView uses it by this name. */
  @NonNull
  public final ImageView ivExplanationTip;

  /** Looked up by id after the generated ones; CloudSpaceExpandView uses it by this name. */
  @NonNull
  public final ImageView ivRenewalTip;

  /** Looked up by id after the generated ones; CloudSpaceExpandView uses it by this name. */
  @NonNull
  public final TextView expandButton;

  /** Looked up by id after the generated ones; CloudSpaceExpandView uses it by this name. */
  @NonNull
  public final TextView actionText;

  private LayoutCloudSpaceExpandBinding(@NonNull View rootView, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.valueText = rootView.findViewById(R.id.value_text);
    this.subtitleText = rootView.findViewById(R.id.subtitle_text);
    this.ivExplanationTip = rootView.findViewById(R.id.iv_explanation_tip);
    this.ivRenewalTip = rootView.findViewById(R.id.iv_renewal_tip);
    this.expandButton = rootView.findViewById(R.id.expand_button);
    this.actionText = rootView.findViewById(R.id.action_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudSpaceExpandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime. This makes a null parent fail here, with the parameter
    // name, rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the views are added to parent at once. Each call adds
    // another copy, and bind then picks up the first match for each id.
    inflater.inflate(R.layout.p5, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCloudSpaceExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in the order below. If several views are missing, only the first one absent
    // in that order is named in the exception.
    missingId: {
      id = R.id.Fc;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.Sd;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.Cx;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Dx;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Fx;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.Gx;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new LayoutCloudSpaceExpandBinding(rootView, firstImage, secondImage, firstText, secondText,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
