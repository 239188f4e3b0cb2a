/*
 * Binds the activity_msg_setting layout, whose root is a LinearLayoutCompat, to typed fields.
 * These are an included title section, four row containers, four SwitchButton toggles, and a
 * footer text. inflate builds the tree and passes its root to bind. bind looks up each child in
 * order and wraps the title view in a nested CommonTitleLayoutBinding. It throws with the first
 * missing id, or else passes everything to the private constructor. The fields are final, so the
 * binding keeps referring to the views found at bind time.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

public final class ActivityMsgSettingBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, this root is a LinearLayoutCompat. That is both the cast
   * target in bind and the return type of getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * A nested binding built from the view under title_layout, not the view itself.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final ConstraintLayout layoutPush;

  @NonNull
  public final ConstraintLayout layoutSound;

  @NonNull
  public final ConstraintLayout layoutVibrate;

  @NonNull
  public final ConstraintLayout layoutNotice;

  @NonNull
  public final SwitchButton switchPush;

  @NonNull
  public final SwitchButton switchSound;

  @NonNull
  public final SwitchButton switchVibrate;

  @NonNull
  public final SwitchButton switchNotice;

  @NonNull
  public final TextView textFooter;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityMsgSettingBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull ConstraintLayout layoutPush,
      @NonNull ConstraintLayout layoutSound, @NonNull ConstraintLayout layoutVibrate,
      @NonNull ConstraintLayout layoutNotice, @NonNull SwitchButton switchPush,
      @NonNull SwitchButton switchSound, @NonNull SwitchButton switchVibrate,
      @NonNull SwitchButton switchNotice, @NonNull TextView textFooter) {
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.layoutPush = layoutPush;
    this.layoutSound = layoutSound;
    this.layoutVibrate = layoutVibrate;
    this.layoutNotice = layoutNotice;
    this.switchPush = switchPush;
    this.switchSound = switchSound;
    this.switchVibrate = switchVibrate;
    this.switchNotice = switchNotice;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so it gets matching layout params, without being attached. The
    // branch below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // id always holds the most recent lookup target. A break therefore carries the first absent id
    // in this order to the error path below the block.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never sees null. Its own exceptions
      // propagate as they are.
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.layout_push;
      ConstraintLayout layoutPush = ViewBindings.findChildViewById(rootView, id);
      if (layoutPush == null) {
        break missingId;
      }

      id = R.id.layout_sound;
      ConstraintLayout layoutSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutSound == null) {
        break missingId;
      }

      id = R.id.layout_vibrate;
      ConstraintLayout layoutVibrate = ViewBindings.findChildViewById(rootView, id);
      if (layoutVibrate == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      ConstraintLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      // SwitchButton comes from a third-party library. The generic lookup checks this type at the
      // assignment, so a view of another class under switch_push throws ClassCastException.
      id = R.id.switch_push;
      SwitchButton switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchButton switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_vibrate;
      SwitchButton switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.switch_notice;
      SwitchButton switchNotice = ViewBindings.findChildViewById(rootView, id);
      if (switchNotice == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // Reached only when all ten lookups and the nested bind have succeeded. The root must be a
      // LinearLayoutCompat here, not a ConstraintLayout.
      return new ActivityMsgSettingBinding((LinearLayoutCompat) rootView, binding_titleLayout,
          layoutPush, layoutSound, layoutVibrate, layoutNotice, switchPush, switchSound,
          switchVibrate, switchNotice, textFooter);
    }
    // Resolves the failing numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
