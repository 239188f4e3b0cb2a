/*
 * Gives typed access to the views of the layout R.layout.armdevice_au, either inflated here or
 * supplied by the caller. inflate creates the root and passes it to bind, which looks up fifteen
 * required children in order. bind then either builds the binding through the private constructor
 * or throws, naming the first missing id. The constructor stores each view under a positional
 * field and, for most of them, again under a second field named for its role on the screen, so
 * both names refer to the same object.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeEditText;
import com.lxj.androidktx.widget.ShapeRelativeLayout;
import com.galtator.R;

public final class ActivityGetMobileProxyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

  /**
   * Found under R.id.Q7 and also exposed as etProxyNum.
   */
  @NonNull
  public final ShapeEditText shapeEditText;

  @NonNull
  public final LinearLayoutCompat innerLayout;

  @NonNull
  public final ShapeRelativeLayout firstShapeLayout;

  @NonNull
  public final ShapeRelativeLayout secondShapeLayout;

  @NonNull
  public final ShapeRelativeLayout thirdShapeLayout;

  @NonNull
  public final ShapeRelativeLayout fourthShapeLayout;

  @NonNull
  public final ShapeRelativeLayout fifthShapeLayout;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final AppCompatTextView fourthTextView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatTextView fifthTextView;

  @NonNull
  public final AppCompatTextView sixthTextView;

  /** Views under the names the get-mobile-proxy screen uses. */
  @NonNull
  public final CommonTitleLayoutBinding titleBar;

  /**
   * These role-named fields involve no extra lookups. Each is assigned from a positional
   * parameter: for example, rlCountryArea is firstShapeLayout, found under R.id.lo, and
   * tvCountryArea is firstTextView, found under R.id.ay.
   */
  @NonNull
  public final ShapeRelativeLayout rlCountryArea;

  @NonNull
  public final AppCompatTextView tvCountryArea;

  @NonNull
  public final ShapeRelativeLayout rlProxyType;

  @NonNull
  public final AppCompatTextView tvProxyType;

  @NonNull
  public final ShapeRelativeLayout rlProxyMode;

  @NonNull
  public final AppCompatTextView tvProxyMode;

  @NonNull
  public final ShapeRelativeLayout rlIpDuration;

  @NonNull
  public final AppCompatTextView tvIpDuration;

  @NonNull
  public final ShapeEditText etProxyNum;

  @NonNull
  public final EditText etRemark;

  /**
   * Same object as sixthTextView, the last view bind looks up (R.id.kH). innerLayout,
   * fifthShapeLayout and fifthTextView get no role-named counterpart.
   */
  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Private. Every argument has already been found by bind, so no view is looked up again here.
   */
  private ActivityGetMobileProxyBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull ShapeEditText shapeEditText,
      @NonNull LinearLayoutCompat innerLayout, @NonNull ShapeRelativeLayout firstShapeLayout,
      @NonNull ShapeRelativeLayout secondShapeLayout, @NonNull ShapeRelativeLayout thirdShapeLayout,
      @NonNull ShapeRelativeLayout fourthShapeLayout, @NonNull ShapeRelativeLayout fifthShapeLayout,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView, @NonNull AppCompatTextView fourthTextView,
      @NonNull EditText editText, @NonNull AppCompatTextView fifthTextView,
      @NonNull AppCompatTextView sixthTextView) {
    this.rootLayout = rootLayout;
    this.titleBinding = titleBinding;
    this.shapeEditText = shapeEditText;
    this.innerLayout = innerLayout;
    this.firstShapeLayout = firstShapeLayout;
    this.secondShapeLayout = secondShapeLayout;
    this.thirdShapeLayout = thirdShapeLayout;
    this.fourthShapeLayout = fourthShapeLayout;
    this.fifthShapeLayout = fifthShapeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.editText = editText;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    // The alias assignments read the parameters, not the fields, so they do not depend on the
    // stores above having run first. Changing which id a positional view comes from in bind
    // changes its alias as well.
    this.titleBar = titleBinding;
    this.rlCountryArea = firstShapeLayout;
    this.tvCountryArea = firstTextView;
    this.rlProxyType = secondShapeLayout;
    this.tvProxyType = secondTextView;
    this.rlProxyMode = thirdShapeLayout;
    this.tvProxyMode = thirdTextView;
    this.rlIpDuration = fourthShapeLayout;
    this.tvIpDuration = fourthTextView;
    this.etProxyNum = shapeEditText;
    this.etRemark = editText;
    this.tvSave = sixthTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root that bind cast, the same instance the caller inflated or passed in.
    return rootLayout;
  }

  @NonNull
  public static ActivityGetMobileProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetMobileProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. Attaching is left to the explicit
    // addView, so bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.armdevice_au, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order the constructor expects its arguments. For example, if R.id.Q7 is
   * absent, the error names that id even when later ids such as R.id.lo are also absent, because
   * the block is left at the first break.
   */
  @NonNull
  public static ActivityGetMobileProxyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // The return inside the block means the code after it runs only on failure.
    missingId: {
      id = R.id.N4;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // The raw title view becomes a nested binding before the remaining children are checked.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.Q7;
      ShapeEditText shapeEditText = ViewBindings.findChildViewById(rootView, id);
      if (shapeEditText == null) {
        break missingId;
      }

      id = R.id.Lg;
      LinearLayoutCompat innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.lo;
      ShapeRelativeLayout firstShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstShapeLayout == null) {
        break missingId;
      }

      id = R.id.wo;
      ShapeRelativeLayout secondShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondShapeLayout == null) {
        break missingId;
      }

      id = R.id.Co;
      ShapeRelativeLayout thirdShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdShapeLayout == null) {
        break missingId;
      }

      id = R.id.Do;
      ShapeRelativeLayout fourthShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthShapeLayout == null) {
        break missingId;
      }

      id = R.id.Go;
      ShapeRelativeLayout fifthShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthShapeLayout == null) {
        break missingId;
      }

      id = R.id.ay;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.MB;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.TF;
      AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.UF;
      AppCompatTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.aG;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hG;
      AppCompatTextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.kH;
      AppCompatTextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters. Many neighbouring parameters share
      // a type, so a misordered call would compile but put views in the wrong fields, and the
      // role-named aliases would follow it.
      return new ActivityGetMobileProxyBinding((LinearLayoutCompat) rootView, binding_titleBinding,
          shapeEditText, innerLayout, firstShapeLayout, secondShapeLayout, thirdShapeLayout,
          fourthShapeLayout, fifthShapeLayout, firstTextView, secondTextView, thirdTextView,
          fourthTextView, editText, fifthTextView, sixthTextView);
    }
    // Converts the failed id into its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
