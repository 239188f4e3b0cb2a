/*
 * Gives typed, final references to the ConstraintLayout root of layout u1 and six of its children:
 * one DisallowInterceptLinearLayout, two ItemWheelViews and three TextViews. Either inflate
 * overload loads u1 and passes its root to bind. bind can also be called directly on a view the
 * caller already has. It looks up each child by id and builds the object only when all six are
 * found. The fields are set once in the private constructor and never reassigned.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.DisallowInterceptLinearLayout;
import com.galtator.widget.ItemWheelView;

public final class DialogVbeanHistoryDateFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DisallowInterceptLinearLayout layout;

  @NonNull
  public final ItemWheelView startWheel;

  @NonNull
  public final ItemWheelView endWheel;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogVbeanHistoryDateFilterBinding(@NonNull ConstraintLayout root,
      @NonNull DisallowInterceptLinearLayout layout, @NonNull ItemWheelView startWheel,
      @NonNull ItemWheelView endWheel, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.root = root;
    this.layout = layout;
    this.startWheel = startWheel;
    this.endWheel = endWheel;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVbeanHistoryDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view detached, so the caller
    // adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVbeanHistoryDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the inflated root rather than
    // the parent, while a non-null parent still supplies layout params; the view is then added by
    // hand, so parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVbeanHistoryDateFilterBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view; for example,
    // if R.id.G6 and R.id.Qe resolve but R.id.Re does not, the exception names R.id.Re.
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      id = R.id.G6;
      DisallowInterceptLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.Qe;
      ItemWheelView startWheel = ViewBindings.findChildViewById(rootView, id);
      if (startWheel == null) {
        break missingId;
      }

      id = R.id.Re;
      ItemWheelView endWheel = ViewBindings.findChildViewById(rootView, id);
      if (endWheel == null) {
        break missingId;
      }

      id = R.id.YJ;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.ZJ;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.aK;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogVbeanHistoryDateFilterBinding((ConstraintLayout) rootView, layout, startWheel,
          endWheel, firstText, secondText, thirdText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
