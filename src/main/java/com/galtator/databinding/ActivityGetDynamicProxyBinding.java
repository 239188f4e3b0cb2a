/*
 * Holds direct references to the views of one inflated layout so that callers do not repeat id
 * lookups. Callers either call inflate, which inflates R.layout.armdevice_at and passes the root
 * to bind, or call bind on a root they already have. bind checks nineteen required children in a
 * fixed order and hands them to the private constructor. The constructor also looks up sixteen
 * more views by id from the root, with no presence check. Every field is final and set once, so an
 * instance reflects the view tree at the moment it was bound.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.androidktx.widget.ShapeRelativeLayout;
import com.galtator.R;

public final class ActivityGetDynamicProxyBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts the root view to LinearLayoutCompat, so a layout whose
   * top element has another type fails with ClassCastException at that cast, not with the
   * missing-view error.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * Nested binding for the title child found under R.id.N4, stored instead of the raw view.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleBinding;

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
  public final ShapeRelativeLayout sixthShapeLayout;

  @NonNull
  public final ShapeRelativeLayout seventhShapeLayout;

  @NonNull
  public final ShapeRelativeLayout eighthShapeLayout;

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

  @NonNull
  public final AppCompatTextView seventhTextView;

  @NonNull
  public final AppCompatTextView eighthTextView;
  /**
   * This field and the fifteen below it are not constructor parameters. They are filled from
   * rootLayout.findViewById, which searches the whole tree under the root and yields null for an
   * id it cannot find, so bind's missing-view error does not cover them.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final EditText etGoodNum;

  @NonNull
  public final RelativeLayout rlProxyType;

  @NonNull
  public final RelativeLayout rlProxyMode;

  @NonNull
  public final TextView tvProxyType;

  @NonNull
  public final TextView tvProxyMode;

  @NonNull
  public final RelativeLayout rlProxyServer;

  @NonNull
  public final TextView tvProxyServer;

  @NonNull
  public final RelativeLayout rlIpDuration;

  @NonNull
  public final TextView tvIpDuration;

  @NonNull
  public final RelativeLayout rlCountryArea;

  @NonNull
  public final TextView tvCountryArea;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final TextView tvCity;

  /**
   * Private, so instances only come from bind, which has already confirmed that each argument
   * exists. The first twenty assignments just store those arguments.
   */
  private ActivityGetDynamicProxyBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull CommonTitleLayoutBinding titleBinding, @NonNull LinearLayoutCompat innerLayout,
      @NonNull ShapeRelativeLayout firstShapeLayout, @NonNull ShapeRelativeLayout secondShapeLayout,
      @NonNull ShapeRelativeLayout thirdShapeLayout, @NonNull ShapeRelativeLayout fourthShapeLayout,
      @NonNull ShapeRelativeLayout fifthShapeLayout, @NonNull ShapeRelativeLayout sixthShapeLayout,
      @NonNull ShapeRelativeLayout seventhShapeLayout, @NonNull ShapeRelativeLayout eighthShapeLayout,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView, @NonNull AppCompatTextView fourthTextView,
      @NonNull EditText editText, @NonNull AppCompatTextView fifthTextView,
      @NonNull AppCompatTextView sixthTextView, @NonNull AppCompatTextView seventhTextView,
      @NonNull AppCompatTextView eighthTextView) {
    this.rootLayout = rootLayout;
    this.titleBinding = titleBinding;
    this.innerLayout = innerLayout;
    this.firstShapeLayout = firstShapeLayout;
    this.secondShapeLayout = secondShapeLayout;
    this.thirdShapeLayout = thirdShapeLayout;
    this.fourthShapeLayout = fourthShapeLayout;
    this.fifthShapeLayout = fifthShapeLayout;
    this.sixthShapeLayout = sixthShapeLayout;
    this.seventhShapeLayout = seventhShapeLayout;
    this.eighthShapeLayout = eighthShapeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.editText = editText;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    // These lookups depend only on the parameter, so their order relative to the stores above does
    // not matter. Each one searches from the root, so a view nested inside innerLayout or a shape
    // layout is still found.
    this.tvSave = rootLayout.findViewById(R.id.tv_save);
    this.etGoodNum = rootLayout.findViewById(R.id.et_good_num);
    this.rlProxyType = rootLayout.findViewById(R.id.rl_proxy_type);
    this.rlProxyMode = rootLayout.findViewById(R.id.rl_proxy_mode);
    this.tvProxyType = rootLayout.findViewById(R.id.tv_proxy_type);
    this.tvProxyMode = rootLayout.findViewById(R.id.tv_proxy_mode);
    this.rlProxyServer = rootLayout.findViewById(R.id.rl_proxy_server);
    this.tvProxyServer = rootLayout.findViewById(R.id.tv_proxy_server);
    this.rlIpDuration = rootLayout.findViewById(R.id.rl_ip_duration);
    this.tvIpDuration = rootLayout.findViewById(R.id.tv_ip_duration);
    this.rlCountryArea = rootLayout.findViewById(R.id.rl_country_area);
    this.tvCountryArea = rootLayout.findViewById(R.id.tv_country_area);
    this.rlState = rootLayout.findViewById(R.id.rl_state);
    this.tvState = rootLayout.findViewById(R.id.tv_state);
    this.rlCity = rootLayout.findViewById(R.id.rl_city);
    this.tvCity = rootLayout.findViewById(R.id.tv_city);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same instance that bind received, which is unattached when inflate was called
    // without a parent.
    return rootLayout;
  }

  @NonNull
  public static ActivityGetDynamicProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no parent-generated layout params
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetDynamicProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the parent build layout params for the root.
    // Attaching is done separately so that the value bound is the layout root and not the parent,
    // which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.armdevice_at, parent, false);
    // Only in this case is the root added, as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout goes through the same required-view
    // checks as a root supplied by the caller.
    return bind(root);
  }

  /**
   * For each required view in the order below, calls ViewBindings.findChildViewById, which
   * searches the root's descendants for the id. The first absent view ends the search. Example: if
   * R.id.N4, R.id.Lg and R.id.io are found but R.id.lo is not, id holds R.id.lo when the block is
   * left, and the exception names that resource.
   */
  @NonNull
  public static ActivityGetDynamicProxyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The labeled block stands in for nested ifs. id always holds the id of the lookup in
    // progress, and the return at the end of the block means the lines after it run only when a
    // lookup failed.
    missingId: {
      id = R.id.N4;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // The title child is located as a plain View and then passed to
      // CommonTitleLayoutBinding.bind, which produces the nested binding stored in titleBinding.
      CommonTitleLayoutBinding binding_titleBinding = CommonTitleLayoutBinding.bind(titleBinding);

      id = R.id.Lg;
      LinearLayoutCompat innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.io;
      ShapeRelativeLayout firstShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstShapeLayout == null) {
        break missingId;
      }

      id = R.id.lo;
      ShapeRelativeLayout secondShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondShapeLayout == null) {
        break missingId;
      }

      id = R.id.wo;
      ShapeRelativeLayout thirdShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdShapeLayout == null) {
        break missingId;
      }

      id = R.id.Co;
      ShapeRelativeLayout fourthShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthShapeLayout == null) {
        break missingId;
      }

      id = R.id.Do;
      ShapeRelativeLayout fifthShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthShapeLayout == null) {
        break missingId;
      }

      id = R.id.Eo;
      ShapeRelativeLayout sixthShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthShapeLayout == null) {
        break missingId;
      }

      id = R.id.Go;
      ShapeRelativeLayout seventhShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhShapeLayout == null) {
        break missingId;
      }

      id = R.id.Oo;
      ShapeRelativeLayout eighthShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthShapeLayout == null) {
        break missingId;
      }

      // The text views and the edit text are checked after the shape layouts. Because checking
      // stops at the first absence, when several views are missing only the earliest in this order
      // is reported.
      id = R.id.ox;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.ay;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.MB;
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

      id = R.id.fG;
      AppCompatTextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.hG;
      AppCompatTextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.kH;
      AppCompatTextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.eI;
      AppCompatTextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The arguments must follow the
      // constructor's parameter order exactly, because many adjacent parameters share a type and a
      // swapped pair would still compile.
      return new ActivityGetDynamicProxyBinding((LinearLayoutCompat) rootView,
          binding_titleBinding, innerLayout, firstShapeLayout, secondShapeLayout, thirdShapeLayout,
          fourthShapeLayout, fifthShapeLayout, sixthShapeLayout, seventhShapeLayout,
          eighthShapeLayout, firstTextView, secondTextView, thirdTextView, fourthTextView, editText,
          fifthTextView, sixthTextView, seventhTextView, eighthTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view by its resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type as a null dereference. The message carries the
    // resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
