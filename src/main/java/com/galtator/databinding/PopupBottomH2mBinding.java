/*
 * Resolves the editor, list and text views of popup_bottom_h2m once and exposes them as final
 * fields, so code driving the popup never repeats id lookups. Control always ends in bind: the two
 * inflate methods create the layout and hand over its root, or a caller passes a root it already
 * has. bind looks up fourteen children in its own order, which differs from the constructor's
 * parameter order, and throws with the first missing id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.pro.view.EditorView;

/**
 * Binds popup_bottom_h2m: an EditorView, a RecyclerView and thirteen TextViews under a
 * ConstraintLayout root.
 */
public final class PopupBottomH2mBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * EditorView is declared in com.galtator.pro.view, and the view under h2m_editor must be that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditorView editorView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView eighthView;

  @NonNull
  public final TextView fifthView;

  @NonNull
  public final TextView firstView;

  @NonNull
  public final TextView fourthView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView secondView;

  @NonNull
  public final TextView seventhView;

  @NonNull
  public final TextView sixthView;

  @NonNull
  public final TextView thirdView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameter order is not the lookup order in bind (eighthView comes third here but is looked up
   * eighth), so the call in bind must list its variables in this order; reordering either side
   * alone compiles yet swaps text views, since most parameters share the TextView type.
   */
  private PopupBottomH2mBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditorView editorView, @NonNull RecyclerView listView,
      @NonNull TextView eighthView, @NonNull TextView fifthView, @NonNull TextView firstView,
      @NonNull TextView fourthView, @NonNull TextView headerView, @NonNull TextView secondView,
      @NonNull TextView seventhView, @NonNull TextView sixthView, @NonNull TextView thirdView,
      @NonNull TextView balanceText, @NonNull TextView hintView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.editorView = editorView;
    this.listView = listView;
    this.eighthView = eighthView;
    this.fifthView = fifthView;
    this.firstView = firstView;
    this.fourthView = fourthView;
    this.headerView = headerView;
    this.secondView = secondView;
    this.seventhView = seventhView;
    this.sixthView = sixthView;
    this.thirdView = thirdView;
    this.balanceText = balanceText;
    this.hintView = hintView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomH2mBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomH2mBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root; the parent only lends
    // layout params, and the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_bottom_h2m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomH2mBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run editor, list, header, then first, second, fourth, fifth, eighth, seventh, sixth,
    // third, then balance_text, hint_view and tv_confirm; when several ids are absent only the
    // earliest in this sequence is reported, e.g. missing both h2m_third_text and tv_confirm
    // reports h2m_third_text.
    missingId: {
      id = R.id.h2m_editor;
      EditorView editorView = ViewBindings.findChildViewById(rootView, id);
      if (editorView == null) {
        break missingId;
      }

      id = R.id.h2m_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.h2m_header;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.h2m_first_text;
      TextView firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.h2m_second_text;
      TextView secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.h2m_fourth_text;
      TextView fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.h2m_fifth_text;
      TextView fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }

      id = R.id.h2m_eighth_text;
      TextView eighthView = ViewBindings.findChildViewById(rootView, id);
      if (eighthView == null) {
        break missingId;
      }

      id = R.id.h2m_seventh_text;
      TextView seventhView = ViewBindings.findChildViewById(rootView, id);
      if (seventhView == null) {
        break missingId;
      }

      id = R.id.h2m_sixth_text;
      TextView sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }

      id = R.id.h2m_third_text;
      TextView thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // Unlike the ids above, these three carry no h2m_ prefix; the lookup still searches only
      // below rootView, so the same id in another inflated layout never satisfies it.
      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, and it runs
      // only after all fourteen lookups have succeeded.
      return new PopupBottomH2mBinding((ConstraintLayout) rootView, editorView, listView,
          eighthView, fifthView, firstView, fourthView, headerView, secondView, seventhView,
          sixthView, thirdView, balanceText, hintView, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
