/*
 * Binds the views of the activity_settings layout, whose root is a LinearLayout, to typed,
 * non-null fields. These include several SwitchButton toggles and a title bar wrapped in its own
 * CommonTitleLayoutBinding. The inflate overloads create the layout and hand its root to bind,
 * which looks up thirty child ids in a fixed order and only then calls the private constructor.
 * Several fields are looked up under ids that differ from their field names, so the id used in
 * bind decides which view a field holds. A missing id makes bind throw instead of returning a
 * partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout root handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final SwitchButton notificationSwitch;

  /**
   * Filled from the view with id language, not from an id named after this field.
   */
  @NonNull
  public final LinearLayout wifiLayout;

  @NonNull
  public final LinearLayout bluetoothLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  /**
   * Filled from the view with id privacy_policy.
   */
  @NonNull
  public final LinearLayout cacheLayout;

  @NonNull
  public final ImageView avatarImage;

  /**
   * A TextView filled from the view with id personal_information.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Filled from the view with id user_management.
   */
  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  /**
   * Filled from the view with id permission_manager.
   */
  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final SwitchButton darkModeSwitch;

  @NonNull
  public final SwitchButton soundSwitch;

  /**
   * Nested binding over the view with id settingsTitleBar, so the title bar's children are reached
   * through it.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with id about_us.
   */
  @NonNull
  public final LinearLayout aboutLayout;

  /**
   * A TextView filled from the view with id user_agreement.
   */
  @NonNull
  public final TextView footerLayout;

  @NonNull
  public final SwitchButton autoStopSwitch;

  @NonNull
  public final TextView clExempt;

  @NonNull
  public final TextView clLoginHistory;

  @NonNull
  public final TextView clAutoRenew;

  @NonNull
  public final TextView clVmNoOpWaitTime;

  @NonNull
  public final TextView clChangeCloudProxySelect;

  /**
   * Only bind calls this, after all thirty lookups and the nested title bind have completed. The
   * argument order must match the call in bind exactly, since many parameters share the types
   * LinearLayout and TextView and a swap would still compile.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLayout, @NonNull LinearLayout notificationLayout,
      @NonNull SwitchButton notificationSwitch, @NonNull LinearLayout wifiLayout,
      @NonNull LinearLayout bluetoothLayout, @NonNull LinearLayout languageLayout,
      @NonNull LinearLayout updateLayout, @NonNull LinearLayout privacyLayout,
      @NonNull LinearLayout feedbackLayout, @NonNull LinearLayout cacheLayout,
      @NonNull ImageView avatarImage, @NonNull TextView nameText,
      @NonNull LinearLayout resetLayout, @NonNull LinearLayout logoutLayout,
      @NonNull LinearLayout debugLayout, @NonNull LinearLayout volumeLayout,
      @NonNull LinearLayout soundLayout, @NonNull SwitchButton darkModeSwitch,
      @NonNull SwitchButton soundSwitch, @NonNull CommonTitleLayoutBinding titleBar,
      @NonNull TextView versionText, @NonNull TextView subtitleText,
      @NonNull LinearLayout aboutLayout, @NonNull TextView footerLayout, @NonNull SwitchButton autoStopSwitch, @NonNull TextView clExempt, @NonNull TextView clLoginHistory, @NonNull TextView clAutoRenew, @NonNull TextView clVmNoOpWaitTime, @NonNull TextView clChangeCloudProxySelect) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.notificationLayout = notificationLayout;
    this.notificationSwitch = notificationSwitch;
    this.wifiLayout = wifiLayout;
    this.bluetoothLayout = bluetoothLayout;
    this.languageLayout = languageLayout;
    this.updateLayout = updateLayout;
    this.privacyLayout = privacyLayout;
    this.feedbackLayout = feedbackLayout;
    this.cacheLayout = cacheLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.resetLayout = resetLayout;
    this.logoutLayout = logoutLayout;
    this.debugLayout = debugLayout;
    this.volumeLayout = volumeLayout;
    this.soundLayout = soundLayout;
    this.darkModeSwitch = darkModeSwitch;
    this.soundSwitch = soundSwitch;
    this.titleBar = titleBar;
    this.versionText = versionText;
    this.subtitleText = subtitleText;
    this.aboutLayout = aboutLayout;
    this.footerLayout = footerLayout;
    this.autoStopSwitch = autoStopSwitch;
    this.clExempt = clExempt;
    this.clLoginHistory = clLoginHistory;
    this.clAutoRenew = clAutoRenew;
    this.clVmNoOpWaitTime = clVmNoOpWaitTime;
    this.clChangeCloudProxySelect = clChangeCloudProxySelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent only shapes layout params, and attaching
    // happens next so both paths bind the same root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the throw below; the block itself always ends
    // in the return.
    missingId: {
      id = R.id.accountLayout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchButton notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // The variable wifiLayout takes the view with id language; the id set here is also the one
      // the error names if that view is missing.
      id = R.id.language;
      LinearLayout wifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothLayout;
      LinearLayout bluetoothLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLayout == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      // cacheLayout is looked up under privacy_policy, so a missing privacy_policy view is
      // reported under that name.
      id = R.id.privacy_policy;
      LinearLayout cacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (cacheLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // nameText is typed TextView and read from personal_information; the generic lookup returns
      // whatever type the variable asks for, so a view of another type fails with a
      // ClassCastException at this assignment.
      id = R.id.personal_information;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.user_management;
      LinearLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.permission_manager;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.soundLayout;
      LinearLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      SwitchButton darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      SwitchButton soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.settingsTitleBar;
      // Fetched as a plain View under settingsTitleBar and wrapped below, only after the null
      // check, so the nested bind never sees null.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleBar = CommonTitleLayoutBinding.bind(titleBar);

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.about_us;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.autoStopSwitch;
      SwitchButton autoStopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoStopSwitch == null) {
        break missingId;
      }

      // The five cl-prefixed TextViews are checked last, so their absence surfaces only once every
      // earlier view was found.
      id = R.id.clExempt;
      TextView clExempt = ViewBindings.findChildViewById(rootView, id);
      if (clExempt == null) {
        break missingId;
      }

      id = R.id.clLoginHistory;
      TextView clLoginHistory = ViewBindings.findChildViewById(rootView, id);
      if (clLoginHistory == null) {
        break missingId;
      }

      id = R.id.clAutoRenew;
      TextView clAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (clAutoRenew == null) {
        break missingId;
      }

      id = R.id.clVmNoOpWaitTime;
      TextView clVmNoOpWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (clVmNoOpWaitTime == null) {
        break missingId;
      }

      id = R.id.clChangeCloudProxySelect;
      TextView clChangeCloudProxySelect = ViewBindings.findChildViewById(rootView, id);
      if (clChangeCloudProxySelect == null) {
        break missingId;
      }


      // Requires a LinearLayout root; the argument list mirrors the constructor's parameter order,
      // with binding_titleBar passed in the title bar's position.
      return new ActivitySettingsBinding((LinearLayout) rootView, accountLayout,
          notificationLayout, notificationSwitch, wifiLayout, bluetoothLayout, languageLayout,
          updateLayout, privacyLayout, feedbackLayout, cacheLayout, avatarImage, nameText,
          resetLayout, logoutLayout, debugLayout, volumeLayout, soundLayout, darkModeSwitch,
          soundSwitch, binding_titleBar, versionText, subtitleText, aboutLayout, footerLayout, autoStopSwitch, clExempt, clLoginHistory, clAutoRenew, clVmNoOpWaitTime, clChangeCloudProxySelect);
    }
    // id holds the id of the first lookup that returned null; for example, if every view up to
    // soundSwitch exists but settingsTitleBar does not, the message gives the full resource name
    // of settingsTitleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
