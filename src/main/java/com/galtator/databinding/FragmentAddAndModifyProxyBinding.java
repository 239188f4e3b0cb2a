/*
 * Binds the views of the f_add_and_modify_proxy layout to typed fields so callers reach them
 * without repeated lookups. Callers either use inflate, which builds the view tree and hands its
 * root to bind, or call bind directly on a root they already inflated. bind looks up each required
 * child in a fixed order and throws a NullPointerException naming the first ID it cannot find.
 * Only when every lookup succeeds does it call the private constructor, which also fetches four
 * further views that bind does not check. All fields are final, so one binding refers to one view
 * tree for its whole life.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import android.widget.TextView;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeEditText;
import com.lxj.androidktx.widget.ShapeRelativeLayout;
import com.galtator.R;

public final class FragmentAddAndModifyProxyBinding implements ViewBinding {
  /**
   * Same object the caller passed to bind, kept so getRoot can return it; every other view field
   * refers to a view inside this tree.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeEditText firstEditText;

  @NonNull
  public final ShapeEditText secondEditText;

  @NonNull
  public final ShapeEditText thirdEditText;

  @NonNull
  public final ShapeEditText fourthEditText;

  @NonNull
  public final ShapeEditText fifthEditText;

  @NonNull
  public final ShapeEditText sixthEditText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat leftLayout;

  @NonNull
  public final LinearLayoutCompat rightLayout;

  @NonNull
  public final ShapeRelativeLayout topPanel;

  @NonNull
  public final ShapeRelativeLayout bottomPanel;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView label5;

  @NonNull
  public final AppCompatTextView label6;
  @NonNull
  public final RelativeLayout rlProxyType;

  @NonNull
  public final RelativeLayout rlProxyMode;

  @NonNull
  public final TextView tvCheckNetwork;

  @NonNull
  public final TextView tvSave;

  /**
   * Private so that instances come only from bind, which has already proven the seventeen child
   * views non-null before passing them in.
   */
  private FragmentAddAndModifyProxyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeEditText firstEditText, @NonNull ShapeEditText secondEditText,
      @NonNull ShapeEditText thirdEditText, @NonNull ShapeEditText fourthEditText,
      @NonNull ShapeEditText fifthEditText, @NonNull ShapeEditText sixthEditText,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat leftLayout,
      @NonNull LinearLayoutCompat rightLayout, @NonNull ShapeRelativeLayout topPanel,
      @NonNull ShapeRelativeLayout bottomPanel, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
    this.fifthEditText = fifthEditText;
    this.sixthEditText = sixthEditText;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    // These four are not in bind's required set: findViewById searches rootView and its
    // descendants and returns null when no view has the ID, so a layout lacking one of them leaves
    // the matching field null instead of raising the missing-view exception.
    this.rlProxyType = rootView.findViewById(R.id.rl_proxy_type);
    this.rlProxyMode = rootView.findViewById(R.id.rl_proxy_mode);
    this.tvCheckNetwork = rootView.findViewById(R.id.tv_check_network);
    this.tvSave = rootView.findViewById(R.id.tv_save);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAndModifyProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the root, and nothing gets
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAndModifyProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params; when
    // LayoutInflater attaches, it returns the parent instead of the layout's root, and bind needs
    // the layout's root.
    View root = inflater.inflate(R.layout.f_add_and_modify_proxy, parent, false);
    // The explicit addView does the attaching, so a true attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAndModifyProxyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that could not be found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the ID that
    // failed, and the labeled block ends before the throw, so breaking out skips the return.
    // Example: if et_first through et_fourth exist but et_fifth is absent, id equals R.id.et_fifth
    // when the block exits.
    missingId: {
      id = R.id.et_first;
      // findChildViewById looks below rootView, not at rootView itself, and returns null when no
      // descendant matches.
      ShapeEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.et_second;
      ShapeEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.et_third;
      ShapeEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.et_fourth;
      ShapeEditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = R.id.et_fifth;
      ShapeEditText fifthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fifthEditText == null) {
        break missingId;
      }

      id = R.id.et_sixth;
      ShapeEditText sixthEditText = ViewBindings.findChildViewById(rootView, id);
      if (sixthEditText == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayoutCompat leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayoutCompat rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.panel_top;
      ShapeRelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      ShapeRelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.tv_label5;
      AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.tv_label6;
      AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the view passed to bind is not a LinearLayoutCompat.
      return new FragmentAddAndModifyProxyBinding((LinearLayoutCompat) rootView, firstEditText,
          secondEditText, thirdEditText, fourthEditText, fifthEditText, sixthEditText, imageView,
          leftLayout, rightLayout, topPanel, bottomPanel, label1, label2, label3, label4, label5,
          label6);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because inflate calls bind after addView, this can be thrown after the tree was already
    // added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
