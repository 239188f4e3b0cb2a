/*
 * Binds the views of the activity_email_service_list layout to typed final fields: buttons, a text
 * field, images, two RelativeLayouts, a RecyclerView inside a SmartRefreshLayout, and text views.
 * Either inflate overload inflates the layout and calls bind. bind looks up eighteen child views
 * by id in a fixed order, wraps the title view in CommonTitleLayoutBinding, and builds an instance
 * only when all are found. The constructor stores most views under two field names that refer to
 * the same object. imageView3, imageView4, refreshHeader and tv5 get only one name.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtator.R;
import com.galtator.widget.RefreshHeader;

public final class ActivityEmailServiceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The fields from here to tv5 are filled directly from the views bind looked up, one per id.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatButton appButton;

  @NonNull
  public final CommonTitleLayoutBinding commonTitle;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageView imageView1;

  /**
   * Typed ImageButton, matching the view looked up under email_list_image2; ivRefresh refers to
   * the same object.
   */
  @NonNull
  public final ImageButton imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout layoutWeb;

  @NonNull
  public final RelativeLayout ll1;

  /**
   * A com.galtator.widget.RefreshHeader found by id like the other views; it has no second name.
   */
  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * There is no tv2: the text fields follow the ids email_list_text1, 3, 4 and 5.
   */
  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  /** Views under the names the e-mail service list uses. */
  @NonNull
  public final CommonTitleLayoutBinding clToolbar;

  /**
   * Each second name is assigned in the constructor from an argument and is never looked up on its
   * own, so either name reaches the same view.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final AppCompatButton tvCreateNow;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final ImageButton ivRefresh;

  /**
   * helpTip holds imageView1 and ivRefresh holds imageView2; this pairing comes only from the
   * constructor assignments.
   */
  @NonNull
  public final ImageView helpTip;

  @NonNull
  public final RelativeLayout llServiceDropdown;

  @NonNull
  public final RelativeLayout llStatusDropdown;

  @NonNull
  public final RecyclerView emailList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * textView1, textView2 and textView3 hold tv1, tv3 and tv4, so the number in a textView name
   * does not match the id number.
   */
  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private; only bind calls it, with the root and the eighteen looked-up views. The second names
   * are derived from these arguments, not passed in.
   */
  private ActivityEmailServiceListBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull AppCompatButton appButton, @NonNull CommonTitleLayoutBinding commonTitle,
      @NonNull EditText editText, @NonNull ImageButton imageButton1,
      @NonNull ImageView imageView1, @NonNull ImageButton imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull RelativeLayout layoutWeb, @NonNull RelativeLayout ll1,
      @NonNull RefreshHeader refreshHeader, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull AppCompatTextView tv1, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.button = button;
    this.appButton = appButton;
    this.commonTitle = commonTitle;
    this.editText = editText;
    this.imageButton1 = imageButton1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.layoutWeb = layoutWeb;
    this.ll1 = ll1;
    this.refreshHeader = refreshHeader;
    this.rv = rv;
    this.srl = srl;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    // Plain reference copies of the arguments above; because every field is final, the two names
    // of a view stay the same object.
    this.clToolbar = commonTitle;
    this.searchEdit = editText;
    this.btnSearch = button;
    this.tvCreateNow = appButton;
    this.btnClear = imageButton1;
    this.ivRefresh = imageView2;
    this.helpTip = imageView1;
    this.llServiceDropdown = layoutWeb;
    this.llStatusDropdown = ll1;
    this.emailList = rv;
    this.refreshLayout = srl;
    this.textView1 = tv1;
    this.textView2 = tv3;
    this.textView3 = tv4;
  }

  /**
   * Narrowed to LinearLayout, so callers get the typed root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params; attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_email_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the order below and stops at the first id not
   * found, leaving it in id; later ids are never checked.
   */
  @NonNull
  public static ActivityEmailServiceListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.email_list_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.email_list_app_button;
      AppCompatButton appButton = ViewBindings.findChildViewById(rootView, id);
      if (appButton == null) {
        break missingId;
      }

      id = R.id.email_list_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The found title view is wrapped here, before the remaining views are looked up.
      CommonTitleLayoutBinding binding_commonTitle = CommonTitleLayoutBinding.bind(commonTitle);

      id = R.id.email_list_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.email_list_image_button1;
      ImageButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.email_list_image1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.email_list_image2;
      // The variable is an ImageButton, so the generic result of findChildViewById is cast to that
      // type on assignment; a view of another class under this id throws ClassCastException
      // instead of taking the missing-view path.
      ImageButton imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.email_list_image3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.email_list_image4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.email_list_layout_web;
      RelativeLayout layoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeb == null) {
        break missingId;
      }

      id = R.id.email_list_layout1;
      RelativeLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.email_list_refresh_header;
      // The same cast rule applies to the custom RefreshHeader type.
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.email_list_recycler;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.email_list_refresh_layout;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.email_list_text1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.email_list_text3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.email_list_text4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.email_list_text5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException, not the missing-view error.
      return new ActivityEmailServiceListBinding((LinearLayout) rootView, button, appButton,
          binding_commonTitle, editText, imageButton1, imageView1, imageView2, imageView3,
          imageView4, layoutWeb, ll1, refreshHeader, rv, srl, tv1, tv3, tv4, tv5);
    }
    // Only reached by a break; getResourceName turns the id into package:type/entry form, e.g.
    // com.galtator:id/email_list_text4 if that view was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
