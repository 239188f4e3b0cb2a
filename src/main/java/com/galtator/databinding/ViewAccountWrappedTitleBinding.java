/*
 * Gives typed access to an inflated layout whose root is a FrameLayout holding a text view and a
 * nested title layout. Either inflate overload inflates the layout and passes its root to bind.
 * bind finds each required child by id, wraps the nested title view through
 * CommonTitleLayoutBinding.bind and builds the instance, whose fields are final once set.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ViewAccountWrappedTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final CommonTitleLayoutBinding commonTitleLayout;

  private ViewAccountWrappedTitleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull CommonTitleLayoutBinding commonTitleLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.commonTitleLayout = commonTitleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountWrappedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountWrappedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which bind needs in order to cast it; the parent only supplies layout params.
    // Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.H6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountWrappedTitleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.O9;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Dt;
      View commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }
      CommonTitleLayoutBinding commonTitleLayout = CommonTitleLayoutBinding.bind(commonTitleView);

      return new ViewAccountWrappedTitleBinding((FrameLayout) rootView, textView, commonTitleLayout);
    }
    // id still holds the id being checked when the break happened, so the message names the first
    // missing child; with O9 found and Dt absent, it names Dt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
