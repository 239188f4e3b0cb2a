/*
 * Binds the empty state layout: a LinearLayout root with a title TextView and a hint TextView,
 * both required. inflate produces the root, and bind looks up the title first and then the hint,
 * throwing with the name of whichever is missing first.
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

/** 验证列表为空时展示的空状态布局。 */
public final class ViewVerificationEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final TextView emptyHintText;

  private ViewVerificationEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTitleText,
      @NonNull TextView emptyHintText) {
    this.rootView = rootView;
    this.emptyTitleText = emptyTitleText;
    this.emptyHintText = emptyHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerificationEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_verification_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerificationEmptyBinding bind(@NonNull View rootView) {
    int id;
	// id tracks the lookup in progress. If empty_title_text is missing, the hint is never searched
	// and the message names empty_title_text.
	id = R.id.empty_title_text;
	TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
	if (emptyTitleText != null) {
	  id = R.id.empty_hint_text;
	  TextView emptyHintText = ViewBindings.findChildViewById(rootView, id);
	  if (emptyHintText != null) {
	    // The root cast requires the layout's root element to be a LinearLayout.
	    return new ViewVerificationEmptyBinding((LinearLayout) rootView, emptyTitleText, emptyHintText);
	  }
	}
	throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
