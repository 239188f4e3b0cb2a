/*
 * Binds the views of the activity_change_region_progress layout to typed final fields: three
 * buttons, three LinearLayout sections, two progress bars, two lists, seven text views, and nested
 * bindings for the included title and progress-item sections. Either inflate overload creates the
 * layout and hands its root to bind. bind resolves every required child by ID, wraps the two
 * included sections in their own bindings, and passes everything to the private constructor. A
 * binding therefore exists only when fully populated; if any child is absent, bind throws before
 * any object is built. getRoot returns the same root instance that bind received.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityChangeRegionProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  /**
   * Holds a binding for the included title section rather than a View; bind builds it from the
   * view found under R.id.progress_title_layout.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  /**
   * Also a nested binding rather than a View, built in bind from the view found under
   * R.id.progress_item.
   */
  @NonNull
  public final ItemChangeRegionProgressBinding progressItem;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar secondaryProgressBar;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found; the constructor stores the references without checks of its own.
   */
  private ActivityChangeRegionProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull ItemChangeRegionProgressBinding progressItem,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout statusLayout,
      @NonNull LinearLayout footerLayout, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar secondaryProgressBar, @NonNull RecyclerView deviceList,
      @NonNull RecyclerView regionList, @NonNull TextView titleText, @NonNull TextView statusText,
      @NonNull TextView percentText, @NonNull TextView sizeText, @NonNull TextView speedText,
      @NonNull TextView timeText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleLayout = titleLayout;
    this.progressItem = progressItem;
    this.contentLayout = contentLayout;
    this.statusLayout = statusLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.secondaryProgressBar = secondaryProgressBar;
    this.deviceList = deviceList;
    this.regionList = regionList;
    this.titleText = titleText;
    this.statusText = statusText;
    this.percentText = percentText;
    this.sizeText = sizeText;
    this.speedText = speedText;
    this.timeText = timeText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeRegionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place getRoot()
    // into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRegionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns parent instead
    // of the new root, and bind would then search the wrong view. The parent here only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_change_region_progress, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRegionProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; a full
    // successful pass never falls out of the block, because it ends in a return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // view that was not found.
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.progress_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found View is handed to CommonTitleLayoutBinding.bind, and only the resulting nested
      // binding is kept.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.progress_item;
      View progressItem = ViewBindings.findChildViewById(rootView, id);
      if (progressItem == null) {
        break missingId;
      }
      // Same pattern as the title: the raw View is turned into an ItemChangeRegionProgressBinding,
      // and only that binding reaches the constructor.
      ItemChangeRegionProgressBinding binding_progressItem = ItemChangeRegionProgressBinding.bind(progressItem);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_progress_bar;
      ProgressBar secondaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.region_list;
      RecyclerView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type makes this
      // line throw ClassCastException.
      return new ActivityChangeRegionProgressBinding((LinearLayout) rootView, firstButton,
          secondButton, thirdButton, binding_titleLayout, binding_progressItem, contentLayout,
          statusLayout, footerLayout, progressBar, secondaryProgressBar, deviceList, regionList,
          titleText, statusText, percentText, sizeText, speedText, timeText, hintText);
    }
    // Worked case: if first_button and second_button are found but third_button is missing, id
    // still holds R.id.third_button here, and the message ends with that ID's full
    // package:type/entry resource name. Only the first missing view is reported, even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
