/*
 * Builds the batch action screen's binding from its root by looking up, in order, the title
 * include, the search field, its clear icon, the select-all text, the count text, the app list and
 * the confirm text. Inflating through either inflate overload ends in bind. bind calls the private
 * constructor only after all seven lookups return a view, so every public field is non-null.
 * rootView is private here and reachable only through getRoot.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * View binding for activity_batch_action.xml: title bar, app search with clear, select-all with the selected count, the app list and the confirm button.
 */
public final class ActivityBatchActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ImageView ivSearchClear;

  /**
   * Typed as TextView rather than a checkable widget, so this binding exposes no checked state for
   * select-all.
   */
  @NonNull
  public final TextView cbChooseAll;

  @NonNull
  public final TextView tvCount;

  /**
   * bind sets no adapter on this list, so it shows no items until a caller supplies one.
   */
  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvSure;

  private ActivityBatchActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding toolbarLayout,
      @NonNull AppCompatEditText searchInput,
      @NonNull ImageView ivSearchClear,
      @NonNull TextView cbChooseAll,
      @NonNull TextView tvCount,
      @NonNull RecyclerView rvApps,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.searchInput = searchInput;
    this.ivSearchClear = ivSearchClear;
    this.cbChooseAll = cbChooseAll;
    this.tvCount = tvCount;
    this.rvApps = rvApps;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so it is added to parent at most once; a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_batch_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The title is found as a plain View and then wrapped, so toolbarLayout exposes the
      // include's inner views through CommonTitleLayoutBinding.
      CommonTitleLayoutBinding toolbarLayout = CommonTitleLayoutBinding.bind(toolbarLayoutView);

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.cb_choose_all;
      TextView cbChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (cbChooseAll == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityBatchActionBinding((ConstraintLayout) rootView, toolbarLayout, searchInput, ivSearchClear, cbChooseAll, tvCount, rvApps, tvSure);
    }
    // Any break lands here with id set to the failed lookup; if rv_apps is missing, the message
    // names rv_apps even though the four views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
