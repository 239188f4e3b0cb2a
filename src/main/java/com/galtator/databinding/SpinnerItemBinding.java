/*
 * Wraps a layout whose root is a single TextView and exposes that view both as rootView and as
 * text. inflate creates the view and passes it to bind, which only checks for null and casts.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.R;

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull public final TextView rootView;

  @NonNull public final TextView text;

  private SpinnerItemBinding(@NonNull final TextView rootView, @NonNull final TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent lends layout params only; attachToParent true with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.F6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: text and rootView end up as the same TextView object, so a change
    // through either field changes the one view. A root of another type fails here with
    // ClassCastException.
    final TextView text = (TextView) rootView;

    return new SpinnerItemBinding((TextView) rootView, text);
  }
}
