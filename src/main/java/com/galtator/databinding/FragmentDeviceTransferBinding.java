/*
 * Inflates R.layout.fragment_device_transfer and keeps its ConstraintLayout root and twelve typed
 * child views in public final fields. Both inflate overloads pass through bind. bind finds each
 * child by id below the root and only then calls the private constructor, so an instance exists
 * only when all twelve were found. Several fields are filled from ids with different names, such
 * as actionButton from confirmButton and searchView from inputView, so bind depends on the
 * layout's ids and not on the field names. A missing child makes bind throw a NullPointerException
 * naming the first absent id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.TextInputView;

public final class FragmentDeviceTransferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextInputView searchView;

  @NonNull
  public final RecyclerView transferList;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView progressText;

  private FragmentDeviceTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatCheckBox selectAllCheckBox,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout topLayout,
      @NonNull ImageView coverImage, @NonNull TextInputView searchView,
      @NonNull RecyclerView transferList, @NonNull TextView captionText,
      @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView sizeText,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.selectAllCheckBox = selectAllCheckBox;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.coverImage = coverImage;
    this.searchView = searchView;
    this.transferList = transferList;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.sizeText = sizeText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as the attach flag so the inflater returns the inflated root; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_device_transfer, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceTransferBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // actionButton is taken from id confirmButton; the grant layout uses the same id name, but
      // each bind only searches the tree it was given.
      id = R.id.confirmButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // selectAllCheckBox comes from id agreeCheckBox.
      id = R.id.agreeCheckBox;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      // bottomLayout comes from id contentLayout, while topLayout below uses an id of its own
      // name.
      id = R.id.contentLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // searchView comes from id inputView, typed TextInputView like the grant binding's
      // inputView.
      id = R.id.inputView;
      TextInputView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.transferList;
      RecyclerView transferList = ViewBindings.findChildViewById(rootView, id);
      if (transferList == null) {
        break missingId;
      }

      // captionText comes from id nameText, and subtitleText next from transferSubtitleText, so
      // renaming those ids, not these fields, is what breaks bind.
      id = R.id.nameText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.transferSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout; otherwise ClassCastException is thrown
      // after all twelve lookups succeeded.
      return new FragmentDeviceTransferBinding((ConstraintLayout) rootView, actionButton,
          selectAllCheckBox, bottomLayout, topLayout, coverImage, searchView, transferList,
          captionText, subtitleText, amountText, sizeText, progressText);
    }
    // Reached only through a break; if transferList were the first missing child, the message
    // would end in ":id/transferList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
