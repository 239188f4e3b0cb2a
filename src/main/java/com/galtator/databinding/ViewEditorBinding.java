/*
 * Binds the children of an editor layout that is inflated straight into a caller-supplied parent,
 * so the parent itself serves as the root. inflate adds the layout's views to that parent and
 * calls bind on it. bind then requires an edit text and two frame containers, found by id in the
 * order Y6, Vf, Pn, and throws on the first one missing.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ViewEditorBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, typed as a plain View because the layout is attached to
   * whatever container the caller gives.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final FrameLayout secondContainer;

  private ViewEditorBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull FrameLayout firstContainer, @NonNull FrameLayout secondContainer) {
    this.rootView = rootView;
    this.editText = editText;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required, because this binding has no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, so bind is run on parent, where
    // the added children now sit.
    inflater.inflate(R.layout.L6, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEditorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.Y6;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.Vf;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.Pn;
      FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      return new ViewEditorBinding(rootView, editText, firstContainer, secondContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
