/*
 * Holds typed references to the views of the item_bean_dudect layout, so callers can reach them
 * without repeated lookups. An instance comes only from bind, either called on an existing view
 * tree or through inflate, which first creates the tree and then hands its root to bind. bind
 * looks up seven descendant views by ID in a fixed order and throws as soon as one is absent. A
 * returned binding therefore never holds a null field.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemBeanDudectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvValue;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView beansText;

  /**
   * Private, so every instance passes through bind's checks. Each field is assigned once here and
   * never reassigned.
   */
  private ItemBeanDudectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llContent, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvValue, @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView beansText) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.amountText = amountText;
    this.beansText = beansText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeanDudectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeanDudectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, and the view is added afterwards by hand, so
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null or the addView call throws.
    View root = inflater.inflate(R.layout.item_bean_dudect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeanDudectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path, with id still holding the ID that failed. For example, if tv_name is absent, id equals
    // R.id.tv_name and ll_content is the only view found so far.
    missingId: {
      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.amount_text;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.beans_text;
      AppCompatTextView beansText = ViewBindings.findChildViewById(rootView, id);
      if (beansText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout. That check
      // happens only after all seven children have been found.
      return new ItemBeanDudectBinding((ConstraintLayout) rootView, llContent, tvName, tvDesc,
          tvLabel, tvValue, amountText, beansText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
