/*
 * Holds direct references to the views of the popup_cloud_download_list layout: a LinearLayout
 * root with an image, a RecyclerView and a text view. Callers either inflate the layout through
 * one of the inflate overloads, which end in bind, or call bind on a view they already inflated.
 * bind resolves each child by id once, so later access through the fields needs no lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class PopupCloudDownloadListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cloudDownloadImage;

  @NonNull
  public final RecyclerView cloudDownloadRecycler;

  @NonNull
  public final TextView popupText;

  private PopupCloudDownloadListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cloudDownloadImage, @NonNull RecyclerView cloudDownloadRecycler,
      @NonNull TextView popupText) {
    this.rootView = rootView;
    this.cloudDownloadImage = cloudDownloadImage;
    this.cloudDownloadRecycler = cloudDownloadRecycler;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCloudDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloudDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached; attaching happens through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_cloud_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloudDownloadListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Because id is overwritten before each lookup, it still holds the failing id when a break
    // leaves the block; e.g. if the image and recycler exist but the text does not, the message
    // names popup_text.
    missingId: {
      id = R.id.cloud_download_image;
      ImageView cloudDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudDownloadImage == null) {
        break missingId;
      }

      id = R.id.cloud_download_recycler;
      RecyclerView cloudDownloadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cloudDownloadRecycler == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class raises
      // ClassCastException here instead of the missing-view error.
      return new PopupCloudDownloadListBinding((LinearLayout) rootView, cloudDownloadImage,
          cloudDownloadRecycler, popupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
