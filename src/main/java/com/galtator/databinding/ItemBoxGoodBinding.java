/*
 * Binds the item_box_good layout: the root ConstraintLayout plus ten descendant views found by ID,
 * exposed through typed final fields. inflate builds the view tree and delegates to bind. bind
 * finds the children in a fixed order, throws on the first missing one, and passes them to the
 * private constructor. The constructor also fills seven more fields that point to the same objects
 * as earlier fields, so each of those views can be reached under two names, and a change made
 * through one field shows through its twin.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemBoxGoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutGood;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvTip;

  /** The row's views as BoxGoodsAdapter names them: the card whose background shows selection, its check mark,
   *  the good's name, price and crossed-out old price, and the recommendation badge with its text. */
  @NonNull
  public final ConstraintLayout groupContainer;

  /**
   * Refers to the same ImageView as ivIcon, the view found under iv_icon.
   */
  @NonNull
  public final ImageView subtitleText;

  /**
   * Same object as tvName, found under tv_name.
   */
  @NonNull
  public final AppCompatTextView tagText;

  /**
   * Same object as tvValue, found under tv_value.
   */
  @NonNull
  public final TextView stockText;

  /**
   * Same object as tvDetail, found under tv_detail.
   */
  @NonNull
  public final TextView tvOldPrice;

  /**
   * Same object as llInfo, found under ll_info.
   */
  @NonNull
  public final LinearLayout llIcon;

  /**
   * Same object as tvTip, found under tv_tip.
   */
  @NonNull
  public final TextView statusText;

  private ItemBoxGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutGood, @NonNull ImageView ivIcon, @NonNull ImageView ivImage,
      @NonNull LinearLayoutCompat llContent, @NonNull LinearLayout llInfo,
      @NonNull TextView tvSubtitle, @NonNull AppCompatTextView tvName, @NonNull TextView tvDetail,
      @NonNull TextView tvExtra, @NonNull TextView tvValue, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.layoutGood = layoutGood;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.llInfo = llInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvName = tvName;
    this.tvDetail = tvDetail;
    this.tvExtra = tvExtra;
    this.tvValue = tvValue;
    this.tvTip = tvTip;
    // The second-name fields are copied from constructor parameters rather than looked up again.
    // As a result, groupContainer is the root ConstraintLayout, the same object as rootView and
    // layoutGood. ivImage, llContent, tvSubtitle and tvExtra have no second name.
    this.groupContainer = layoutGood;
    this.subtitleText = ivIcon;
    this.tagText = tvName;
    this.stockText = tvValue;
    this.tvOldPrice = tvDetail;
    this.llIcon = llInfo;
    this.statusText = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. It must be non-null when attachToParent
    // is true, because the view is then added to it by hand.
    View root = inflater.inflate(R.layout.item_box_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxGoodBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any missing-ID check runs.
      ConstraintLayout layoutGood = (ConstraintLayout) rootView;

      // Lookups run in this order. If both tv_name and tv_tip are absent, id is left at
      // R.id.tv_name and the error names only tv_name.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ItemBoxGoodBinding((ConstraintLayout) rootView, layoutGood, ivIcon, ivImage,
          llContent, llInfo, tvSubtitle, tvName, tvDetail, tvExtra, tvValue, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
