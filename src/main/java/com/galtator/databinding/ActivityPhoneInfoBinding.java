/*
 * Wraps the activity_phone_info layout: a LinearLayout root, a title area held as a nested
 * CommonTitleLayoutBinding, and fourteen TextViews, infoText1 to infoText14. inflate builds the
 * tree and passes its root to bind, and bind can also be called on a tree already inflated from
 * this layout. bind resolves the title first and then the texts in numeric order. It constructs
 * the binding only when all of them are found and otherwise throws NullPointerException with the
 * name of the first missing id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * A view binding class for the layout activity_phone_info.xml.
 */
public final class ActivityPhoneInfoBinding implements ViewBinding {
  /**
   * Top element; bind casts the root it receives to LinearLayout, so the layout must start with
   * one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id include_title through CommonTitleLayoutBinding rather than kept as a raw
   * View.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  /**
   * Each infoTextN maps to phone_info_text_N with the same N. Adding a text row therefore means a
   * new id, field, constructor parameter and lookup, all kept in matching order.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final TextView infoText8;

  @NonNull
  public final TextView infoText9;

  @NonNull
  public final TextView infoText10;

  @NonNull
  public final TextView infoText11;

  @NonNull
  public final TextView infoText12;

  @NonNull
  public final TextView infoText13;

  @NonNull
  public final TextView infoText14;

  /**
   * Arguments are positional and all the TextViews share one type, so reordering the call in bind
   * would compile yet bind the wrong views.
   */
  private ActivityPhoneInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull TextView infoText1, @NonNull TextView infoText2,
      @NonNull TextView infoText3, @NonNull TextView infoText4, @NonNull TextView infoText5,
      @NonNull TextView infoText6, @NonNull TextView infoText7, @NonNull TextView infoText8,
      @NonNull TextView infoText9, @NonNull TextView infoText10, @NonNull TextView infoText11,
      @NonNull TextView infoText12, @NonNull TextView infoText13, @NonNull TextView infoText14) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.infoText8 = infoText8;
    this.infoText9 = infoText9;
    this.infoText10 = infoText10;
    this.infoText11 = infoText11;
    this.infoText12 = infoText12;
    this.infoText13 = infoText13;
    this.infoText14 = infoText14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate; the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityPhoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent; parent is
    // still passed so the inflater can build fitting layout params.
    View root = inflater.inflate(R.layout.activity_phone_info, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneInfoBinding bind(@NonNull View rootView) {
    // Last attempted id, read after the labeled block to name the missing view.
    int id;
    missingId: {
      id = R.id.include_title;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is created as soon as its root is found, before the text lookups, and
      // any later failure discards it.
      CommonTitleLayoutBinding titleLayoutBinding = CommonTitleLayoutBinding.bind(titleLayout);

      // Texts are checked from 1 to 14 and the checks stop at the first miss, so with
      // phone_info_text_4 and phone_info_text_9 both absent, the error names only
      // phone_info_text_4.
      id = R.id.phone_info_text_1;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_3;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_4;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_5;
      TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
      if (infoText5 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_6;
      TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_7;
      TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_8;
      TextView infoText8 = ViewBindings.findChildViewById(rootView, id);
      if (infoText8 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_9;
      TextView infoText9 = ViewBindings.findChildViewById(rootView, id);
      if (infoText9 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_10;
      TextView infoText10 = ViewBindings.findChildViewById(rootView, id);
      if (infoText10 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_11;
      TextView infoText11 = ViewBindings.findChildViewById(rootView, id);
      if (infoText11 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_12;
      TextView infoText12 = ViewBindings.findChildViewById(rootView, id);
      if (infoText12 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_13;
      TextView infoText13 = ViewBindings.findChildViewById(rootView, id);
      if (infoText13 == null) {
        break missingId;
      }

      id = R.id.phone_info_text_14;
      TextView infoText14 = ViewBindings.findChildViewById(rootView, id);
      if (infoText14 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views, the title plus fourteen texts.
      return new ActivityPhoneInfoBinding((LinearLayout) rootView, titleLayoutBinding, infoText1, infoText2,
          infoText3, infoText4, infoText5, infoText6, infoText7, infoText8, infoText9, infoText10, infoText11,
          infoText12, infoText13, infoText14);
    }
    // getResourceName gives the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
