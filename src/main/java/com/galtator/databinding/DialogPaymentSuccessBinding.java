/*
 * Binds the dialog_payment_success layout to fields for its close button, three image views, three
 * inner LinearLayouts, two progress bars and four text views. bind looks up these thirteen IDs one
 * after another, each lookup nested inside the previous one's success check. It calls the private
 * constructor only after all thirteen are found; the root view is cast to LinearLayout rather than
 * looked up. If any ID is absent, bind stops at that ID and throws with its resource name. The two
 * inflate overloads differ only in whether a parent is given, and both end in bind.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogPaymentSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * bind has null-checked every argument before this runs. The fields are final, so the references
   * stay fixed for the binding's lifetime.
   */
  private DialogPaymentSuccessBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatButton closeButton, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView decorIcon, @NonNull LinearLayout detailsLayout, @NonNull LinearLayout amountLayout, @NonNull LinearLayout footerLayout, @NonNull ProgressBar firstProgress, @NonNull ProgressBar secondProgress, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView amountText, @NonNull TextView noteText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.decorIcon = decorIcon;
    this.detailsLayout = detailsLayout;
    this.amountLayout = amountLayout;
    this.footerLayout = footerLayout;
    this.firstProgress = firstProgress;
    this.secondProgress = secondProgress;
    this.titleText = titleText;
    this.messageText = messageText;
    this.amountText = amountText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public static DialogPaymentSuccessBinding bind(@NonNull View view) {
    // i is reassigned before each lookup. If a lookup returns null, control leaves the nested ifs
    // with i still holding that ID. For example, when decor_icon is missing, three lookups succeed
    // and i is left at R.id.decor_icon.
    int i = R.id.close_button;
    AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, i);
    if (appCompatButton != null) {
      i = R.id.left_icon;
      ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, i);
      if (imageView1 != null) {
        i = R.id.right_icon;
        ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, i);
        if (imageView2 != null) {
          i = R.id.decor_icon;
          ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, i);
          if (imageView3 != null) {
            i = R.id.details_layout;
            LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, i);
            if (linearLayout1 != null) {
              i = R.id.amount_layout;
              LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, i);
              if (linearLayout2 != null) {
                i = R.id.footer_layout;
                LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, i);
                if (linearLayout3 != null) {
                  // The two progress bars share a type, so their order here and in the constructor
                  // call decides which field gets which bar.
                  i = R.id.first_progress;
                  ProgressBar progressBar1 = (ProgressBar)ViewBindings.findChildViewById(view, i);
                  if (progressBar1 != null) {
                    i = R.id.second_progress;
                    ProgressBar progressBar2 = (ProgressBar)ViewBindings.findChildViewById(view, i);
                    if (progressBar2 != null) {
                      // titleText and messageText are filled from the IDs payment_title and
                      // payment_message.
                      i = R.id.payment_title;
                      TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
                      if (textView1 != null) {
                        i = R.id.payment_message;
                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                          i = R.id.amount_text;
                          TextView textView3 = (TextView)ViewBindings.findChildViewById(view, i);
                          if (textView3 != null) {
                            i = R.id.note_text;
                            TextView textView4 = (TextView)ViewBindings.findChildViewById(view, i);
                            // Reached only when all thirteen lookups succeeded. The arguments are
                            // matched to parameters by position, so swapping two views of the same
                            // type would still compile but bind the wrong view to a field.
                            if (textView4 != null)
                              return new DialogPaymentSuccessBinding((LinearLayout)view, appCompatButton, imageView1, imageView2, imageView3, linearLayout1, linearLayout2, linearLayout3, progressBar1, progressBar2, textView1, textView2, textView3, textView4); 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached on the first failed lookup. The message carries the full resource name of the ID
    // held in i.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. attachToParent is false, so addView is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind needs. The parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_payment_success, parent, false);
    // With attachToParent set to true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ProgressBar firstProgress;

  /**
   * The layout's top view, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView decorIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ProgressBar secondProgress;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView messageText;
}
