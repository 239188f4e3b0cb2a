package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

/**
 * Typed references to the views of activity_invoice_management, including the refresh container,
 * its header and the tabs. bind fails unless every one of them is present.
 */
public final class ActivityInvoiceManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final Button buttonHeader;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  /**
   * Nested binding for the included title layout rather than the include's root view.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ConstraintLayout layoutPanelLeft;

  @NonNull
  public final ConstraintLayout layoutPanelRight;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView textFooter;

  private ActivityInvoiceManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutTop, @NonNull Button buttonHeader, @NonNull TextView textHeader,
      @NonNull Button buttonFirst, @NonNull Button buttonSecond,
      @NonNull CommonTitleLayoutBinding titleBar, @NonNull LinearLayout layoutEmpty,
      @NonNull EditText searchInput, @NonNull ImageView imageIcon,
      @NonNull ConstraintLayout layoutPanelLeft, @NonNull ConstraintLayout layoutPanelRight,
      @NonNull LinearLayout layoutFilter, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RefreshHeader refreshHeader,
      @NonNull TabLayout tabs, @NonNull LinearLayout layoutBottom, @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.buttonHeader = buttonHeader;
    this.textHeader = textHeader;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.titleBar = titleBar;
    this.layoutEmpty = layoutEmpty;
    this.searchInput = searchInput;
    this.imageIcon = imageIcon;
    this.layoutPanelLeft = layoutPanelLeft;
    this.layoutPanelRight = layoutPanelRight;
    this.layoutFilter = layoutFilter;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.refreshHeader = refreshHeader;
    this.tabs = tabs;
    this.layoutBottom = layoutBottom;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent afterwards only when asked; parent must
   * be non-null if attachToParent is true.
   */
  @NonNull
  public static ActivityInvoiceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first missing view, which alone is named in the
   * error.
   */
  @NonNull
  public static ActivityInvoiceManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.buttonHeader;
      Button buttonHeader = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeader == null) {
        break missingId;
      }

      // Several ids here differ from their field names (invoiceHeaderText, invoiceIcon,
      // invoiceList). Renaming one in the layout means updating its lookup here, and errors report
      // the id, not the field.
      id = R.id.invoiceHeaderText;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.buttonFirst;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      // Found as a plain View because it is an included layout's root; wrapped in its own binding
      // only after the null check.
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.invoiceIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layoutPanelLeft;
      ConstraintLayout layoutPanelLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelLeft == null) {
        break missingId;
      }

      id = R.id.layoutPanelRight;
      ConstraintLayout layoutPanelRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelRight == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.invoiceList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Assigned to the project's RefreshHeader type; a view with this id of any other class fails
      // with ClassCastException, not the missing-view error.
      id = R.id.refreshHeader;
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.textFooter;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout also throws ClassCastException if the layout's root
      // element changes type.
      return new ActivityInvoiceManagementBinding((ConstraintLayout) rootView, layoutTop,
          buttonHeader, textHeader, buttonFirst, buttonSecond, binding_titleBar, layoutEmpty,
          searchInput, imageIcon, layoutPanelLeft, layoutPanelRight, layoutFilter, recyclerList,
          refreshLayout, refreshHeader, tabs, layoutBottom, textFooter);
    }
    // Resolved only on the failure path, so the name lookup costs nothing when binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
