/*
 * Binds a cloud space usage layout to typed fields: a progress bar, three images, five rows and
 * seven texts. The layout is inflated straight into a caller's parent, and that parent becomes the
 * binding's root, so bind searches the parent for every child by id. bind checks seventeen
 * required views in a fixed order and throws NullPointerException naming the first one not found.
 * Only when all exist does the private constructor store them. Fields are final and set once, so a
 * binding reflects the tree at the moment it was built.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class LayoutCloudSpaceUsageBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was passed to bind, not a view inflated
   * from the layout itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  @NonNull
  public final LinearLayoutCompat fourthRow;

  @NonNull
  public final LinearLayoutCompat fifthRow;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Unlike the other texts, this field and fifthText are typed as plain TextView, so their lookups
   * accept any TextView subclass.
   */
  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView seventhText;

  /**
   * Only stores what bind already found and makes no lookups or checks of its own, so bind is the
   * one place where absence is detected.
   */
  private LayoutCloudSpaceUsageBinding(@NonNull View rootView, @NonNull ConstraintLayout containerLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull LinearLayoutCompat firstRow,
      @NonNull LinearLayoutCompat secondRow, @NonNull LinearLayoutCompat thirdRow,
      @NonNull LinearLayoutCompat fourthRow, @NonNull LinearLayoutCompat fifthRow,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull AppCompatTextView sixthText,
      @NonNull AppCompatTextView seventhText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the inflated views are added to it directly. A null parent fails
   * here with a clear message rather than inside the inflater.
   */
  @NonNull
  public static LayoutCloudSpaceUsageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why the next step
    // binds parent rather than a separate inflated root.
    inflater.inflate(R.layout.q5, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCloudSpaceUsageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block runs the lookups in order. A null result breaks out with id still set to
    // the id being sought. For example, if containerLayout and progressBar are found but the
    // R.id.J6 image is not, id is R.id.J6 and the exception names that resource.
    missingId: {
      id = R.id.G2;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.I4;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.J6;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // This id and R.id.Sd are the same ids LayoutCloudSpaceExpandBinding.bind uses for its first
      // two images. Here they fill the second and third image fields.
      id = R.id.Fc;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.Sd;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.Pg;
      LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.lh;
      LinearLayoutCompat secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.xh;
      LinearLayoutCompat thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.Gh;
      LinearLayoutCompat fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.li;
      LinearLayoutCompat fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      // The declared type of each lookup must match the view in the layout. A mismatch is not
      // caught by the null checks; it fails with ClassCastException at this assignment.
      id = R.id.xs;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Cx;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Gx;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.vB;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.CC;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.ZH;
      AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.SJ;
      AppCompatTextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The arguments must stay in the
      // constructor's parameter order: several share a type, so a swap would still compile but
      // bind the wrong views.
      return new LayoutCloudSpaceUsageBinding(rootView, containerLayout, progressBar, firstImage, secondImage,
          thirdImage, firstRow, secondRow, thirdRow, fourthRow, fifthRow, firstText, secondText,
          thirdText, fourthText, fifthText, sixthText, seventhText);
    }
    // Runs only after a break. getResourceName turns the stored int id into its readable resource
    // name and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
