/*
 * Binds the change-region layout and the shared title include. The layout has three cards, four
 * nested constraint containers, five linear containers, two lists, an edit field, a horizontal
 * scroller, an image and four text views. inflate creates the tree and passes it to bind. bind
 * resolves twenty-two children one by one, converts the title include into a nested
 * CommonTitleLayoutBinding, and constructs the binding only if nothing is missing. Every field is
 * final, annotated non-null and assigned exactly once by the private constructor, which only bind
 * calls.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityChangeRegionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final ConstraintLayout constraintOne;

  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final EditText editText;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintTwo;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final ConstraintLayout constraintThree;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearFive;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ConstraintLayout constraintFour;

  @NonNull
  public final AppCompatTextView appCompatText;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Parameters follow the field order, and many share a type: three CardViews, four
   * ConstraintLayouts besides the root, five LinearLayouts, two RecyclerViews and three TextViews.
   * Swapping two same-typed arguments here or in the call below therefore compiles but binds the
   * wrong views.
   */
  private ActivityChangeRegionBinding(@NonNull ConstraintLayout root, @NonNull CardView cardOne,
      @NonNull CardView cardTwo, @NonNull CardView cardThree, @NonNull ConstraintLayout constraintOne,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull EditText editText,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout constraintTwo, @NonNull LinearLayout linearOne,
      @NonNull ConstraintLayout constraintThree, @NonNull LinearLayout linearTwo,
      @NonNull LinearLayout linearThree, @NonNull LinearLayout linearFour, @NonNull LinearLayout linearFive,
      @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerTwo, @NonNull TextView textOne,
      @NonNull ConstraintLayout constraintFour, @NonNull AppCompatTextView appCompatText,
      @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.root = root;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.constraintOne = constraintOne;
    this.titleBinding = titleBinding;
    this.editText = editText;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.constraintTwo = constraintTwo;
    this.linearOne = linearOne;
    this.constraintThree = constraintThree;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.linearFive = linearFive;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.textOne = textOne;
    this.constraintFour = constraintFour;
    this.appCompatText = appCompatText;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChangeRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attachment, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the parent passed but attach false, the inflater still applies layout params derived
    // from the parent, and the view returned is the inflated layout itself, which bind then
    // expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_change_region, parent, false);
    if (attachToParent) {
      // Adding here instead of through the inflater keeps the returned view the layout root, which
      // bind needs; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRegionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first is reported: if
      // region_card_two and region_text_three are both absent, the error names region_card_two and
      // the later checks never run.
      id = R.id.region_card_one;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.region_card_two;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.region_card_three;
      CardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.region_constraint_one;
      ConstraintLayout constraintOne = ViewBindings.findChildViewById(rootView, id);
      if (constraintOne == null) {
        break missingId;
      }

      id = R.id.region_title;
      // Held as a plain View because only its wrapped form, binding_titleBinding, is stored in the
      // binding.
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // Runs before the remaining region ids are checked, so anything thrown by the nested bind
      // surfaces ahead of a missing region view.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.region_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.region_scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.region_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.region_constraint_two;
      ConstraintLayout constraintTwo = ViewBindings.findChildViewById(rootView, id);
      if (constraintTwo == null) {
        break missingId;
      }

      id = R.id.region_linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.region_constraint_three;
      ConstraintLayout constraintThree = ViewBindings.findChildViewById(rootView, id);
      if (constraintThree == null) {
        break missingId;
      }

      id = R.id.region_linear_two;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.region_linear_three;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.region_linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.region_linear_five;
      LinearLayout linearFive = ViewBindings.findChildViewById(rootView, id);
      if (linearFive == null) {
        break missingId;
      }

      id = R.id.region_recycler_one;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.region_recycler_two;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.region_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.region_constraint_four;
      ConstraintLayout constraintFour = ViewBindings.findChildViewById(rootView, id);
      if (constraintFour == null) {
        break missingId;
      }

      id = R.id.region_app_compat_text;
      // Declared as AppCompatTextView, so the view with this id must be that class or a subclass;
      // a plain TextView in the layout would fail with a ClassCastException at this assignment.
      AppCompatTextView appCompatText = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText == null) {
        break missingId;
      }

      id = R.id.region_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.region_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout for the root field, and the argument list must stay
      // aligned with the constructor's twenty-three parameters.
      return new ActivityChangeRegionBinding((ConstraintLayout) rootView, cardOne, cardTwo,
          cardThree, constraintOne, binding_titleBinding, editText, scrollView, imageView, constraintTwo,
          linearOne, constraintThree, linearTwo, linearThree, linearFour, linearFive, recyclerOne, recyclerTwo, textOne,
          constraintFour, appCompatText, textTwo, textThree);
    }
    // Resolves the failing id to its full resource name for the message; a NullPointerException is
    // what callers of bind see for any missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
