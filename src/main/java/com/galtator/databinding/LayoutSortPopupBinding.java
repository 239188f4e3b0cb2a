/*
 * Binds a popup layout rooted at a ScrollView that holds seven LinearLayoutCompat rows and seven
 * AppCompatTextView labels. Both inflate overloads load R.layout.J5 and pass the root to bind, and
 * callers with an existing view can call bind directly. bind looks up every child by id in field
 * order. It throws a NullPointerException naming the first id it cannot find, and otherwise builds
 * a holder of final view references.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class LayoutSortPopupBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayoutCompat llCustom;

  @NonNull
  public final LinearLayoutCompat llNameDesc;

  @NonNull
  public final LinearLayoutCompat llNameAsc;

  @NonNull
  public final LinearLayoutCompat llCreateTimeDesc;

  @NonNull
  public final LinearLayoutCompat llCreateTimeAsc;

  @NonNull
  public final LinearLayoutCompat llRemainTimeDesc;

  @NonNull
  public final LinearLayoutCompat llRemainTimeAsc;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  private LayoutSortPopupBinding(@NonNull ScrollView rootView, @NonNull LinearLayoutCompat llCustom,
      @NonNull LinearLayoutCompat llNameDesc, @NonNull LinearLayoutCompat llNameAsc,
      @NonNull LinearLayoutCompat llCreateTimeDesc, @NonNull LinearLayoutCompat llCreateTimeAsc,
      @NonNull LinearLayoutCompat llRemainTimeDesc, @NonNull LinearLayoutCompat llRemainTimeAsc,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour,
      @NonNull AppCompatTextView textFive, @NonNull AppCompatTextView textSix,
      @NonNull AppCompatTextView textSeven) {
    this.rootView = rootView;
    this.llCustom = llCustom;
    this.llNameDesc = llNameDesc;
    this.llNameAsc = llNameAsc;
    this.llCreateTimeDesc = llCreateTimeDesc;
    this.llCreateTimeAsc = llCreateTimeAsc;
    this.llRemainTimeDesc = llRemainTimeDesc;
    this.llRemainTimeAsc = llRemainTimeAsc;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no LayoutParams from
   * a parent.
   */
  @NonNull
  public static LayoutSortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root rather than the parent.
    // A non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.J5, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a lookup failure throws with the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, or ClassCastException when all fourteen
   * lookups succeed but rootView is not a ScrollView; the cast happens only in the return.
   */
  @NonNull
  public static LayoutSortPopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step stores id before searching, so a break leaves id at the failed lookup. For
    // example, if the fourth lookup fails, id is R.id.Oh and the three views already found are
    // dropped.
    missingId: {
      id = R.id.ah;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      LinearLayoutCompat llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.bh;
      LinearLayoutCompat llNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (llNameDesc == null) {
        break missingId;
      }

      id = R.id.ch;
      LinearLayoutCompat llNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (llNameAsc == null) {
        break missingId;
      }

      id = R.id.Oh;
      LinearLayoutCompat llCreateTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCreateTimeDesc == null) {
        break missingId;
      }

      id = R.id.Ph;
      LinearLayoutCompat llCreateTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (llCreateTimeAsc == null) {
        break missingId;
      }

      id = R.id.pi;
      LinearLayoutCompat llRemainTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTimeDesc == null) {
        break missingId;
      }

      id = R.id.qi;
      LinearLayoutCompat llRemainTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTimeAsc == null) {
        break missingId;
      }

      id = R.id.ly;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.my;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.zy;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.kD;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.lD;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.FG;
      AppCompatTextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.GG;
      AppCompatTextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      return new LayoutSortPopupBinding((ScrollView) rootView, llCustom, llNameDesc, llNameAsc,
          llCreateTimeDesc, llCreateTimeAsc, llRemainTimeDesc, llRemainTimeAsc, textOne, textTwo, textThree, textFour,
          textFive, textSix, textSeven);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
