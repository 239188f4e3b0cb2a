package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * View binding for layout_viewing_popup.xml: one row per home view mode and the running-only switch.
 */
public final class LayoutViewingPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llSingle;

  @NonNull
  public final LinearLayoutCompat llFour;

  @NonNull
  public final LinearLayoutCompat llNine;

  @NonNull
  public final LinearLayoutCompat llSixteen;

  @NonNull
  public final LinearLayoutCompat llPenetrate;

  @NonNull
  public final SwitchCompat switchButton;

  private LayoutViewingPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llSingle,
      @NonNull LinearLayoutCompat llFour,
      @NonNull LinearLayoutCompat llNine,
      @NonNull LinearLayoutCompat llSixteen,
      @NonNull LinearLayoutCompat llPenetrate,
      @NonNull SwitchCompat switchButton) {
    this.rootView = rootView;
    this.llSingle = llSingle;
    this.llFour = llFour;
    this.llNine = llNine;
    this.llSixteen = llSixteen;
    this.llPenetrate = llPenetrate;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_viewing_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_single;
      LinearLayoutCompat llSingle = ViewBindings.findChildViewById(rootView, id);
      if (llSingle == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayoutCompat llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_nine;
      LinearLayoutCompat llNine = ViewBindings.findChildViewById(rootView, id);
      if (llNine == null) {
        break missingId;
      }

      id = R.id.ll_sixteen;
      LinearLayoutCompat llSixteen = ViewBindings.findChildViewById(rootView, id);
      if (llSixteen == null) {
        break missingId;
      }

      id = R.id.ll_penetrate;
      LinearLayoutCompat llPenetrate = ViewBindings.findChildViewById(rootView, id);
      if (llPenetrate == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new LayoutViewingPopupBinding((LinearLayout) rootView, llSingle, llFour, llNine, llSixteen, llPenetrate, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
