/*
 * Binds the views of the activity_install_image layout to typed final fields, so callers reach
 * them without calling findViewById themselves. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up each required view by id in field order, wraps the
 * titleBar view with CommonTitleLayoutBinding.bind, and passes every result to the private
 * constructor. If any lookup returns null, bind throws NullPointerException naming that view's
 * resource id, so a binding object exists only when all listed views were found. An instance holds
 * nothing beyond the view references fixed at construction.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.galtator.R;

public final class ActivityInstallImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a root of
   * another type fails with ClassCastException when the object is built.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView textSubheader;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Nested binding for the title bar, built from the view found under R.id.titleBar rather than
   * kept as a plain view reference.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  @NonNull
  public final TextView textLabelOne;

  @NonNull
  public final TextView textLabelTwo;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final LinearLayout layoutRowOne;

  @NonNull
  public final LinearLayout layoutRowTwo;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final LinearLayout layoutRowThree;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ConstraintLayout layoutPanel;

  /**
   * Kept as a plain View because bind looks it up without a narrower type.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textItemOne;

  @NonNull
  public final TextView textItemTwo;

  @NonNull
  public final TextView textItemThree;

  @NonNull
  public final TextView textItemFour;

  @NonNull
  public final TextView textItemFive;

  @NonNull
  public final TextView textItemSix;

  @NonNull
  public final TextView textItemSeven;

  @NonNull
  public final TextView textItemEight;

  @NonNull
  public final TextView textItemNine;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the constructor just stores the references.
   */
  private ActivityInstallImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textHeader, @NonNull LinearLayout layoutHeader,
      @NonNull TextView textSubheader, @NonNull LinearLayout layoutFirst,
      @NonNull ImageView imageLogo, @NonNull CommonTitleLayoutBinding titleBar,
      @NonNull TextView textLabelOne, @NonNull TextView textLabelTwo, @NonNull ImageView imageArrow,
      @NonNull TextView textValue, @NonNull FlexboxLayout flexContainer,
      @NonNull LinearLayout layoutRowOne, @NonNull LinearLayout layoutRowTwo,
      @NonNull TextView textNote, @NonNull LinearLayout layoutRowThree, @NonNull ImageView imageIcon,
      @NonNull ConstraintLayout layoutPanel, @NonNull View viewDivider,
      @NonNull LinearLayout layoutCard, @NonNull CardView cardView, @NonNull TextView textItemOne,
      @NonNull TextView textItemTwo, @NonNull TextView textItemThree,
      @NonNull TextView textItemFour, @NonNull TextView textItemFive, @NonNull TextView textItemSix,
      @NonNull TextView textItemSeven, @NonNull TextView textItemEight,
      @NonNull TextView textItemNine) {
    this.rootView = rootView;
    this.textHeader = textHeader;
    this.layoutHeader = layoutHeader;
    this.textSubheader = textSubheader;
    this.layoutFirst = layoutFirst;
    this.imageLogo = imageLogo;
    this.titleBar = titleBar;
    this.textLabelOne = textLabelOne;
    this.textLabelTwo = textLabelTwo;
    this.imageArrow = imageArrow;
    this.textValue = textValue;
    this.flexContainer = flexContainer;
    this.layoutRowOne = layoutRowOne;
    this.layoutRowTwo = layoutRowTwo;
    this.textNote = textNote;
    this.layoutRowThree = layoutRowThree;
    this.imageIcon = imageIcon;
    this.layoutPanel = layoutPanel;
    this.viewDivider = viewDivider;
    this.layoutCard = layoutCard;
    this.cardView = cardView;
    this.textItemOne = textItemOne;
    this.textItemTwo = textItemTwo;
    this.textItemThree = textItemThree;
    this.textItemFour = textItemFour;
    this.textItemFive = textItemFive;
    this.textItemSix = textItemSix;
    this.textItemSeven = textItemSeven;
    this.textItemEight = textItemEight;
    this.textItemNine = textItemNine;
  }

  /**
   * Returns the layout root, the view to pass to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and without attaching the root anywhere.
   */
  @NonNull
  public static ActivityInstallImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static ActivityInstallImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated by it. Attaching is left false
    // here and is done by the addView below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_install_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required views below rootView in field order. The first id whose lookup gives
   * null stops the search, so views after it are not checked.
   */
  @NonNull
  public static ActivityInstallImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: break missingId skips the return and falls through to the throw, with id
    // still holding the id of the view that was not found.
    missingId: {
      id = R.id.textHeader;
      // ViewBindings.findChildViewById searches the views below rootView and yields null when none
      // has this id. A view of a different class fails at this typed assignment with
      // ClassCastException.
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textSubheader;
      TextView textSubheader = ViewBindings.findChildViewById(rootView, id);
      if (textSubheader == null) {
        break missingId;
      }

      id = R.id.layoutFirst;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Child views inside the title bar are resolved by CommonTitleLayoutBinding.bind, not by the
      // null checks in this block.
      CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

      id = R.id.textLabelOne;
      TextView textLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (textLabelOne == null) {
        break missingId;
      }

      id = R.id.textLabelTwo;
      TextView textLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (textLabelTwo == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.flexContainer;
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = R.id.layoutRowOne;
      LinearLayout layoutRowOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowOne == null) {
        break missingId;
      }

      id = R.id.layoutRowTwo;
      LinearLayout layoutRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTwo == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.layoutRowThree;
      LinearLayout layoutRowThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowThree == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layoutPanel;
      // A nested ConstraintLayout, separate from the root ConstraintLayout passed to the
      // constructor.
      ConstraintLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textItemOne;
      TextView textItemOne = ViewBindings.findChildViewById(rootView, id);
      if (textItemOne == null) {
        break missingId;
      }

      id = R.id.textItemTwo;
      TextView textItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (textItemTwo == null) {
        break missingId;
      }

      id = R.id.textItemThree;
      TextView textItemThree = ViewBindings.findChildViewById(rootView, id);
      if (textItemThree == null) {
        break missingId;
      }

      id = R.id.textItemFour;
      TextView textItemFour = ViewBindings.findChildViewById(rootView, id);
      if (textItemFour == null) {
        break missingId;
      }

      id = R.id.textItemFive;
      TextView textItemFive = ViewBindings.findChildViewById(rootView, id);
      if (textItemFive == null) {
        break missingId;
      }

      id = R.id.textItemSix;
      TextView textItemSix = ViewBindings.findChildViewById(rootView, id);
      if (textItemSix == null) {
        break missingId;
      }

      id = R.id.textItemSeven;
      TextView textItemSeven = ViewBindings.findChildViewById(rootView, id);
      if (textItemSeven == null) {
        break missingId;
      }

      id = R.id.textItemEight;
      TextView textItemEight = ViewBindings.findChildViewById(rootView, id);
      if (textItemEight == null) {
        break missingId;
      }

      id = R.id.textItemNine;
      TextView textItemNine = ViewBindings.findChildViewById(rootView, id);
      if (textItemNine == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups have succeeded; the cast assumes the layout root
      // is a ConstraintLayout.
      return new ActivityInstallImageBinding((ConstraintLayout) rootView, textHeader, layoutHeader,
          textSubheader, layoutFirst, imageLogo, binding_titleBar, textLabelOne, textLabelTwo,
          imageArrow, textValue, flexContainer, layoutRowOne, layoutRowTwo, textNote, layoutRowThree,
          imageIcon, layoutPanel, viewDivider, layoutCard, cardView, textItemOne, textItemTwo,
          textItemThree, textItemFour, textItemFive, textItemSix, textItemSeven, textItemEight,
          textItemNine);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
