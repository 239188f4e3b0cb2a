/*
 * Binds the fragment_buy_all_ip layout, a LinearLayoutCompat root holding three radio buttons, a
 * FlexboxLayout, a title TextView and a ViewPager2, through an inflate-then-bind path with a
 * missing-id check. The constructor also fills four alias fields that point at the same objects as
 * existing fields, so each view can be reached under either name.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.galtator.R;

public final class FragmentBuyAllIpBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final ViewPager2 viewPager;

  /** Views under the names the buy-proxy tabs use. */
  @NonNull
  public final RadioButton staticIspIpRadioButton;

  @NonNull
  public final RadioButton dynamicIpRadioButton;

  @NonNull
  public final RadioButton mobileIpRadioButton;

  @NonNull
  public final TextView proxyTips;

  /**
   * Takes only the six looked-up children; the aliases are derived from them rather than passed
   * in.
   */
  private FragmentBuyAllIpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton firstRadioButton, @NonNull FlexboxLayout flexboxLayout,
      @NonNull RadioButton secondRadioButton, @NonNull TextView titleText,
      @NonNull RadioButton thirdRadioButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.flexboxLayout = flexboxLayout;
    this.secondRadioButton = secondRadioButton;
    this.titleText = titleText;
    this.thirdRadioButton = thirdRadioButton;
    this.viewPager = viewPager;
    // Aliases share references, not copies: staticIspIpRadioButton is the same object as
    // firstRadioButton, so checking one checks the other, and proxyTips is the same TextView as
    // titleText.
    this.staticIspIpRadioButton = firstRadioButton;
    this.dynamicIpRadioButton = secondRadioButton;
    this.mobileIpRadioButton = thirdRadioButton;
    this.proxyTips = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyAllIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyAllIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_buy_all_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyAllIpBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its id.
    int id;
    // Lookups run in the order below; the first absent id ends the block with id still set to it,
    // and later ids are never checked.
    missingId: {
      id = R.id.firstRadioButton;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.secondRadioButton;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.thirdRadioButton;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat.
      return new FragmentBuyAllIpBinding((LinearLayoutCompat) rootView, firstRadioButton,
          flexboxLayout, secondRadioButton, titleText, thirdRadioButton, viewPager);
    }
    // For example, a missing viewPager leaves id at R.id.viewPager, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
