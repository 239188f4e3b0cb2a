package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Holds the views of activity_developer_onboarding.
 */
public final class ActivityDeveloperOnboardingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding toolbar;

  @NonNull
  public final CheckBox dir0;

  @NonNull
  public final CheckBox dir1;

  @NonNull
  public final CheckBox dir2;

  @NonNull
  public final CheckBox dir3;

  @NonNull
  public final CheckBox dirOther;

  @NonNull
  public final EditText otherInput;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CheckBox agreeCheckbox;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText socialContact;

  @NonNull
  public final EditText selfIntro;

  @NonNull
  public final EditText githubUsername;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText cooperation;

  @NonNull
  public final TextView telegramButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView emailButton;

  @NonNull
  public final LinearLayout countryPicker;

  private ActivityDeveloperOnboardingBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleLayoutBinding toolbar, @NonNull CheckBox dir0, @NonNull CheckBox dir1, @NonNull CheckBox dir2, @NonNull CheckBox dir3, @NonNull CheckBox dirOther, @NonNull EditText otherInput, @NonNull TextView countryCodeText, @NonNull ImageView closeButton, @NonNull CheckBox agreeCheckbox, @NonNull EditText userName, @NonNull EditText socialContact, @NonNull EditText selfIntro, @NonNull EditText githubUsername, @NonNull EditText email, @NonNull EditText cooperation, @NonNull TextView telegramButton, @NonNull TextView submitButton, @NonNull TextView helpButton, @NonNull TextView emailButton, @NonNull LinearLayout countryPicker) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dir0 = dir0;
    this.dir1 = dir1;
    this.dir2 = dir2;
    this.dir3 = dir3;
    this.dirOther = dirOther;
    this.otherInput = otherInput;
    this.countryCodeText = countryCodeText;
    this.closeButton = closeButton;
    this.agreeCheckbox = agreeCheckbox;
    this.userName = userName;
    this.socialContact = socialContact;
    this.selfIntro = selfIntro;
    this.githubUsername = githubUsername;
    this.email = email;
    this.cooperation = cooperation;
    this.telegramButton = telegramButton;
    this.submitButton = submitButton;
    this.helpButton = helpButton;
    this.emailButton = emailButton;
    this.countryPicker = countryPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_developer_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_toolbar = CommonTitleLayoutBinding.bind(toolbar);

      id = R.id.dir_0;
      CheckBox dir0 = ViewBindings.findChildViewById(rootView, id);
      if (dir0 == null) {
        break missingId;
      }

      id = R.id.dir_1;
      CheckBox dir1 = ViewBindings.findChildViewById(rootView, id);
      if (dir1 == null) {
        break missingId;
      }

      id = R.id.dir_2;
      CheckBox dir2 = ViewBindings.findChildViewById(rootView, id);
      if (dir2 == null) {
        break missingId;
      }

      id = R.id.dir_3;
      CheckBox dir3 = ViewBindings.findChildViewById(rootView, id);
      if (dir3 == null) {
        break missingId;
      }

      id = R.id.dir_other;
      CheckBox dirOther = ViewBindings.findChildViewById(rootView, id);
      if (dirOther == null) {
        break missingId;
      }

      id = R.id.other_input;
      EditText otherInput = ViewBindings.findChildViewById(rootView, id);
      if (otherInput == null) {
        break missingId;
      }

      id = R.id.country_code_text;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.agree_checkbox;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.social_contact;
      EditText socialContact = ViewBindings.findChildViewById(rootView, id);
      if (socialContact == null) {
        break missingId;
      }

      id = R.id.self_intro;
      EditText selfIntro = ViewBindings.findChildViewById(rootView, id);
      if (selfIntro == null) {
        break missingId;
      }

      id = R.id.github_username;
      EditText githubUsername = ViewBindings.findChildViewById(rootView, id);
      if (githubUsername == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.cooperation;
      EditText cooperation = ViewBindings.findChildViewById(rootView, id);
      if (cooperation == null) {
        break missingId;
      }

      id = R.id.telegram_button;
      TextView telegramButton = ViewBindings.findChildViewById(rootView, id);
      if (telegramButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.email_button;
      TextView emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.country_picker;
      LinearLayout countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      return new ActivityDeveloperOnboardingBinding((LinearLayout) rootView, binding_toolbar, dir0, dir1, dir2, dir3, dirOther, otherInput, countryCodeText, closeButton, agreeCheckbox, userName, socialContact, selfIntro, githubUsername, email, cooperation, telegramButton, submitButton, helpButton, emailButton, countryPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
