/*
 * Wraps an inflated R.layout.d4 tree and holds typed, non-null references to its CardView root and
 * eleven descendant views, so callers do not repeat the lookups. Both inflate overloads build the
 * tree and pass its root to bind. bind resolves each child id in a fixed order and calls the
 * private constructor only once all of them are found. Callers that already have the tree call
 * bind directly. The first missing id stops the whole bind with a NullPointerException that names
 * it, so an existing binding always has every field set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * View binding for R.layout.d4, a live preview cell of the home carousel: screenshot, renderer container, loading/error overlay and the back/home/task keys.
 */
public final class ItemHomeCvmPenetrateBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout previewArea;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout rendererContainer;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flHome;

  @NonNull
  public final FrameLayout flTask;

  private ItemHomeCvmPenetrateBinding(@NonNull CardView rootView,
      @NonNull FrameLayout previewArea,
      @NonNull AppCompatImageView iconImage,
      @NonNull FrameLayout rendererContainer,
      @NonNull ConstraintLayout clLoading,
      @NonNull ImageView loadingIcon,
      @NonNull TextView titleText,
      @NonNull TextView btnRetry,
      @NonNull LinearLayoutCompat contentLayout,
      @NonNull FrameLayout flBack,
      @NonNull FrameLayout flHome,
      @NonNull FrameLayout flTask) {
    // No checks are needed here: bind passes only views it has already found, in the same order as
    // the parameters.
    this.rootView = rootView;
    this.previewArea = previewArea;
    this.iconImage = iconImage;
    this.rendererContainer = rendererContainer;
    this.clLoading = clLoading;
    this.loadingIcon = loadingIcon;
    this.titleText = titleText;
    this.btnRetry = btnRetry;
    this.contentLayout = contentLayout;
    this.flBack = flBack;
    this.flHome = flHome;
    this.flTask = flTask;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same object that was handed to bind. If inflate ran with attachToParent false,
    // the caller still has to add this view to a parent.
    return rootView;
  }

  @NonNull
  public static ItemHomeCvmPenetrateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root element's layout_ attributes into
    // LayoutParams, so they are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCvmPenetrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned view is the
    // layout root (which bind needs) rather than parent. parent is still passed so the root gets
    // LayoutParams from it. A true attachToParent requires a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCvmPenetrateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before looking it up, so a break leaves id holding the first id not
    // found, and no later id is tried. For example, if preview_area, icon_image and
    // renderer_container are found but cl_loading is not, id ends as R.id.cl_loading.
    missingId: {
      id = R.id.preview_area;
      FrameLayout previewArea = ViewBindings.findChildViewById(rootView, id);
      if (previewArea == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.renderer_container;
      FrameLayout rendererContainer = ViewBindings.findChildViewById(rootView, id);
      if (rendererContainer == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_home;
      FrameLayout flHome = ViewBindings.findChildViewById(rootView, id);
      if (flHome == null) {
        break missingId;
      }

      id = R.id.fl_task;
      FrameLayout flTask = ViewBindings.findChildViewById(rootView, id);
      if (flTask == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-id exception.
      return new ItemHomeCvmPenetrateBinding((CardView) rootView, previewArea, iconImage, rendererContainer, clLoading, loadingIcon, titleText, btnRetry, contentLayout, flBack, flHome, flTask);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
