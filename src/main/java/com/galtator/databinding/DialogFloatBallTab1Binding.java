/*
 * Binds the views of the dialog_float_ball_tab1 layout to typed final fields, so callers can reach
 * them without repeated id lookups. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or from bind directly on a root that is already inflated.
 * bind looks up most views by id, stops at the first required one that is absent and throws a
 * NullPointerException naming its resource id; an absent optional view is stored as null. The
 * private constructor stores those results and then looks up a further set of views itself through
 * requireChildView, which fails the same way. All fields are final, so a binding never changes
 * after it is built.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

public final class DialogFloatBallTab1Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root view it receives to this
   * type, so a layout whose top element is not a ConstraintLayout fails with ClassCastException,
   * but only after all of bind's required lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * First required view that bind checks. bind searches in the same order as these declarations,
   * and that order decides which view is reported when several are absent.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final SwitchButton mainSwitch;

  @NonNull
  public final View mainDivider;

  /**
   * First of the optional fields. bind looks it up without touching its missing-id tracker, so if
   * the layout has no such view this stays null rather than failing the bind.
   */
  @Nullable
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final SwitchButton secondarySwitch;

  @NonNull
  public final View secondDivider;

  @Nullable
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final ImageView iconSixth;

  @Nullable
  public final ImageView iconSeventh;

  @NonNull
  public final ImageView iconEighth;

  @Nullable
  public final LinearLayoutCompat optionsBar;

  @Nullable
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final LinearLayoutCompat toolsBar;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @Nullable
  public final ConstraintLayout panelOne;

  /**
   * Declared only as ViewGroup, so any ViewGroup subclass with this id satisfies the lookup. A
   * view of an unrelated type under this id would fail with ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final ViewGroup contentGroup;

  @Nullable
  public final ConstraintLayout panelTwo;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final LinearLayoutCompat actionBar;

  /**
   * Required, unlike panelOne and panelTwo above it, so its absence makes bind throw instead of
   * storing null.
   */
  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final LinearLayoutCompat rowOne;

  @NonNull
  public final LinearLayoutCompat rowTwo;

  @NonNull
  public final LinearLayoutCompat rowThree;

  @NonNull
  public final SwitchButton toggleOne;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final SwitchButton toggleTwo;

  @NonNull
  public final View dividerSeven;

  @NonNull
  public final View dividerEight;

  /**
   * The binding only finds this view and sets nothing on it, so adapter and layout manager must be
   * supplied by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwitchButton toggleThree;

  @Nullable
  public final TextView labelEight;

  @Nullable
  public final TextView labelNine;

  @Nullable
  public final HorizontalScrollView scrollTwo;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelFourteen;

  @NonNull
  public final TextView labelFifteen;

  @NonNull
  public final TextView labelSixteen;

  @NonNull
  public final TextView labelSeventeen;

  @NonNull
  public final TextView labelEighteen;

  @NonNull
  public final TextView labelNineteen;

  @NonNull
  public final TextView labelTwenty;

  @NonNull
  public final TextView labelTwentyOne;

  @NonNull
  public final TextView labelTwentyTwo;

  @NonNull
  public final TextView labelTwentyThree;

  /**
   * Optional even though the labels on either side of it are required, so it can be null while
   * they are not.
   */
  @Nullable
  public final ImageView iconNine;

  @NonNull
  public final TextView labelTwentyFour;

  @NonNull
  public final TextView labelTwentyFive;

  @NonNull
  public final TextView labelTwentySix;

  @NonNull
  public final TextView labelTwentySeven;

  @Nullable
  public final TextView labelTwentyEight;

  @Nullable
  public final TextView labelTwentyNine;

  @NonNull
  public final TextView labelThirty;

  @Nullable
  public final TextView labelThirtyOne;

  @NonNull
  public final TextView labelThirtyTwo;

  @NonNull
  public final TextView labelThirtyThree;

  @NonNull
  public final TextView labelThirtyFour;

  @NonNull
  public final TextView labelThirtyFive;

  @NonNull
  public final TextView labelThirtySix;

  @NonNull
  public final TextView labelThirtySeven;

  @NonNull
  public final TextView labelThirtyEight;

  @NonNull
  public final TextView labelThirtyNine;

  @NonNull
  public final TextView labelForty;

  @NonNull
  public final TextView labelFortyOne;

  @NonNull
  public final TextView labelFortyTwo;

  @NonNull
  public final TextView labelFortyThree;

  @NonNull
  public final SwitchButton toggleFour;

  @NonNull
  public final View dividerNine;

  /**
   * Last field passed in by bind. Every field after it is filled inside the constructor instead.
   */
  @Nullable
  public final View dividerTen;

  /**
   * From here on the fields are not constructor parameters. The constructor fills them by
   * searching rootLayout itself, so bind's labeled-block checks never see them and a missing one
   * is reported by requireChildView instead.
   */
  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubCode;

  @NonNull
  public final TextView copyId;

  /**
   * One of three optional views the constructor fills with a plain lookup, so it is null when the
   * layout lacks the id. The other two are tvPrevPhone and tvNextPhone.
   */
  @Nullable
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivLatency;

  @NonNull
  public final TextView tvLatency;

  @NonNull
  public final TextView tvLoss;

  @NonNull
  public final LinearLayout layQualityLevel;

  @NonNull
  public final TextView layFullscreen;

  @NonNull
  public final TextView layPaste;

  @NonNull
  public final TextView layScreenshot;

  @NonNull
  public final TextView layLocalScreenshot;

  @NonNull
  public final TextView layLocalShare;

  @NonNull
  public final TextView layLocalAdb;

  @NonNull
  public final TextView layPermission;

  @NonNull
  public final TextView layUpload;

  @NonNull
  public final TextView tvVirtual;

  @NonNull
  public final TextView rlVb;

  @NonNull
  public final TextView tvKf;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvReboot;

  @Nullable
  public final TextView tvPrevPhone;

  @Nullable
  public final TextView tvNextPhone;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final LinearLayout llClipboard;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final TextView tvClipboardTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvClipboard;

  @NonNull
  public final LinearLayout llAdb;

  @NonNull
  public final ImageView ivAdbBack;

  @NonNull
  public final SwitchButton sbAdb;

  @NonNull
  public final TextView tvAdbSubCode;

  @NonNull
  public final TextView tvAdbStep1;

  @NonNull
  public final TextView tvAdbStep2;

  @NonNull
  public final TextView tvAdbStep3;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvAdbStep4;

  @NonNull
  public final TextView tvAdbLink;

  @NonNull
  public final TextView tvAdbLink2;

  @NonNull
  public final TextView tvAdbTip;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final TextView layTitle;

  @NonNull
  public final SwitchButton micSwitchButton;

  @NonNull
  public final SwitchButton cameraSwitch;

  @NonNull
  public final SwitchButton locationSwitchButton;

  @NonNull
  public final SwitchButton sensorSwitchButton;

  @NonNull
  public final View vibratorView;

  @NonNull
  public final TextView tvVibrator;

  @NonNull
  public final SwitchButton vibratorSwitchButton;

  /**
   * Takes every view bind found, in field order from rootLayout through dividerTen. Many
   * neighbouring parameters share a type, so arguments swapped at the call in bind would still
   * compile while binding the wrong views.
   */
  private DialogFloatBallTab1Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton actionButton, @NonNull SwitchButton mainSwitch,
      @NonNull View mainDivider, @Nullable ConstraintLayout headerLayout,
      @NonNull ImageView iconFirst, @NonNull SwitchButton secondarySwitch,
      @NonNull View secondDivider, @Nullable ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth, @NonNull ImageView iconFifth, @NonNull ImageView iconSixth,
      @Nullable ImageView iconSeventh, @NonNull ImageView iconEighth,
      @Nullable LinearLayoutCompat optionsBar, @Nullable HorizontalScrollView scrollContainer,
      @NonNull View thirdDivider, @NonNull LinearLayoutCompat toolsBar,
      @NonNull View fourthDivider, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull View fifthDivider, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @Nullable ConstraintLayout panelOne,
      @NonNull ViewGroup contentGroup, @Nullable ConstraintLayout panelTwo,
      @NonNull TextView labelSix, @NonNull LinearLayoutCompat actionBar,
      @NonNull ConstraintLayout panelThree, @NonNull TextView labelSeven,
      @NonNull LinearLayoutCompat rowOne, @NonNull LinearLayoutCompat rowTwo,
      @NonNull LinearLayoutCompat rowThree, @NonNull SwitchButton toggleOne,
      @NonNull View dividerSix, @NonNull SwitchButton toggleTwo, @NonNull View dividerSeven,
      @NonNull View dividerEight, @NonNull RecyclerView recyclerList,
      @NonNull SwitchButton toggleThree, @Nullable TextView labelEight,
      @Nullable TextView labelNine, @Nullable HorizontalScrollView scrollTwo,
      @NonNull TextView labelTen, @NonNull TextView labelEleven, @NonNull TextView labelTwelve,
      @NonNull TextView labelThirteen, @NonNull TextView labelFourteen,
      @NonNull TextView labelFifteen, @NonNull TextView labelSixteen,
      @NonNull TextView labelSeventeen, @NonNull TextView labelEighteen,
      @NonNull TextView labelNineteen, @NonNull TextView labelTwenty,
      @NonNull TextView labelTwentyOne, @NonNull TextView labelTwentyTwo,
      @NonNull TextView labelTwentyThree, @Nullable ImageView iconNine,
      @NonNull TextView labelTwentyFour, @NonNull TextView labelTwentyFive,
      @NonNull TextView labelTwentySix, @NonNull TextView labelTwentySeven,
      @Nullable TextView labelTwentyEight, @Nullable TextView labelTwentyNine,
      @NonNull TextView labelThirty, @Nullable TextView labelThirtyOne,
      @NonNull TextView labelThirtyTwo, @NonNull TextView labelThirtyThree,
      @NonNull TextView labelThirtyFour, @NonNull TextView labelThirtyFive,
      @NonNull TextView labelThirtySix, @NonNull TextView labelThirtySeven,
      @NonNull TextView labelThirtyEight, @NonNull TextView labelThirtyNine,
      @NonNull TextView labelForty, @NonNull TextView labelFortyOne,
      @NonNull TextView labelFortyTwo, @NonNull TextView labelFortyThree,
      @NonNull SwitchButton toggleFour, @NonNull View dividerNine, @Nullable View dividerTen) {
    // The passed-in views are stored first. The lookups below read only the rootLayout parameter,
    // so their order relative to these assignments does not change the result.
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.mainSwitch = mainSwitch;
    this.mainDivider = mainDivider;
    this.headerLayout = headerLayout;
    this.iconFirst = iconFirst;
    this.secondarySwitch = secondarySwitch;
    this.secondDivider = secondDivider;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.iconEighth = iconEighth;
    this.optionsBar = optionsBar;
    this.scrollContainer = scrollContainer;
    this.thirdDivider = thirdDivider;
    this.toolsBar = toolsBar;
    this.fourthDivider = fourthDivider;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.fifthDivider = fifthDivider;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.panelOne = panelOne;
    this.contentGroup = contentGroup;
    this.panelTwo = panelTwo;
    this.labelSix = labelSix;
    this.actionBar = actionBar;
    this.panelThree = panelThree;
    this.labelSeven = labelSeven;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.toggleOne = toggleOne;
    this.dividerSix = dividerSix;
    this.toggleTwo = toggleTwo;
    this.dividerSeven = dividerSeven;
    this.dividerEight = dividerEight;
    this.recyclerList = recyclerList;
    this.toggleThree = toggleThree;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.scrollTwo = scrollTwo;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.labelFifteen = labelFifteen;
    this.labelSixteen = labelSixteen;
    this.labelSeventeen = labelSeventeen;
    this.labelEighteen = labelEighteen;
    this.labelNineteen = labelNineteen;
    this.labelTwenty = labelTwenty;
    this.labelTwentyOne = labelTwentyOne;
    this.labelTwentyTwo = labelTwentyTwo;
    this.labelTwentyThree = labelTwentyThree;
    this.iconNine = iconNine;
    this.labelTwentyFour = labelTwentyFour;
    this.labelTwentyFive = labelTwentyFive;
    this.labelTwentySix = labelTwentySix;
    this.labelTwentySeven = labelTwentySeven;
    this.labelTwentyEight = labelTwentyEight;
    this.labelTwentyNine = labelTwentyNine;
    this.labelThirty = labelThirty;
    this.labelThirtyOne = labelThirtyOne;
    this.labelThirtyTwo = labelThirtyTwo;
    this.labelThirtyThree = labelThirtyThree;
    this.labelThirtyFour = labelThirtyFour;
    this.labelThirtyFive = labelThirtyFive;
    this.labelThirtySix = labelThirtySix;
    this.labelThirtySeven = labelThirtySeven;
    this.labelThirtyEight = labelThirtyEight;
    this.labelThirtyNine = labelThirtyNine;
    this.labelForty = labelForty;
    this.labelFortyOne = labelFortyOne;
    this.labelFortyTwo = labelFortyTwo;
    this.labelFortyThree = labelFortyThree;
    this.toggleFour = toggleFour;
    this.dividerNine = dividerNine;
    this.dividerTen = dividerTen;
    // Each required lookup here throws NullPointerException on the first absent id, so a
    // half-built object is never returned. A throw here can happen only after bind passed all its
    // own checks. For example, with lay_main absent, construction stops at this line and the
    // message names lay_main even though nothing in bind failed.
    this.layMain = requireChildView(rootLayout, R.id.lay_main);
    this.tvName = requireChildView(rootLayout, R.id.tv_name);
    this.tvSubCode = requireChildView(rootLayout, R.id.tv_sub_code);
    this.copyId = requireChildView(rootLayout, R.id.copy_id);
    // Uses the unchecked lookup, so ivHint is null rather than an error when the layout has no
    // iv_hint.
    this.ivHint = ViewBindings.findChildViewById(rootLayout, R.id.iv_hint);
    this.ivLatency = requireChildView(rootLayout, R.id.iv_latency);
    this.tvLatency = requireChildView(rootLayout, R.id.tv_latency);
    this.tvLoss = requireChildView(rootLayout, R.id.tv_loss);
    this.layQualityLevel = requireChildView(rootLayout, R.id.lay_quality_level);
    this.layFullscreen = requireChildView(rootLayout, R.id.lay_fullscreen);
    this.layPaste = requireChildView(rootLayout, R.id.lay_paste);
    this.layScreenshot = requireChildView(rootLayout, R.id.lay_screenshot);
    this.layLocalScreenshot = requireChildView(rootLayout, R.id.lay_local_screenshot);
    this.layLocalShare = requireChildView(rootLayout, R.id.lay_local_share);
    this.layLocalAdb = requireChildView(rootLayout, R.id.lay_local_adb);
    this.layPermission = requireChildView(rootLayout, R.id.lay_permission);
    this.layUpload = requireChildView(rootLayout, R.id.lay_upload);
    this.tvVirtual = requireChildView(rootLayout, R.id.tv_virtual);
    this.rlVb = requireChildView(rootLayout, R.id.rl_vb);
    this.tvKf = requireChildView(rootLayout, R.id.tv_kf);
    this.tvPro = requireChildView(rootLayout, R.id.tv_pro);
    this.tvReboot = requireChildView(rootLayout, R.id.tv_reboot);
    // Both use the unchecked lookup like ivHint, so either may be null. Required lookups resume
    // with tvExit below.
    this.tvPrevPhone = ViewBindings.findChildViewById(rootLayout, R.id.tv_prev_phone);
    this.tvNextPhone = ViewBindings.findChildViewById(rootLayout, R.id.tv_next_phone);
    this.tvExit = requireChildView(rootLayout, R.id.tv_exit);
    this.llClipboard = requireChildView(rootLayout, R.id.ll_clipboard);
    this.ivBack2 = requireChildView(rootLayout, R.id.iv_back2);
    this.tvClipboardTitle = requireChildView(rootLayout, R.id.tv_clipboard_title);
    this.ivDelete = requireChildView(rootLayout, R.id.iv_delete);
    this.rvClipboard = requireChildView(rootLayout, R.id.rv_clipboard);
    this.llAdb = requireChildView(rootLayout, R.id.ll_adb);
    this.ivAdbBack = requireChildView(rootLayout, R.id.iv_adb_back);
    this.sbAdb = requireChildView(rootLayout, R.id.sb_adb);
    this.tvAdbSubCode = requireChildView(rootLayout, R.id.tv_adb_sub_code);
    this.tvAdbStep1 = requireChildView(rootLayout, R.id.tv_adb_step1);
    this.tvAdbStep2 = requireChildView(rootLayout, R.id.tv_adb_step2);
    this.tvAdbStep3 = requireChildView(rootLayout, R.id.tv_adb_step3);
    this.tvCommand = requireChildView(rootLayout, R.id.tv_command);
    this.tvAdbStep4 = requireChildView(rootLayout, R.id.tv_adb_step4);
    this.tvAdbLink = requireChildView(rootLayout, R.id.tv_adb_link);
    this.tvAdbLink2 = requireChildView(rootLayout, R.id.tv_adb_link2);
    this.tvAdbTip = requireChildView(rootLayout, R.id.tv_adb_tip);
    this.llPermission = requireChildView(rootLayout, R.id.ll_permission);
    this.layTitle = requireChildView(rootLayout, R.id.lay_title);
    this.micSwitchButton = requireChildView(rootLayout, R.id.mic_switch_button);
    this.cameraSwitch = requireChildView(rootLayout, R.id.camera_switch);
    this.locationSwitchButton = requireChildView(rootLayout, R.id.location_switch_button);
    this.sensorSwitchButton = requireChildView(rootLayout, R.id.sensor_switch_button);
    this.vibratorView = requireChildView(rootLayout, R.id.vibrator_view);
    this.tvVibrator = requireChildView(rootLayout, R.id.tv_vibrator);
    // Last lookup. Reaching the end of the constructor means every view of this second group was
    // found, and every @NonNull field now holds a view.
    this.vibratorSwitchButton = requireChildView(rootLayout, R.id.vibrator_switch_button);
  }

  /**
   * Used by the constructor for its own lookups. T is inferred from the field being assigned, so a
   * view of the wrong type is caught by the cast at that assignment, not inside this method.
   */
  @NonNull
  private static <T extends View> T requireChildView(@NonNull View rootView, int id) {
    // Returns null when no descendant of rootView carries this id, which is the case handled just
    // below.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the integer id into its full resource name, of the form package:id/lay_main, so the
      // message shows which view is absent. The text matches the one bind throws, so both failure
      // paths read alike.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // Non-null at this point, which keeps the @NonNull promise on the return type.
    return view;
  }

  /**
   * Returns the same ConstraintLayout that was inflated or passed to bind. Showing or attaching
   * this view is how the bound layout reaches the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout attributes get no parent to
   * produce layout parameters from. The caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static DialogFloatBallTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView. Passing true with a null parent throws NullPointerException at that call.
   */
  @NonNull
  public static DialogFloatBallTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so parent serves only to build
    // layout parameters for the root. The inflater then returns the inflated root itself rather
    // than the parent, which is the view bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_float_ball_tab1, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; this is the only place the attach happens.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on a root that is already inflated, whether from inflate or elsewhere. rootView must be
   * a ConstraintLayout whose descendants carry every required id, or this throws.
   */
  @NonNull
  public static DialogFloatBallTab1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // The success path returns from inside this labeled block. The two lines after the block
    // therefore run only after a break.
    missingId: {
      // Each required lookup sets id before searching, so at a break id holds exactly the view
      // that was absent. A required view added without this assignment would be reported under the
      // previous view's id.
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        // Stops at the first absent view, so when several are missing only the earliest in this
        // order is reported.
        break missingId;
      }

      id = R.id.mainSwitch;
      SwitchButton mainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSwitch == null) {
        break missingId;
      }

      id = R.id.mainDivider;
      View mainDivider = ViewBindings.findChildViewById(rootView, id);
      // Example: with actionButton and mainSwitch present but mainDivider absent, id is
      // R.id.mainDivider at this break and the final message names mainDivider.
      if (mainDivider == null) {
        break missingId;
      }

      // Optional lookups pass the id straight in and never assign id, so they cannot change which
      // id a later failure reports, and a null result is kept.
      ConstraintLayout headerLayout =
          ViewBindings.findChildViewById(rootView, R.id.headerLayout);

      id = R.id.iconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.secondarySwitch;
      SwitchButton secondarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondarySwitch == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // Like headerLayout, a null here is kept, while iconFirst before it and iconThird after it
      // stay required.
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, R.id.iconSecond);

      id = R.id.iconThird;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.iconFourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.iconFifth;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.iconSixth;
      ImageView iconSixth = ViewBindings.findChildViewById(rootView, id);
      if (iconSixth == null) {
        break missingId;
      }

      ImageView iconSeventh = ViewBindings.findChildViewById(rootView, R.id.iconSeventh);

      id = R.id.iconEighth;
      ImageView iconEighth = ViewBindings.findChildViewById(rootView, id);
      if (iconEighth == null) {
        break missingId;
      }

      // optionsBar and scrollContainer are both optional and are looked up back to back without
      // updating id.
      LinearLayoutCompat optionsBar = ViewBindings.findChildViewById(rootView, R.id.optionsBar);

      HorizontalScrollView scrollContainer =
          ViewBindings.findChildViewById(rootView, R.id.scrollContainer);

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.toolsBar;
      LinearLayoutCompat toolsBar = ViewBindings.findChildViewById(rootView, id);
      if (toolsBar == null) {
        break missingId;
      }

      id = R.id.fourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.fifthDivider;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // panelOne, and panelTwo after the required contentGroup, are optional and may be null.
      ConstraintLayout panelOne = ViewBindings.findChildViewById(rootView, R.id.panelOne);

      id = R.id.contentGroup;
      ViewGroup contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, R.id.panelTwo);

      id = R.id.labelSix;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.actionBar;
      LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // Unlike panelOne and panelTwo, panelThree is required and breaks the block when absent.
      id = R.id.panelThree;
      ConstraintLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = R.id.labelSeven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.rowOne;
      LinearLayoutCompat rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      LinearLayoutCompat rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayoutCompat rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.toggleOne;
      SwitchButton toggleOne = ViewBindings.findChildViewById(rootView, id);
      if (toggleOne == null) {
        break missingId;
      }

      id = R.id.dividerSix;
      View dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
        break missingId;
      }

      id = R.id.toggleTwo;
      SwitchButton toggleTwo = ViewBindings.findChildViewById(rootView, id);
      if (toggleTwo == null) {
        break missingId;
      }

      id = R.id.dividerSeven;
      View dividerSeven = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeven == null) {
        break missingId;
      }

      id = R.id.dividerEight;
      View dividerEight = ViewBindings.findChildViewById(rootView, id);
      if (dividerEight == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.toggleThree;
      SwitchButton toggleThree = ViewBindings.findChildViewById(rootView, id);
      if (toggleThree == null) {
        break missingId;
      }

      // labelEight, labelNine and scrollTwo form a run of three optional lookups.
      TextView labelEight = ViewBindings.findChildViewById(rootView, R.id.labelEight);

      TextView labelNine = ViewBindings.findChildViewById(rootView, R.id.labelNine);

      HorizontalScrollView scrollTwo = ViewBindings.findChildViewById(rootView, R.id.scrollTwo);

      id = R.id.labelTen;
      TextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      id = R.id.labelEleven;
      TextView labelEleven = ViewBindings.findChildViewById(rootView, id);
      if (labelEleven == null) {
        break missingId;
      }

      id = R.id.labelTwelve;
      TextView labelTwelve = ViewBindings.findChildViewById(rootView, id);
      if (labelTwelve == null) {
        break missingId;
      }

      id = R.id.labelThirteen;
      TextView labelThirteen = ViewBindings.findChildViewById(rootView, id);
      if (labelThirteen == null) {
        break missingId;
      }

      id = R.id.labelFourteen;
      TextView labelFourteen = ViewBindings.findChildViewById(rootView, id);
      if (labelFourteen == null) {
        break missingId;
      }

      id = R.id.labelFifteen;
      TextView labelFifteen = ViewBindings.findChildViewById(rootView, id);
      if (labelFifteen == null) {
        break missingId;
      }

      id = R.id.labelSixteen;
      TextView labelSixteen = ViewBindings.findChildViewById(rootView, id);
      if (labelSixteen == null) {
        break missingId;
      }

      id = R.id.labelSeventeen;
      TextView labelSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (labelSeventeen == null) {
        break missingId;
      }

      id = R.id.labelEighteen;
      TextView labelEighteen = ViewBindings.findChildViewById(rootView, id);
      if (labelEighteen == null) {
        break missingId;
      }

      id = R.id.labelNineteen;
      TextView labelNineteen = ViewBindings.findChildViewById(rootView, id);
      if (labelNineteen == null) {
        break missingId;
      }

      id = R.id.labelTwenty;
      TextView labelTwenty = ViewBindings.findChildViewById(rootView, id);
      if (labelTwenty == null) {
        break missingId;
      }

      id = R.id.labelTwentyOne;
      TextView labelTwentyOne = ViewBindings.findChildViewById(rootView, id);
      if (labelTwentyOne == null) {
        break missingId;
      }

      id = R.id.labelTwentyTwo;
      TextView labelTwentyTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwentyTwo == null) {
        break missingId;
      }

      id = R.id.labelTwentyThree;
      TextView labelTwentyThree = ViewBindings.findChildViewById(rootView, id);
      if (labelTwentyThree == null) {
        break missingId;
      }

      // iconNine is optional, between the required labelTwentyThree and labelTwentyFour.
      ImageView iconNine = ViewBindings.findChildViewById(rootView, R.id.iconNine);

      id = R.id.labelTwentyFour;
      TextView labelTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (labelTwentyFour == null) {
        break missingId;
      }

      id = R.id.labelTwentyFive;
      TextView labelTwentyFive = ViewBindings.findChildViewById(rootView, id);
      if (labelTwentyFive == null) {
        break missingId;
      }

      id = R.id.labelTwentySix;
      TextView labelTwentySix = ViewBindings.findChildViewById(rootView, id);
      if (labelTwentySix == null) {
        break missingId;
      }

      id = R.id.labelTwentySeven;
      TextView labelTwentySeven = ViewBindings.findChildViewById(rootView, id);
      if (labelTwentySeven == null) {
        break missingId;
      }

      // labelTwentyEight, labelTwentyNine and, after the required labelThirty, labelThirtyOne are
      // optional.
      TextView labelTwentyEight = ViewBindings.findChildViewById(rootView, R.id.labelTwentyEight);

      TextView labelTwentyNine = ViewBindings.findChildViewById(rootView, R.id.labelTwentyNine);

      id = R.id.labelThirty;
      TextView labelThirty = ViewBindings.findChildViewById(rootView, id);
      if (labelThirty == null) {
        break missingId;
      }

      TextView labelThirtyOne = ViewBindings.findChildViewById(rootView, R.id.labelThirtyOne);

      id = R.id.labelThirtyTwo;
      TextView labelThirtyTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtyTwo == null) {
        break missingId;
      }

      id = R.id.labelThirtyThree;
      TextView labelThirtyThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtyThree == null) {
        break missingId;
      }

      id = R.id.labelThirtyFour;
      TextView labelThirtyFour = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtyFour == null) {
        break missingId;
      }

      id = R.id.labelThirtyFive;
      TextView labelThirtyFive = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtyFive == null) {
        break missingId;
      }

      id = R.id.labelThirtySix;
      TextView labelThirtySix = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtySix == null) {
        break missingId;
      }

      id = R.id.labelThirtySeven;
      TextView labelThirtySeven = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtySeven == null) {
        break missingId;
      }

      id = R.id.labelThirtyEight;
      TextView labelThirtyEight = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtyEight == null) {
        break missingId;
      }

      id = R.id.labelThirtyNine;
      TextView labelThirtyNine = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtyNine == null) {
        break missingId;
      }

      id = R.id.labelForty;
      TextView labelForty = ViewBindings.findChildViewById(rootView, id);
      if (labelForty == null) {
        break missingId;
      }

      id = R.id.labelFortyOne;
      TextView labelFortyOne = ViewBindings.findChildViewById(rootView, id);
      if (labelFortyOne == null) {
        break missingId;
      }

      id = R.id.labelFortyTwo;
      TextView labelFortyTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelFortyTwo == null) {
        break missingId;
      }

      id = R.id.labelFortyThree;
      TextView labelFortyThree = ViewBindings.findChildViewById(rootView, id);
      if (labelFortyThree == null) {
        break missingId;
      }

      id = R.id.toggleFour;
      SwitchButton toggleFour = ViewBindings.findChildViewById(rootView, id);
      if (toggleFour == null) {
        break missingId;
      }

      id = R.id.dividerNine;
      View dividerNine = ViewBindings.findChildViewById(rootView, id);
      if (dividerNine == null) {
        break missingId;
      }

      // dividerTen is the last optional lookup. Reaching it means every required view checked in
      // this method has been found.
      View dividerTen = ViewBindings.findChildViewById(rootView, R.id.dividerTen);

      // Arguments follow the constructor's parameter order. The constructor then does its own
      // required lookups, so this return can still end in a NullPointerException from
      // requireChildView.
      return new DialogFloatBallTab1Binding((ConstraintLayout) rootView, actionButton, mainSwitch,
          mainDivider, headerLayout, iconFirst, secondarySwitch, secondDivider, iconSecond,
          iconThird, iconFourth, iconFifth, iconSixth, iconSeventh, iconEighth, optionsBar,
          scrollContainer, thirdDivider, toolsBar, fourthDivider, labelOne, labelTwo, labelThree,
          fifthDivider, labelFour, labelFive, panelOne, contentGroup, panelTwo, labelSix, actionBar,
          panelThree, labelSeven, rowOne, rowTwo, rowThree, toggleOne, dividerSix, toggleTwo,
          dividerSeven, dividerEight, recyclerList, toggleThree, labelEight, labelNine, scrollTwo,
          labelTen, labelEleven, labelTwelve, labelThirteen, labelFourteen, labelFifteen,
          labelSixteen, labelSeventeen, labelEighteen, labelNineteen, labelTwenty, labelTwentyOne,
          labelTwentyTwo, labelTwentyThree, iconNine, labelTwentyFour, labelTwentyFive,
          labelTwentySix, labelTwentySeven, labelTwentyEight, labelTwentyNine, labelThirty,
          labelThirtyOne, labelThirtyTwo, labelThirtyThree, labelThirtyFour, labelThirtyFive,
          labelThirtySix, labelThirtySeven, labelThirtyEight, labelThirtyNine, labelForty,
          labelFortyOne, labelFortyTwo, labelFortyThree, toggleFour, dividerNine, dividerTen);
    }
    // Reached only through a break, with id naming the first required view that was missing.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws the same exception type and message text as requireChildView, so one catch clause
    // covers both the bind path and the constructor path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
