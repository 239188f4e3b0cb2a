/*
 * Wraps the views of the activity_personal_information layout in one object whose public fields
 * hold each looked-up view, so callers reach them without their own findViewById calls. Callers
 * use either inflate overload, which builds the view tree and hands its root to bind, or call bind
 * directly on a tree already inflated from that layout. bind looks up every required id in a fixed
 * order and builds the object only if all of them are present. The first absent id ends the
 * lookups and raises a NullPointerException naming that id. The title bar is held as its own
 * nested ViewAccountWrappedTitleBinding built from the included view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout activity_personal_information.xml.
 */
public final class ActivityPersonalInformationBinding implements ViewBinding {
  /**
   * Top element of the layout and the value getRoot returns; the other fields are views inside it,
   * except titleBar, which wraps one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View infoView1;

  @NonNull
  public final ImageView infoImage1;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final ImageView infoImage2;

  @NonNull
  public final View infoView2;

  @NonNull
  public final View infoView3;

  @NonNull
  public final ImageView infoImage3;

  /**
   * Nested binding for the included title view rather than a raw View, so its inner views are
   * reached through its own fields.
   */
  @NonNull
  public final ViewAccountWrappedTitleBinding titleBar;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final View infoView4;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final TextView avatarItem;

  /**
   * nickNameText, userIdText and mobilePhoneText come from the ids info_nick_name, info_user_id
   * and info_mobile_phone, not from the personal_info_ prefix used by the numbered fields.
   */
  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView mobilePhoneText;

  @NonNull
  public final TextView accountItem;

  @NonNull
  public final TextView passwordItem;

  @NonNull
  public final TextView phoneItem;

  /**
   * Found under the id info_change_phone_row; the field name does not follow the id, so match it
   * to the layout by the id.
   */
  @NonNull
  public final LinearLayout clChangePhone;

  @NonNull
  public final TextView changePhoneText;

