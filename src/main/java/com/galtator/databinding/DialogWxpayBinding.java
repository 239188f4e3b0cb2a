/*
 * Gives typed, final references to the LinearLayoutCompat root of layout x1 and three of its
 * children: two ImageViews and an AppCompatTextView. inflate loads x1 and passes its root to bind.
 * bind looks up the three children by id in order. It builds the object once all three are found,
 * or throws a NullPointerException naming the first missing one.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogWxpayBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AppCompatTextView titleText;

  private DialogWxpayBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static DialogWxpayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the x1 root, not parent; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxpayBinding bind(@NonNull View rootView) {
    // id holds the last id tried; for example, if R.id.t4 resolves but R.id.ib does not, the
    // message names R.id.ib and R.id.ax is never checked.
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      id = R.id.t4;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.ax;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogWxpayBinding((LinearLayoutCompat) rootView, firstImage, secondImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
