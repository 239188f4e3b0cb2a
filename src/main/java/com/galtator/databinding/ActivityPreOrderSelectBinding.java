/*
 * Wraps the activity_pre_order_select layout: a LinearLayout root holding a title area bound
 * through CommonTitleLayoutBinding, an AppCompatButton, an EditText and a RecyclerView. bind looks
 * up four ids in order and throws NullPointerException naming the first missing one. When all four
 * exist, the constructor stores each view under two field names, so toolbar, btnConfirm,
 * searchInput and recyclerView are the same objects as titleLayout, preOrderButton, preOrderInput
 * and preOrderList.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * A view binding class for the layout activity_pre_order_select.xml.
 */
public final class ActivityPreOrderSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final AppCompatButton preOrderButton;

  @NonNull
  public final EditText preOrderInput;

  @NonNull
  public final RecyclerView preOrderList;

  /** Views under the names PreOrderSelectActivity uses. */
  @NonNull
  public final CommonTitleLayoutBinding toolbar;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives each view once; the second set of fields is filled from these same arguments.
   */
  private ActivityPreOrderSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull AppCompatButton preOrderButton,
      @NonNull EditText preOrderInput, @NonNull RecyclerView preOrderList) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.preOrderButton = preOrderButton;
    this.preOrderInput = preOrderInput;
    this.preOrderList = preOrderList;
    // Aliases, not copies: toolbar and titleLayout refer to one binding, so a listener or adapter
    // set through either name applies to the same view.
    this.toolbar = titleLayout;
    this.btnConfirm = preOrderButton;
    this.searchInput = preOrderInput;
    this.recyclerView = preOrderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreOrderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreOrderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_pre_order_select, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreOrderSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included title is looked up by the id title_bar, so the layout's include must carry
      // that id.
      id = R.id.title_bar;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding titleLayoutBinding = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.pre_order_button;
      AppCompatButton preOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (preOrderButton == null) {
        break missingId;
      }

      id = R.id.pre_order_input;
      EditText preOrderInput = ViewBindings.findChildViewById(rootView, id);
      if (preOrderInput == null) {
        break missingId;
      }

      id = R.id.pre_order_list;
      RecyclerView preOrderList = ViewBindings.findChildViewById(rootView, id);
      if (preOrderList == null) {
        break missingId;
      }

      // Reached only with all four views found; the LinearLayout cast throws ClassCastException if
      // the root is another type.
      return new ActivityPreOrderSelectBinding((LinearLayout) rootView, titleLayoutBinding, preOrderButton,
          preOrderInput, preOrderList);
    }
    // id still holds the failed lookup, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
