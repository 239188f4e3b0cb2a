/*
 * Holds typed references to the views of the fragment_login_main layout, so callers can reach a
 * button, a checkbox, an EditText, two ImageViews, six LinearLayouts and five TextViews without
 * doing their own lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * finds each view by id and stops at the first one that is absent; if all are found, it builds the
 * instance through the private constructor. Every field is final and set once, so a binding keeps
 * pointing at the views of the tree it was bound to.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class FragmentLoginMainBinding implements ViewBinding {
  /**
   * Same object bind received, cast to FrameLayout; getRoot hands this out.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; it
   * only stores what it is given.
   */
  private FragmentLoginMainBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayout firstLayout, @NonNull EditText editText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout,
      @NonNull LinearLayout sixthLayout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.firstLayout = firstLayout;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams from a container, and the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the parent supply LayoutParams for the root, while the
    // actual attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_login_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception from bind is thrown
    // while the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up all 16 child views in a fixed order, button first and fifthText last, and returns a
   * binding only when every one is found.
   */
  @NonNull
  public static FragmentLoginMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; the block
    // itself can only end in the return.
    missingId: {
      id = R.id.login_main_button;
      // findChildViewById returns null when no view with this id exists under rootView; the result
      // is cast to Button on assignment, so a view of another type under this id would throw
      // ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.login_main_check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        // Leaves id at the check box's id, so if only checkBox is absent the message names
        // login_main_check_box and the later 14 lookups never run.
        break missingId;
      }

      id = R.id.login_main_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.login_main_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.login_main_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.login_main_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.login_main_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.login_main_third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.login_main_fourth_layout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.login_main_fifth_layout;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.login_main_sixth_layout;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.login_main_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.login_main_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.login_main_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.login_main_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.login_main_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentLoginMainBinding((FrameLayout) rootView, button, checkBox, firstLayout, editText,
          firstImage, secondImage, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout,
          firstText, secondText, thirdText, fourthText, fifthText);
    }
    // getResourceName turns the int id into its full name in the form package:id/entry, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with a null field; only
    // the first absent view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
