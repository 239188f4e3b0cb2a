package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Holds the views of fragment_multi_renew.
 */
public final class FragmentMultiRenewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvChooseNum;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText etActiveCode;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView activeNowMulti;

  private FragmentMultiRenewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChooseNum, @NonNull TextView labelTwo, @NonNull RecyclerView recyclerView, @NonNull EditText etActiveCode, @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView activeNowMulti) {
    this.rootView = rootView;
    this.tvChooseNum = tvChooseNum;
    this.labelTwo = labelTwo;
    this.recyclerView = recyclerView;
    this.etActiveCode = etActiveCode;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.activeNowMulti = activeNowMulti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiRenewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_choose_num;
      TextView tvChooseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseNum == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.et_active_code;
      EditText etActiveCode = ViewBindings.findChildViewById(rootView, id);
      if (etActiveCode == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.active_now_multi;
      TextView activeNowMulti = ViewBindings.findChildViewById(rootView, id);
      if (activeNowMulti == null) {
        break missingId;
      }

      return new FragmentMultiRenewBinding((LinearLayout) rootView, tvChooseNum, labelTwo, recyclerView, etActiveCode, labelThree, labelFour, activeNowMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
