/*
 * Binds the fragment_multi_box_code layout, whose root is a ScrollView holding five TextViews and
 * one EditText. The inflate overloads build the tree and call bind. bind finds the six views in
 * order and either builds the binding through the private constructor or throws, naming the first
 * id it could not find.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class FragmentMultiBoxCodeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The field names do not match the lookup ids: codeInput comes from multi_box_code_edit_text,
   * textThree and textFour come from the third and fourth text ids, and activeNowMulti comes from
   * multi_box_code_fifth_text.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView activeNowMulti;

  /**
   * Private, so instances come only from bind, once all six views have been found.
   */
  private FragmentMultiBoxCodeBinding(@NonNull ScrollView rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull EditText codeInput, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView activeNowMulti) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.codeInput = codeInput;
    this.textThree = textThree;
    this.textFour = textFour;
    this.activeNowMulti = activeNowMulti;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiBoxCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiBoxCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_box_code, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiBoxCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the view that is missing.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, which the lines
    // after the block turn into a message.
    missingId: {
      id = R.id.multi_box_code_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.multi_box_code_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.multi_box_code_edit_text;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.multi_box_code_third_text;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.multi_box_code_fourth_text;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.multi_box_code_fifth_text;
      TextView activeNowMulti = ViewBindings.findChildViewById(rootView, id);
      if (activeNowMulti == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root throws
      // ClassCastException here.
      return new FragmentMultiBoxCodeBinding((ScrollView) rootView, firstText, secondText, codeInput, textThree,
          textFour, activeNowMulti);
    }
    // For example, if the EditText is absent, id still holds multi_box_code_edit_text, so the
    // message names it and the three later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
