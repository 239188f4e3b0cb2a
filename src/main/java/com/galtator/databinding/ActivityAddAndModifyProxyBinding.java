/*
 * Maps the add-or-edit proxy layout to one object of final view fields, many of them published
 * under more than one name. inflate inflates R.layout.activity_add_and_modify_proxy and hands the
 * root to bind, which looks up twenty-seven required IDs and throws as soon as one is missing. The
 * constructor then copies several of those views into alias fields, fetches ten more views itself
 * with findViewById, and finally aliases some of those too. Because aliases share objects, a
 * change made through any one name, such as new text or a listener, shows through all the other
 * names of that view.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeEditText;
import com.lxj.androidktx.widget.ShapeRelativeLayout;
import com.galtator.R;

/**
 * Fields fall into three groups that share objects: the views bind finds and passes in as
 * arguments, the ten views the constructor finds itself, and alias fields that hold an object from
 * one of those groups under a second or third name.
 */
public final class ActivityAddAndModifyProxyBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a LinearLayoutCompat. The constructor
   * also searches below it for the ten views that bind does not look up.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A nested binding built from the view with ID proxy_title, not a view itself; titleBar later
   * holds the same object.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  @NonNull
  public final ShapeEditText nameInput;

  @NonNull
  public final ShapeEditText typeInput;

  @NonNull
  public final ShapeEditText hostInput;

  @NonNull
  public final ShapeEditText portInput;

  @NonNull
  public final ShapeEditText userInput;

  @NonNull
  public final ShapeEditText passwordInput;

  @NonNull
  public final ShapeEditText remarkInput;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatImageView hostIcon;

  @NonNull
  public final AppCompatImageView portIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final LinearLayoutCompat formLayout;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final ShapeRelativeLayout typeLayout;

  @NonNull
  public final ShapeRelativeLayout protocolLayout;

  @NonNull
  public final ShapeRelativeLayout modeLayout;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final AppCompatTextView hostLabel;

  @NonNull
  public final AppCompatTextView portLabel;

  @NonNull
  public final AppCompatTextView userLabel;

  @NonNull
  public final AppCompatTextView passwordLabel;

  @NonNull
  public final AppCompatTextView remarkLabel;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView deleteText;

  /** Views of the add/edit screen under the names AddAndModifyProxyActivity uses. */
  @NonNull
  public final ShapeEditText accountInput;

  /**
   * Same object as remarkInput, the view with ID remark_input.
   */
  @NonNull
  public final ShapeEditText descriptionInput;

  /**
   * Same object as typeLayout, the view with ID type_layout.
   */
  @NonNull
  public final ShapeRelativeLayout rlProxyType;

  /**
   * Same object as modeLayout, the view with ID mode_layout.
   */
  @NonNull
  public final ShapeRelativeLayout rlProxyMode;

  /**
   * Same object as typeText; label9 holds it too.
   */
  @NonNull
  public final AppCompatTextView tvProxyType;

  /**
   * Same object as saveText, the view with ID save_text.
   */
  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Not passed in by bind; the constructor finds it by ID tv_proxy_mode, and label4 later holds
   * the same object.
   */
  @NonNull
  public final AppCompatTextView tvProxyMode;

  /**
   * Found by ID rl_proxy_time in the constructor; no alias field points at it.
   */
  @NonNull
  public final RelativeLayout rlProxyTime;

  @NonNull
  public final TextView tvProxyTime;

  @NonNull
  public final TextView proxyTimeTitle;

  /**
   * Typed as a plain View, so any view class at proxy_time_divider fits this field.
   */
  @NonNull
  public final View proxyTimeDivider;

  @NonNull
  public final TextView proxyTimeHint;

  @NonNull
  public final TextView tvCheckNetwork;

  /**
   * Found in the constructor, not by bind; optionRow2 holds the same object.
   */
  @NonNull
  public final LinearLayout checkResultLayout;

  @NonNull
  public final ImageView checkResultIcon;

  @NonNull
  public final TextView tvCheckResult;

  /** Views under the names the proxy detail screens use. */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  /**
   * Same view as typeText and tvProxyType, the view with ID type_text.
   */
  @NonNull
  public final AppCompatTextView label9;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final LinearLayout optionRow2;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView label2;

  /**
   * Third name for the view with ID user_input, after userInput and accountInput.
   */
  @NonNull
  public final ShapeEditText usernameInput;

  /**
   * Same object as nameInput, the view with ID name_input.
   */
  @NonNull
  public final ShapeEditText countryInput;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label10;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconThree;

  /**
   * Same object as portIcon, the view with ID port_icon, rather than a view looked up under its
   * own ID.
   */
  @NonNull
  public final AppCompatImageView iconDownProxyTime;

  /**
   * Receives the results of bind, in the order of the call at the end of bind; every other field
   * is set here from those arguments or from a lookup under rootView. Assignment order matters:
   * aliases such as label9 read fields like tvProxyType by simple name. Java rejects reading a
   * final field before it is definitely assigned, so moving an alias above its source line stops
   * compilation.
   */
  private ActivityAddAndModifyProxyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull ShapeEditText nameInput,
      @NonNull ShapeEditText typeInput, @NonNull ShapeEditText hostInput,
      @NonNull ShapeEditText portInput, @NonNull ShapeEditText userInput,
      @NonNull ShapeEditText passwordInput, @NonNull ShapeEditText remarkInput,
      @NonNull AppCompatImageView typeIcon, @NonNull AppCompatImageView hostIcon,
      @NonNull AppCompatImageView portIcon, @NonNull AppCompatImageView deleteIcon,
      @NonNull LinearLayoutCompat formLayout, @NonNull LinearLayoutCompat buttonLayout,
      @NonNull ShapeRelativeLayout typeLayout, @NonNull ShapeRelativeLayout protocolLayout,
      @NonNull ShapeRelativeLayout modeLayout, @NonNull AppCompatTextView nameLabel,
      @NonNull AppCompatTextView typeLabel, @NonNull AppCompatTextView hostLabel,
      @NonNull AppCompatTextView portLabel, @NonNull AppCompatTextView userLabel,
      @NonNull AppCompatTextView passwordLabel, @NonNull AppCompatTextView remarkLabel,
      @NonNull AppCompatTextView typeText, @NonNull AppCompatTextView saveText,
      @NonNull AppCompatTextView deleteText) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.nameInput = nameInput;
    this.typeInput = typeInput;
    this.hostInput = hostInput;
    this.portInput = portInput;
    this.userInput = userInput;
    this.passwordInput = passwordInput;
    this.remarkInput = remarkInput;
    this.typeIcon = typeIcon;
    this.hostIcon = hostIcon;
    this.portIcon = portIcon;
    this.deleteIcon = deleteIcon;
    this.formLayout = formLayout;
    this.buttonLayout = buttonLayout;
    this.typeLayout = typeLayout;
    this.protocolLayout = protocolLayout;
    this.modeLayout = modeLayout;
    this.nameLabel = nameLabel;
    this.typeLabel = typeLabel;
    this.hostLabel = hostLabel;
    this.portLabel = portLabel;
    this.userLabel = userLabel;
    this.passwordLabel = passwordLabel;
    this.remarkLabel = remarkLabel;
    this.typeText = typeText;
    this.saveText = saveText;
    this.deleteText = deleteText;
    // First alias group. Each right-hand side is a constructor parameter, so accountInput and
    // userInput, for example, end up holding the one ShapeEditText with ID user_input.
    this.accountInput = userInput;
    this.descriptionInput = remarkInput;
    this.rlProxyType = typeLayout;
    this.rlProxyMode = modeLayout;
    this.tvProxyType = typeText;
    this.tvSave = saveText;
    // These ten views are found with findViewById on the root rather than through bind, and no
    // null check follows. If the layout lacks one of these IDs, the field is null and bind still
    // returns normally. The target type comes from the field, so a view of another class at that
    // ID throws a ClassCastException here.
    this.tvProxyMode = rootView.findViewById(R.id.tv_proxy_mode);
    this.rlProxyTime = rootView.findViewById(R.id.rl_proxy_time);
    this.tvProxyTime = rootView.findViewById(R.id.tv_proxy_time);
    this.proxyTimeTitle = rootView.findViewById(R.id.proxy_time_title);
    this.proxyTimeDivider = rootView.findViewById(R.id.proxy_time_divider);
    this.proxyTimeHint = rootView.findViewById(R.id.proxy_time_hint);
    this.tvCheckNetwork = rootView.findViewById(R.id.tv_check_network);
    this.checkResultLayout = rootView.findViewById(R.id.check_result_layout);
    this.checkResultIcon = rootView.findViewById(R.id.check_result_icon);
    this.tvCheckResult = rootView.findViewById(R.id.tv_check_result);
    // Second alias group. Most right-hand sides read fields already assigned above; titleBinding,
    // nameInput, typeIcon, hostIcon and portIcon are parameters that shadow fields of the same
    // name and hold the same objects.
    this.titleBar = titleBinding;
    // Chain example: typeText is passed in, tvProxyType is set to it above, and label9 copies
    // tvProxyType, so all three fields hold the view with ID type_text.
    this.label9 = tvProxyType;
    // Follows tvProxyMode, so it is null whenever no view with ID tv_proxy_mode was found.
    this.label4 = tvProxyMode;
    this.optionRow2 = checkResultLayout;
    this.iconFour = checkResultIcon;
    this.label2 = tvCheckResult;
    this.usernameInput = accountInput;
    this.countryInput = nameInput;
    this.label8 = tvProxyTime;
    this.label10 = proxyTimeHint;
    this.iconOne = typeIcon;
    this.iconThree = hostIcon;
    this.iconDownProxyTime = portIcon;
  }

  /**
   * Returns the LinearLayoutCompat given to bind, which is also the view the constructor searched
   * for the views bind does not check.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes stay unused until the caller adds the root to a
   * view group.
   */
  @NonNull
  public static ActivityAddAndModifyProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityAddAndModifyProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout's own root; with true the inflater
    // would return parent, and bind would receive it instead.
    View root = inflater.inflate(R.layout.activity_add_and_modify_proxy, parent, false);
    // Attaching only after inflation lets parent supply layout parameters while root still points
    // at the inflated LinearLayoutCompat.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twenty-seven IDs in order, starting with proxy_title, and stops at the first one with
   * no matching view under rootView. For example, if only port_icon is missing, the ten lookups
   * before it pass and the eleventh leaves id set to R.id.port_icon, which the thrown message
   * names. The ten views the constructor fetches itself are not part of this check.
   */
  @NonNull
  public static ActivityAddAndModifyProxyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.proxy_title;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind never receives null;
      // titleBinding and later titleBar both hold this result.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.name_input;
      ShapeEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.type_input;
      ShapeEditText typeInput = ViewBindings.findChildViewById(rootView, id);
      if (typeInput == null) {
        break missingId;
      }

      id = R.id.host_input;
      ShapeEditText hostInput = ViewBindings.findChildViewById(rootView, id);
      if (hostInput == null) {
        break missingId;
      }

      id = R.id.port_input;
      ShapeEditText portInput = ViewBindings.findChildViewById(rootView, id);
      if (portInput == null) {
        break missingId;
      }

      id = R.id.user_input;
      ShapeEditText userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      ShapeEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.remark_input;
      ShapeEditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.type_icon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.host_icon;
      AppCompatImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.port_icon;
      AppCompatImageView portIcon = ViewBindings.findChildViewById(rootView, id);
      if (portIcon == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayoutCompat formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.type_layout;
      ShapeRelativeLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.protocol_layout;
      ShapeRelativeLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.mode_layout;
      ShapeRelativeLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.name_label;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.type_label;
      AppCompatTextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.host_label;
      AppCompatTextView hostLabel = ViewBindings.findChildViewById(rootView, id);
      if (hostLabel == null) {
        break missingId;
      }

      id = R.id.port_label;
      AppCompatTextView portLabel = ViewBindings.findChildViewById(rootView, id);
      if (portLabel == null) {
        break missingId;
      }

      id = R.id.user_label;
      AppCompatTextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.password_label;
      AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.remark_label;
      AppCompatTextView remarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.type_text;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.save_text;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.delete_text;
      AppCompatTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayoutCompat. The arguments must match the
      // constructor's parameter order exactly: many neighbours share a type, such as the seven
      // ShapeEditText inputs, so a swap would still compile and silently mislabel views.
      return new ActivityAddAndModifyProxyBinding((LinearLayoutCompat) rootView, binding_titleBinding,
          nameInput, typeInput, hostInput, portInput, userInput, passwordInput, remarkInput,
          typeIcon, hostIcon, portIcon, deleteIcon, formLayout, buttonLayout, typeLayout,
          protocolLayout, modeLayout, nameLabel, typeLabel, hostLabel, portLabel, userLabel,
          passwordLabel, remarkLabel, typeText, saveText, deleteText);
    }
    // id still holds the ID of the failed lookup, so the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
