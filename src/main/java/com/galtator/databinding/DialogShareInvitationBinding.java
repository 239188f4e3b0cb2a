/*
 * Binds the dialog_share_invitation layout: a ConstraintLayout root, seven LinearLayouts and three
 * TextViews, found by id and kept in final public fields. inflate builds the view tree and
 * forwards its root to bind. bind checks the ids in a fixed sequence and throws on the first
 * missing one, so a binding is never created with a null field. The constructor takes tvCancel and
 * llOther last, after the share rows and the two invitation texts. This differs from the order in
 * which the fields are declared.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogShareInvitationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LinearLayout shareCopyLink;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareQqZone;

  @NonNull
  public final LinearLayout shareSms;

  @NonNull
  public final LinearLayout shareWechatFriends;

  @NonNull
  public final LinearLayout shareWechatMoments;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvInvitationHint;

  /**
   * Arguments are positional and many share a type. If two LinearLayout or two TextView arguments
   * were swapped in the call from bind, the code would still compile but would wire the wrong
   * views to the fields.
   */
  private DialogShareInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout shareCopyLink, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareQqZone, @NonNull LinearLayout shareSms,
      @NonNull LinearLayout shareWechatFriends, @NonNull LinearLayout shareWechatMoments,
      @NonNull TextView tvInvitationCode, @NonNull TextView tvInvitationHint, @NonNull TextView tvCancel, @NonNull LinearLayout llOther) {
    this.llOther = llOther;
    this.tvCancel = tvCancel;
    this.rootView = rootView;
    this.shareCopyLink = shareCopyLink;
    this.shareQq = shareQq;
    this.shareQqZone = shareQqZone;
    this.shareSms = shareSms;
    this.shareWechatFriends = shareWechatFriends;
    this.shareWechatMoments = shareWechatMoments;
    this.tvInvitationCode = tvInvitationCode;
    this.tvInvitationHint = tvInvitationHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done separately below, so
    // bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_share_invitation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.share_copy_link;
      LinearLayout shareCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyLink == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_qq_zone;
      LinearLayout shareQqZone = ViewBindings.findChildViewById(rootView, id);
      if (shareQqZone == null) {
        break missingId;
      }

      id = R.id.share_sms;
      LinearLayout shareSms = ViewBindings.findChildViewById(rootView, id);
      if (shareSms == null) {
        break missingId;
      }

      id = R.id.share_wechat_friends;
      LinearLayout shareWechatFriends = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatFriends == null) {
        break missingId;
      }

      id = R.id.share_wechat_moments;
      LinearLayout shareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatMoments == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_hint;
      TextView tvInvitationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationHint == null) {
        break missingId;
      }

      // tv_cancel and ll_other are checked after the other eight ids. If several views are
      // missing, the exception names the earliest one in this sequence, so it may not mention
      // these two.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of the given tree is a
      // ConstraintLayout. The argument order follows the constructor's parameters, not the field
      // declarations.
      return new DialogShareInvitationBinding((ConstraintLayout) rootView, shareCopyLink, shareQq,
          shareQqZone, shareSms, shareWechatFriends, shareWechatMoments, tvInvitationCode,
          tvInvitationHint, tvCancel, llOther);
    }
    // id still holds the value set just before the failed lookup. For example, if only share_sms
    // is absent, the message names share_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
