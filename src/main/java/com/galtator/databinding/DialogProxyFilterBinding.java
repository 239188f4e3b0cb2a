/*
 * Holds typed references to the views of the dialog_proxy_filter layout. inflate inflates the
 * layout and passes its root to bind, and bind can also be called on a root that already exists.
 * bind finds each required view by id, wraps the included header in its own binding, and throws a
 * NullPointerException naming the first view that is absent. Six views are also stored under a
 * second field name, and each such pair holds the same object.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogProxyFilterBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; bind casts the root it receives to LinearLayout, so a
   * layout with another root type fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under R.id.all; none of the three option buttons has a second field name.
   */
  @NonNull
  public final RadioButton filterFirstOption;

  @NonNull
  public final TextView filterTitle;

  /**
   * Looked up under R.id.filter_status_bound, and filterThirdOption under
   * R.id.filter_status_unbound.
   */
  @NonNull
  public final RadioButton filterSecondOption;

  @NonNull
  public final TextView filterDescription;

  @NonNull
  public final TextView filterStatus;

  /**
   * Nested binding for the included header, not the raw header view; the header field holds this
   * same object.
   */
  @NonNull
  public final ViewVmosSheetHeaderBinding filterHeader;

  @NonNull
  public final ProgressBar filterProgress;

  @NonNull
  public final RadioGroup filterOptions;

  @NonNull
  public final RadioButton filterThirdOption;

  /** Views under the names the proxy filter sheet uses. */
  @NonNull
  public final ViewVmosSheetHeaderBinding header;

  /**
   * Same object as filterOptions, so a check change made through either field shows through both.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * The filterStatus TextView under another name, not a separate button; a click listener set
   * through either field replaces the one set through the other.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  private DialogProxyFilterBinding(@NonNull LinearLayout rootView, @NonNull RadioButton filterFirstOption,
      @NonNull TextView filterTitle, @NonNull RadioButton filterSecondOption, @NonNull TextView filterDescription,
      @NonNull TextView filterStatus, @NonNull ViewVmosSheetHeaderBinding filterHeader, @NonNull ProgressBar filterProgress,
      @NonNull RadioGroup filterOptions, @NonNull RadioButton filterThirdOption) {
    this.rootView = rootView;
    this.filterFirstOption = filterFirstOption;
    this.filterTitle = filterTitle;
    this.filterSecondOption = filterSecondOption;
    this.filterDescription = filterDescription;
    this.filterStatus = filterStatus;
    this.filterHeader = filterHeader;
    this.filterProgress = filterProgress;
    this.filterOptions = filterOptions;
    this.filterThirdOption = filterThirdOption;
    this.header = filterHeader;
    this.radioGroup = filterOptions;
    this.subtitleText = filterTitle;
    this.valueText = filterDescription;
    this.confirmButton = filterStatus;
    this.progressBar = filterProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProxyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return parent instead of the layout root, so
    // the view is added separately and bind always receives the root; parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_proxy_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Views are checked in this order, so when several are absent the error names only the first
      // one reached.
      id = R.id.all;
      RadioButton filterFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (filterFirstOption == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filter_status_bound;
      RadioButton filterSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (filterSecondOption == null) {
        break missingId;
      }

      id = R.id.filter_description;
      TextView filterDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.id.filter_status;
      TextView filterStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_header;
      View filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }
      ViewVmosSheetHeaderBinding bindingFilterHeader = ViewVmosSheetHeaderBinding.bind(filterHeader);

      id = R.id.filter_progress;
      ProgressBar filterProgress = ViewBindings.findChildViewById(rootView, id);
      if (filterProgress == null) {
        break missingId;
      }

      id = R.id.filter_options;
      RadioGroup filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.filter_status_unbound;
      RadioButton filterThirdOption = ViewBindings.findChildViewById(rootView, id);
      if (filterThirdOption == null) {
        break missingId;
      }

      return new DialogProxyFilterBinding((LinearLayout) rootView, filterFirstOption, filterTitle,
          filterSecondOption, filterDescription, filterStatus, bindingFilterHeader, filterProgress,
          filterOptions, filterThirdOption);
    }
    // Reached only through a break, with id still holding the lookup that failed: if filter_title
    // is absent, id is R.id.filter_title and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
