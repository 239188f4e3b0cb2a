/*
 * Binds the fragment_choose_ip layout's nine required views to typed fields. inflate builds the
 * tree, bind checks each required view in order and throws on the first missing one, and the
 * private constructor stores them. The constructor also sets four second names, llAddIp, llPayIp,
 * tvCancel and tvSave, which point at the same objects as shapeLinearLayoutOne,
 * shapeLinearLayoutTwo, textViewOne and textViewTwo.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

public final class FragmentChooseIpBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayoutOne;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayoutTwo;

  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView textViewOne;

  @NonNull
  public final AppCompatTextView textViewTwo;

  @NonNull
  public final AppCompatTextView textViewThree;

  @NonNull
  public final AppCompatTextView textViewFour;

  /** Views under the names the choose-static-proxy tab uses. */
  @NonNull
  public final ShapeLinearLayout llAddIp;

  /**
   * The same object as shapeLinearLayoutTwo, not a separate lookup, so it is set whenever the
   * binding exists.
   */
  @NonNull
  public final ShapeLinearLayout llPayIp;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Only bind calls this constructor, with all nine views already checked non-null. The second
   * names copy these arguments, so they are non-null too.
   */
  private FragmentChooseIpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeLinearLayout shapeLinearLayoutOne,
      @NonNull ShapeLinearLayout shapeLinearLayoutTwo, @NonNull RefreshHeader refreshHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView textViewOne, @NonNull AppCompatTextView textViewTwo,
      @NonNull AppCompatTextView textViewThree, @NonNull AppCompatTextView textViewFour) {
    this.rootView = rootView;
    this.shapeLinearLayoutOne = shapeLinearLayoutOne;
    this.shapeLinearLayoutTwo = shapeLinearLayoutTwo;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    // These are assignments, not lookups: setting a listener or text through llAddIp changes
    // shapeLinearLayoutOne too, because both names hold one view. textViewThree and textViewFour
    // get no second name.
    this.llAddIp = shapeLinearLayoutOne;
    this.llPayIp = shapeLinearLayoutTwo;
    this.tvCancel = textViewOne;
    this.tvSave = textViewTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated layout itself rather than
    // parent. The view is attached with addView only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_choose_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseIpBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first view that was not
    // found.
    missingId: {
      id = R.id.shapeLinearLayoutOne;
      ShapeLinearLayout shapeLinearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayoutOne == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayoutTwo;
      ShapeLinearLayout shapeLinearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayoutTwo == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // Several field names differ from their ids here: recyclerView is found under
      // ipRecyclerView, and textViewOne to textViewFour under ipTextViewOne to ipTextViewFour.
      // Error messages name the id, not the field.
      id = R.id.ipRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ipTextViewOne;
      AppCompatTextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.ipTextViewTwo;
      AppCompatTextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.ipTextViewThree;
      AppCompatTextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.ipTextViewFour;
      AppCompatTextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, even though all nine views were found.
      return new FragmentChooseIpBinding((LinearLayoutCompat) rootView, shapeLinearLayoutOne,
          shapeLinearLayoutTwo, refreshHeader, recyclerView, refreshLayout, textViewOne,
          textViewTwo, textViewThree, textViewFour);
    }
    // Resolves the failing id to its resource name for the message. For example, a tree that has
    // the four views before refreshLayout but lacks refreshLayout gives a message ending in
    // id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
