/*
 * Binds the activity_my_beans_history layout to typed fields: a list, an included title section
 * wrapped in a CommonTitleLayoutBinding, and four text views. inflate builds the tree and passes
 * its root to bind. bind looks up the children in a fixed order and throws naming the first one it
 * cannot find. Otherwise it hands them to the private constructor.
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

public final class ActivityMyBeansHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerHistory;

  /**
   * Wraps the view found under beans_title_layout rather than under title_layout, which the other
   * bindings use for their title sections.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView textBeansBalance;

  @NonNull
  public final TextView textBeansIncome;

  @NonNull
  public final TextView textBeansExpense;

  @NonNull
  public final TextView textDate;

  private ActivityMyBeansHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerHistory, @NonNull CommonTitleLayoutBinding titleLayout,
      @NonNull TextView textBeansBalance, @NonNull TextView textBeansIncome,
      @NonNull TextView textBeansExpense, @NonNull TextView textDate) {
    this.rootLayout = rootLayout;
    this.recyclerHistory = recyclerHistory;
    this.titleLayout = titleLayout;
    this.textBeansBalance = textBeansBalance;
    this.textBeansIncome = textBeansIncome;
    this.textBeansExpense = textBeansExpense;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMyBeansHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBeansHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens in the branch below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_beans_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBeansHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The list is looked up first, so if both it and the title section are absent, only
      // recycler_history is reported.
      id = R.id.recycler_history;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.beans_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives the found view.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.text_beans_balance;
      TextView textBeansBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBeansBalance == null) {
        break missingId;
      }

      // Looked up by the id exactly as written. A mismatch in type or presence is handled like any
      // other field.
      id = R.id.bK;
      TextView textBeansIncome = ViewBindings.findChildViewById(rootView, id);
      if (textBeansIncome == null) {
        break missingId;
      }

      id = R.id.cK;
      TextView textBeansExpense = ViewBindings.findChildViewById(rootView, id);
      if (textBeansExpense == null) {
        break missingId;
      }

      id = R.id.XJ;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, with the nested binding passed instead of
      // the raw title view. The root must be a ConstraintLayout.
      return new ActivityMyBeansHistoryBinding((ConstraintLayout) rootView, recyclerHistory,
          binding_titleLayout, textBeansBalance, textBeansIncome, textBeansExpense, textDate);
    }
    // Names the absent view through its resource name before throwing, so a caller sees which
    // required id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