  /**
   * Bound from the id info_delete_account_item, not from an id named after the field.
   */
  @NonNull
  public final TextView disableAccountItem;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   * Many parameters share a type, so a swapped argument in the call from bind would still compile
   * but bind the wrong views.
   */
  private ActivityPersonalInformationBinding(@NonNull ConstraintLayout rootView, @NonNull View infoView1,
      @NonNull ImageView infoImage1, @NonNull TextView infoText1, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView infoText2, @NonNull TextView infoText3, @NonNull ImageView infoImage2, @NonNull View infoView2,
      @NonNull View infoView3, @NonNull ImageView infoImage3, @NonNull ViewAccountWrappedTitleBinding titleBar,
      @NonNull TextView infoText4, @NonNull TextView infoText5, @NonNull TextView infoText6,
      @NonNull CircleImageView avatarImage, @NonNull View infoView4, @NonNull TextView infoText7, @NonNull TextView avatarItem, @NonNull TextView nickNameText, @NonNull TextView userIdText, @NonNull TextView mobilePhoneText, @NonNull TextView accountItem, @NonNull TextView passwordItem, @NonNull TextView phoneItem, @NonNull LinearLayout clChangePhone, @NonNull TextView changePhoneText, @NonNull TextView disableAccountItem) {
    this.rootView = rootView;
    this.infoView1 = infoView1;
    this.infoImage1 = infoImage1;
    this.infoText1 = infoText1;
    this.contentLayout = contentLayout;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoImage2 = infoImage2;
    this.infoView2 = infoView2;
    this.infoView3 = infoView3;
    this.infoImage3 = infoImage3;
    this.titleBar = titleBar;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.avatarImage = avatarImage;
    this.infoView4 = infoView4;
    this.infoText7 = infoText7;
    this.avatarItem = avatarItem;
    this.nickNameText = nickNameText;
    this.userIdText = userIdText;
    this.mobilePhoneText = mobilePhoneText;
    this.accountItem = accountItem;
    this.passwordItem = passwordItem;
    this.phoneItem = phoneItem;
    this.clChangePhone = clChangePhone;
    this.changePhoneText = changePhoneText;
    this.disableAccountItem = disableAccountItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form, equal to inflate(inflater, null, false); the root gets no layout params from
   * a container.
   */
  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent, so the inflater can
    // build the root's layout params from parent. Attaching is done by hand below, which keeps the
    // returned view the layout's own top element; with attachToRoot true the inflater would return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_personal_information, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInformationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: every failed lookup breaks out to the code after it, which reports the
    // missing id, and only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.personal_info_view_1;
      // findChildViewById searches beneath rootView and returns null when no view has the id.
      // Lookups run in a fixed order and stop at the first null, so if personal_info_text_2 and
      // personal_info_avatar are both absent, the message names only personal_info_text_2.
      View infoView1 = ViewBindings.findChildViewById(rootView, id);
      if (infoView1 == null) {
        break missingId;
      }

      id = R.id.personal_info_image_1;
      // The generic result is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException instead of taking the missing-id path.
      ImageView infoImage1 = ViewBindings.findChildViewById(rootView, id);
      if (infoImage1 == null) {
        break missingId;
      }

      id = R.id.personal_info_text_1;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.personal_info_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.personal_info_text_2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.personal_info_text_3;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.personal_info_image_2;
      ImageView infoImage2 = ViewBindings.findChildViewById(rootView, id);
      if (infoImage2 == null) {
        break missingId;
      }

      id = R.id.personal_info_view_2;
      View infoView2 = ViewBindings.findChildViewById(rootView, id);
      if (infoView2 == null) {
        break missingId;
      }

      id = R.id.personal_info_view_3;
      View infoView3 = ViewBindings.findChildViewById(rootView, id);
      if (infoView3 == null) {
        break missingId;
      }

      id = R.id.personal_info_image_3;
      ImageView infoImage3 = ViewBindings.findChildViewById(rootView, id);
      if (infoImage3 == null) {
        break missingId;
      }

      id = R.id.personal_info_title;
      // The title is found as a plain View and then wrapped by
      // ViewAccountWrappedTitleBinding.bind. Any exception that call throws passes straight out of
      // this method, bypassing the missing-id message below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before the remaining lookups; if a later id is missing, this nested binding is
      // discarded with the other partial results.
      ViewAccountWrappedTitleBinding titleBarBinding = ViewAccountWrappedTitleBinding.bind(titleBar);

      id = R.id.personal_info_text_4;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.personal_info_text_5;
      TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
      if (infoText5 == null) {
        break missingId;
      }

      id = R.id.personal_info_text_6;
      TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = R.id.personal_info_avatar;
      // Cast to CircleImageView from the de.hdodenhof library, so the avatar element in the layout
      // must be that class or a subclass.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.personal_info_view_4;
      View infoView4 = ViewBindings.findChildViewById(rootView, id);
      if (infoView4 == null) {
        break missingId;
      }

      id = R.id.personal_info_text_7;
      TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      id = R.id.info_avatar_item;
      TextView avatarItem = ViewBindings.findChildViewById(rootView, id);
      if (avatarItem == null) {
        break missingId;
      }

      id = R.id.info_nick_name;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.info_user_id;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.info_mobile_phone;
      TextView mobilePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneText == null) {
        break missingId;
      }

      id = R.id.info_account_item;
      TextView accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.info_password_item;
      TextView passwordItem = ViewBindings.findChildViewById(rootView, id);
      if (passwordItem == null) {
        break missingId;
      }

      id = R.id.info_phone_item;
      TextView phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.info_change_phone_row;
      LinearLayout clChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (clChangePhone == null) {
        break missingId;
      }

      id = R.id.info_change_phone_text;
      TextView changePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneText == null) {
        break missingId;
      }

      id = R.id.info_delete_account_item;
      TextView disableAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (disableAccountItem == null) {
        break missingId;
      }


      // Reached only after every lookup succeeded. The cast of rootView to ConstraintLayout
      // happens here, so a root of another type fails with ClassCastException only after all ids
      // were found.
      return new ActivityPersonalInformationBinding((ConstraintLayout) rootView, infoView1, infoImage1, infoText1,
          contentLayout, infoText2, infoText3, infoImage2, infoView2, infoView3, infoImage3, titleBarBinding,
          infoText4, infoText5, infoText6, avatarImage, infoView4, infoText7, avatarItem, nickNameText, userIdText, mobilePhoneText, accountItem, passwordItem, phoneItem, clChangePhone, changePhoneText, disableAccountItem);
    }
    // Turns the numeric id left in id into its resource name, of the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle a layout that lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
