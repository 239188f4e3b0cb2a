package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * View binding for fragment_good_intro: a configuration's intro page (title, blurb, spec row,
 * game apps row with its expand icon, full description).
 */
public final class FragmentGoodIntroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final HorizontalScrollView specScroller;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout layApps;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView fullDescription;

  private FragmentGoodIntroBinding(@NonNull LinearLayout rootView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull HorizontalScrollView specScroller, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout layApps, @NonNull RecyclerView recyclerView, @NonNull ImageView expandIcon, @NonNull TextView fullDescription) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.specScroller = specScroller;
    this.linearLayout3 = linearLayout3;
    this.layApps = layApps;
    this.recyclerView = recyclerView;
    this.expandIcon = expandIcon;
    this.fullDescription = fullDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_good_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.spec_scroller;
      HorizontalScrollView specScroller = ViewBindings.findChildViewById(rootView, id);
      if (specScroller == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.lay_apps;
      LinearLayout layApps = ViewBindings.findChildViewById(rootView, id);
      if (layApps == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.full_description;
      TextView fullDescription = ViewBindings.findChildViewById(rootView, id);
      if (fullDescription == null) {
        break missingId;
      }

      return new FragmentGoodIntroBinding((LinearLayout) rootView, textView2, textView3, specScroller, linearLayout3, layApps, recyclerView, expandIcon, fullDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

