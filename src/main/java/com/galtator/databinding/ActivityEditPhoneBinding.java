/*
 * Binds the views of the activity_edit_phone layout to typed final fields, so callers reach them
 * without their own id lookups. Either inflate overload inflates that layout and hands its root to
 * bind. bind fetches the title view and fourteen text views by id in a fixed order, and builds an
 * instance only when every one is found. The title view is wrapped in its own
 * CommonTitleLayoutBinding. The instance holds the same view objects as the inflated tree, and
 * getRoot returns that tree's root.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityEditPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayoutCompat, so a root of any other type
   * fails at that cast.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Binding for the title view found under edit_phone_title, rather than that view itself.
   */
  @NonNull
  public final CommonTitleLayoutBinding commonTitle;

  /**
   * Each text field holds the view whose id ends in the same number, e.g. textView13 comes from
   * edit_phone_text13; the declaration order does not follow the numbers.
   */
  @NonNull
  public final AppCompatTextView textView13;

  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final AppCompatTextView textView15;

  /**
   * Private, so instances come only from bind after every view has been found; the arguments are
   * stored as given, with no checks.
   */
  private ActivityEditPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTitleLayoutBinding commonTitle, @NonNull AppCompatTextView textView13,
      @NonNull AppCompatTextView textView14, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
      @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView9,
      @NonNull AppCompatTextView textView10, @NonNull AppCompatTextView textView11,
      @NonNull AppCompatTextView textView15) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView15 = textView15;
  }

  /**
   * The return type is narrowed to LinearLayoutCompat, so callers get the typed root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params; attaching is done by
    // addView below. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the order below; the first id not found ends the
   * search, so later ids are never checked.
   */
  @NonNull
  public static ActivityEditPhoneBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.edit_phone_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The found title view is wrapped in its own binding here, before any text view is looked
      // up.
      CommonTitleLayoutBinding binding_commonTitle = CommonTitleLayoutBinding.bind(commonTitle);

      id = R.id.edit_phone_text13;
      AppCompatTextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text14;
      AppCompatTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text8;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text9;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text10;
      AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text11;
      AppCompatTextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.edit_phone_text15;
      AppCompatTextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type surfaces as
      // ClassCastException, not as the missing-view error.
      return new ActivityEditPhoneBinding((LinearLayoutCompat) rootView, binding_commonTitle,
          textView13, textView14, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, textView10, textView11, textView15);
    }
    // Only reached by a break, with id holding the first missing view; getResourceName gives the
    // package:type/entry form, e.g. com.galtator:id/edit_phone_text5 if that view was the first
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the failure names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
