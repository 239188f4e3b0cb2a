/*
 * Binds the option empty state layout: a LinearLayout root with two required TextViews. They are
 * looked up by the same ids as in the plain empty state binding, but from this binding's own
 * layout resource. Each view is exposed under two field names: titleText and messageText are
 * assigned the very same objects as emptyTitleText and emptyHintText, so text set through one name
 * shows through the other.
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

/** 验证选项为空时展示的空状态布局。 */
public final class ViewVerificationOptionEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final TextView emptyHintText;

  /** Views under the names VerificationOptionStates uses. */
  @NonNull
  public final TextView titleText;

  /**
   * Same view instance as emptyHintText.
   */
  @NonNull
  public final TextView messageText;

  private ViewVerificationOptionEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTitleText,
      @NonNull TextView emptyHintText) {
    this.rootView = rootView;
    this.emptyTitleText = emptyTitleText;
    this.emptyHintText = emptyHintText;
    // No extra lookups are made: the alias fields reuse the two views already found, so the layout
    // needs only the two ids.
    this.titleText = emptyTitleText;
    this.messageText = emptyHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationOptionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerificationOptionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.view_verification_option_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerificationOptionEmptyBinding bind(@NonNull View rootView) {
    int id;
	id = R.id.empty_title_text;
	TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
	if (emptyTitleText != null) {
	  id = R.id.empty_hint_text;
	  TextView emptyHintText = ViewBindings.findChildViewById(rootView, id);
	  if (emptyHintText != null) {
	    return new ViewVerificationOptionEmptyBinding((LinearLayout) rootView, emptyTitleText, emptyHintText);
	  }
	}
	// Names empty_title_text or empty_hint_text, whichever lookup came back null first.
	throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
