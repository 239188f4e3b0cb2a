/*
 * Binds the dialog_preorder_confirm_view layout. inflate creates the view tree, and bind finds the
 * button with ID action_button and the text view with ID preorder_message. bind then wraps them,
 * together with the root LinearLayoutCompat, in a new binding. If either view is missing, bind
 * throws an exception naming the first one absent.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogPreorderConfirmViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  private DialogPreorderConfirmViewBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatButton confirmButton, @NonNull AppCompatTextView messageText) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public static DialogPreorderConfirmViewBinding bind(@NonNull View view) {
    // confirmButton is filled from the view with ID action_button.
    int i = R.id.action_button;
    AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, i);
    if (appCompatButton != null) {
      i = R.id.preorder_message;
      AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, i);
      if (appCompatTextView != null)
        return new DialogPreorderConfirmViewBinding((LinearLayoutCompat)view, appCompatButton, appCompatTextView); 
    } 
    // Reached with i set to action_button if the button is absent, or to preorder_message if only
    // the text view is missing.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static DialogPreorderConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreorderConfirmViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root for bind. addView is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_preorder_confirm_view, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
}
