/*
 * Binds the cloud history layout to typed view fields. Both inflate overloads load the layout
 * without attaching it, optionally add it to the parent, and pass the root to bind. bind finds
 * four required children, throws if any is missing, and then calls the private constructor. The
 * constructor looks up two more views from the root by id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.Toolbar;

public final class FragmentCloudHistoryDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /** Looked up by id after the generated ones; the restore-history page uses it by this name. */
  @NonNull
  public final Toolbar titleBar;

  /** Looked up by id after the generated ones; the restore-history page uses it by this name. */
  @NonNull
  public final TextView dateTextView;

  /**
   * Only bind calls this, after the four required views are found. titleBar and dateTextView are
   * looked up with findViewById and are not checked like the required views.
   */
  private FragmentCloudHistoryDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.titleBar = rootView.findViewById(R.id.title_bar);
    this.dateTextView = rootView.findViewById(R.id.XJ);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means bind always receives the inflated layout root.
    // With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_cloud_history_data, parent, false);
    // If attachToParent is true, parent must be non-null. The one-argument overload passes null
    // with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudHistoryDataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves its id in id before breaking out. For example, a missing
    // R.id.history_toolbar gets its name reported in the exception below.
    missingId: {
      id = R.id.history_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.history_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.history_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.cK;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentCloudHistoryDataBinding((ConstraintLayout) rootView, recyclerView, toolbar,
          firstTextView, secondTextView);
    }
    // getResourceName gives the full resource name of the first missing view for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
