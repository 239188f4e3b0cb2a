/*
 * Binds the dialog_overdue layout. inflate builds the view tree, and bind looks up an action
 * button and the title, message and footer text views by ID, in that order. The private
 * constructor stores them together with the root LinearLayoutCompat. A binding is created only if
 * all four views are present; otherwise bind throws an exception naming the first missing ID.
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

public final class DialogOverdueBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * Arguments follow bind's lookup order. titleText comes from the ID overdue_title and
   * messageText from the ID overdue_message.
   */
  private DialogOverdueBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView footerText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public static DialogOverdueBinding bind(@NonNull View view) {
    // i tracks the ID being looked up, so the exception after the nested checks names the view
    // that was absent.
    int i = R.id.action_button;
    AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, i);
    if (appCompatButton != null) {
      i = R.id.overdue_title;
      AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewBindings.findChildViewById(view, i);
      if (appCompatTextView1 != null) {
        i = R.id.overdue_message;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, i);
        if (appCompatTextView2 != null) {
          i = R.id.footer_text;
          AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, i);
          // Reached only when all four views were found. The root is cast to LinearLayoutCompat,
          // so a different top element throws ClassCastException.
          if (appCompatTextView3 != null)
            return new DialogOverdueBinding((LinearLayoutCompat)view, appCompatButton, appCompatTextView1, appCompatTextView2, appCompatTextView3); 
        } 
      } 
    } 
    // The full resource name of the failed ID goes into the exception message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static DialogOverdueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverdueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root, not the parent. When attaching
    // is requested, it is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_overdue, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;
}
