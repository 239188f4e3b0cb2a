/*
 * Binds the fragment_move_ip layout. Besides an image, shape layouts, text views, a RecyclerView
 * and a SmartRefreshLayout with a RefreshHeader, it wraps the resource header view in a nested
 * ViewIpResourceHeaderBinding. The inflate overloads lead to bind, which looks up thirteen child
 * views in order, throws naming the first missing id, and otherwise calls the private constructor.
 * The constructor also fills five extra fields that are second names for views it already holds,
 * so each such pair is one object, and a change made through either name shows in both.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

public final class FragmentMoveIpBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeLinearLayout firstShapeLayout;

  @NonNull
  public final ShapeLinearLayout secondShapeLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  /**
   * A nested binding over the resource header view; headerBinding refers to this same object.
   */
  @NonNull
  public final ViewIpResourceHeaderBinding resourceHeader;

  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView thirdText;

  /**
   * The only text field with no second name below; firstText, secondText and thirdText each have
   * one.
   */
  @NonNull
  public final TextView fourthText;

  /** Views under the names the mobile-proxy tab uses. */
  @NonNull
  public final ViewIpResourceHeaderBinding headerBinding;

  @NonNull
  public final AppCompatTextView goodNameText;

  @NonNull
  public final TextView expirationText;

  @NonNull
  public final TextView trafficText;

  /**
   * Same object as secondShapeLayout, not firstShapeLayout.
   */
  @NonNull
  public final ShapeLinearLayout llPayIp;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentMoveIpBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView imageView,
      @NonNull ShapeLinearLayout firstShapeLayout, @NonNull ShapeLinearLayout secondShapeLayout,
      @NonNull LinearLayout firstLayout, @NonNull AppCompatTextView firstText, @NonNull LinearLayout secondLayout,
      @NonNull TextView secondText, @NonNull ViewIpResourceHeaderBinding resourceHeader,
      @NonNull RefreshHeader refreshHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstShapeLayout = firstShapeLayout;
    this.secondShapeLayout = secondShapeLayout;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.resourceHeader = resourceHeader;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    // These five assignments do no lookups: each alias gets the object passed in for
    // resourceHeader, firstText, secondText, thirdText or secondShapeLayout, so it is non-null
    // whenever that one is.
    this.headerBinding = resourceHeader;
    this.goodNameText = firstText;
    this.expirationText = secondText;
    this.trafficText = thirdText;
    this.llPayIp = secondShapeLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_move_ip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root may already be inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMoveIpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the view that is missing.
    int id;
    // The labeled block sends any failed lookup to the error code after it, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.move_ip_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.move_ip_first_shape_layout;
      ShapeLinearLayout firstShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstShapeLayout == null) {
        break missingId;
      }

      id = R.id.move_ip_second_shape_layout;
      ShapeLinearLayout secondShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondShapeLayout == null) {
        break missingId;
      }

      id = R.id.move_ip_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.move_ip_first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.move_ip_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.move_ip_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.move_ip_resource_header;
      // Found as a plain View and bound only after the null check, so a missing header is reported
      // below under its own id.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Bound before the remaining lookups; if a later view turns out missing, this nested binding
      // is dropped along with the throw.
      ViewIpResourceHeaderBinding resourceHeader = ViewIpResourceHeaderBinding.bind(headerView);

      id = R.id.move_ip_refresh_header;
      // Whatever view carries this id is cast to RefreshHeader on assignment, so a view of another
      // type here throws ClassCastException.
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.move_ip_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.move_ip_refresh_layout;
      // If only the refresh layout is missing, id stays move_ip_refresh_layout and the two text
      // lookups after it never run.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.move_ip_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.move_ip_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new FragmentMoveIpBinding((LinearLayoutCompat) rootView, imageView, firstShapeLayout,
          secondShapeLayout, firstLayout, firstText, secondLayout, secondText, resourceHeader, refreshHeader,
          recyclerView, refreshLayout, thirdText, fourthText);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
