package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Holds the views of R.layout.activity_web_view. bind throws unless all seven child views are
 * found, so no field is null.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView webBackImage;

  @NonNull
  public final ImageView webCloseImage;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final ConstraintLayout webTitleLayout;

  @NonNull
  public final TextView webTitleText;

  @NonNull
  public final TextView webSubtitleText;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView webBackImage,
      @NonNull ImageView webCloseImage, @NonNull ProgressBar webProgressBar,
      @NonNull ConstraintLayout webTitleLayout, @NonNull TextView webTitleText,
      @NonNull TextView webSubtitleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webBackImage = webBackImage;
    this.webCloseImage = webCloseImage;
    this.webProgressBar = webProgressBar;
    this.webTitleLayout = webTitleLayout;
    this.webTitleText = webTitleText;
    this.webSubtitleText = webSubtitleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root, not parent, reaches bind. parent only
    // supplies layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so on a null result the break keeps the id of the first
    // missing view in this order for the message below.
    missingId: {
      id = R.id.web_back_image;
      ImageView webBackImage = ViewBindings.findChildViewById(rootView, id);
      if (webBackImage == null) {
        break missingId;
      }

      id = R.id.web_close_image;
      ImageView webCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (webCloseImage == null) {
        break missingId;
      }

      id = R.id.web_progress_bar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.web_title_layout;
      ConstraintLayout webTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (webTitleLayout == null) {
        break missingId;
      }

      id = R.id.web_title_text;
      TextView webTitleText = ViewBindings.findChildViewById(rootView, id);
      if (webTitleText == null) {
        break missingId;
      }

      id = R.id.web_subtitle_text;
      TextView webSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (webSubtitleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. The cast is reached only when all lookups
      // succeeded, so a wrong root type shows as ClassCastException.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, webBackImage, webCloseImage,
          webProgressBar, webTitleLayout, webTitleText, webSubtitleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
