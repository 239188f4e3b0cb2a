package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.galtator.R;

/**
 * Holds the ConstraintLayout root of R.layout.g4 and thirteen required child views: a
 * FlexboxLayout, two images, a LinearLayout and nine text views. All of them are non-null after
 * bind.
 */
public final class ItemImageVersionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout infoLayout;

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

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final TextView tvVersionName;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final ImageView ivCollect;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final FlexboxLayout flexboxTagsContainer;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final TextView tvTip;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final TextView tvTip2;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final TextView tvUpdate;

  /** Looked up by id after the generated ones; the image-update screen code uses it by this name. */
  @NonNull
  public final TextView tvCreateTime;

  private ItemImageVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout tagsLayout, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull LinearLayout infoLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull TextView eighthText, @NonNull TextView ninthText) {
    this.rootView = rootView;
    this.tagsLayout = tagsLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.infoLayout = infoLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tvVersionName = rootView.findViewById(R.id.tv_version_name);
    this.ivCollect = rootView.findViewById(R.id.iv_collect);
    this.flexboxTagsContainer = rootView.findViewById(R.id.flexbox_tags_container);
    this.tvTip = rootView.findViewById(R.id.tv_tip);
    this.tvTip2 = rootView.findViewById(R.id.tv_tip2);
    this.tvUpdate = rootView.findViewById(R.id.tv_update);
    this.tvCreateTime = rootView.findViewById(R.id.tv_create_time);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate. The root is left unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and passing false keeps the returned view the
    // inflated root. attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.g4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageVersionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is set before each lookup. If the block is left early, it holds the ID of the first
      // view not found, and later views are never searched.
      id = R.id.e9;
      // The variable's type fixes the cast on the returned view. A view of another type with this
      // ID fails here with ClassCastException, not with the missing-view error.
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.Ic;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.Oc;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.Uh;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.Vv;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Wv;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.qy;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.UI;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.cJ;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.dJ;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.BJ;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.dK;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.eK;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      for (int extraId : new int[] {R.id.tv_version_name, R.id.iv_collect,
          R.id.flexbox_tags_container, R.id.tv_tip, R.id.tv_tip2, R.id.tv_update,
          R.id.tv_create_time}) {
        id = extraId;
        if (rootView.findViewById(id) == null) {
          break missingId;
        }
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new ItemImageVersionBinding((ConstraintLayout) rootView, tagsLayout, firstIcon,
          secondIcon, infoLayout, firstText, secondText, thirdText, fourthText, fifthText,
          sixthText, seventhText, eighthText, ninthText);
    }
    // Runs only after a break. The message carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
