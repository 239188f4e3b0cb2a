/*
 * Gives typed references to the views of layout R.layout.j1 so callers reach each child without
 * their own lookups. Both inflate overloads build the view tree from R.layout.j1 and pass its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind looks up each child by
 * id in a fixed order and stops at the first one that is absent. If all are found, it passes them
 * to the private constructor; otherwise it throws and names the missing id. The root of the tree
 * must be a LinearLayoutCompat, because bind casts it to that type.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

/**
 * Every field is final and set once in the constructor, so a binding is a fixed snapshot of one
 * view tree. Binding the same tree twice gives two objects that point at the same views. The
 * binding does not own the views; they stay in their tree and live as long as it does.
 */
public final class DialogRenewalBinding implements ViewBinding {
  /**
   * This is the same view that bind received and getRoot returns. Unlike every other view field,
   * it is not found by id; it is cast directly from the argument of bind.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * This field holds the child with id R.id.armdevice_ap. Its type is SwitchButton, from the
   * com.kyleduo library, so the layout must declare that class, or a subclass of it, at this id.
   */
  @NonNull
  public final SwitchButton autoRenewSwitch;

  /**
   * This field holds the child with id R.id.armdevice_av. Any LinearLayout, or subclass of it, at
   * that id satisfies the lookup.
   */
  @NonNull
  public final LinearLayout actionBar;

  /**
   * This field holds the child with id R.id.C, declared as an AppCompatButton. Listeners are not
   * attached here; callers attach them through this field.
   */
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  /**
   * This field holds the child with id R.id.O6. It is typed as a plain View, so any view class at
   * that id passes the lookup, and only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * This field holds the child with id R.id.E7, and secondEditText holds R.id.L7. The binding
   * reads no text from either; input handling belongs to whoever uses the binding.
   */
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final AppCompatImageView firstCompatImageView;

  @NonNull
  public final AppCompatImageView secondCompatImageView;

  @NonNull
  public final AppCompatImageView thirdCompatImageView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final AppCompatImageView fourthCompatImageView;

  @NonNull
  public final LinearLayoutCompat firstCompatLayout;

  @NonNull
  public final LinearLayoutCompat secondCompatLayout;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayoutCompat thirdCompatLayout;

  @NonNull
  public final LinearLayoutCompat fourthCompatLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  @NonNull
  public final LinearLayoutCompat fifthCompatLayout;

  @NonNull
  public final LinearLayout sixthLinearLayout;

  @NonNull
  public final LinearLayoutCompat sixthCompatLayout;

  @NonNull
  public final LinearLayoutCompat seventhCompatLayout;

  /**
   * This field holds the child with id R.id.Jj, a NestedScrollView. Every lookup searches the
   * whole tree under the root, so views nested inside this scroll view are still found directly.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field holds a nested binding, not a view. It is built by passing the child view with id
   * R.id.mn to ViewVmosSheetHeaderBinding.bind, so that child must also satisfy whatever that bind
   * requires.
   */
  @NonNull
  public final ViewVmosSheetHeaderBinding headerBinding;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  /**
   * This field holds the child with id R.id.iq, and secondRecyclerView holds R.id.qq. No adapter
   * or layout manager is set here, so each stays empty until a caller configures it.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * This field holds the child with id R.id.er, and secondLineBoxTextView holds R.id.wJ. Both are
   * typed as the app widget LineBoxTextView, so a plain TextView at either id fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final LineBoxTextView firstLineBoxTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final AppCompatTextView firstCompatTextView;

  @NonNull
  public final AppCompatTextView secondCompatTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  /**
   * This field holds the child with id R.id.Pv. It is declared as a plain TextView like its
   * neighbours, so nothing about its type sets it apart.
   */
  @NonNull
  public final TextView planTitleThree;

  @NonNull
  public final AppCompatTextView thirdCompatTextView;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final TextView twelfthTextView;

  @NonNull
  public final AppCompatTextView fourthCompatTextView;

  @NonNull
  public final TextView thirteenthTextView;

  @NonNull
  public final AppCompatTextView fifthCompatTextView;

  @NonNull
  public final AppCompatTextView sixthCompatTextView;

  @NonNull
  public final TextView fourteenthTextView;

  @NonNull
  public final TextView fifteenthTextView;

  @NonNull
  public final TextView sixteenthTextView;

  @NonNull
  public final TextView seventeenthTextView;

  @NonNull
  public final AppCompatTextView seventhCompatTextView;

  @NonNull
  public final TextView eighteenthTextView;

  @NonNull
  public final AppCompatTextView eighthCompatTextView;

  @NonNull
  public final AppCompatTextView ninthCompatTextView;

  @NonNull
  public final AppCompatTextView tenthCompatTextView;

  @NonNull
  public final TextView nineteenthTextView;

  @NonNull
  public final AppCompatTextView eleventhCompatTextView;

  @NonNull
  public final AppCompatTextView twelfthCompatTextView;

  @NonNull
  public final AppCompatTextView thirteenthCompatTextView;

  @NonNull
  public final LineBoxTextView secondLineBoxTextView;

  /**
   * This field holds the child with id R.id.QK, the last one bind looks up. It is therefore also
   * the last id that can appear in the missing-view message.
   */
  @NonNull
  public final TextView twentiethTextView;

  /**
   * The constructor is private, so bind is the only way to build an instance. Its arguments are
   * positional, and many of them share a type. Swapping two TextView or AppCompatTextView
   * arguments here, or in the call in bind, would still compile but would silently give fields the
   * wrong views.
   */
  private DialogRenewalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwitchButton autoRenewSwitch, @NonNull LinearLayout actionBar,
      @NonNull AppCompatButton confirmButton, @NonNull TextView firstTextView,
      @NonNull ConstraintLayout firstConstraintLayout, @NonNull View divider,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull AppCompatImageView firstCompatImageView,
      @NonNull AppCompatImageView secondCompatImageView,
      @NonNull AppCompatImageView thirdCompatImageView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull AppCompatImageView fourthCompatImageView,
      @NonNull LinearLayoutCompat firstCompatLayout, @NonNull LinearLayoutCompat secondCompatLayout,
      @NonNull ConstraintLayout secondConstraintLayout,
      @NonNull ConstraintLayout thirdConstraintLayout, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout,
      @NonNull LinearLayoutCompat thirdCompatLayout, @NonNull LinearLayoutCompat fourthCompatLayout,
      @NonNull LinearLayout thirdLinearLayout,
      @NonNull LinearLayout fourthLinearLayout, @NonNull LinearLayout fifthLinearLayout,
      @NonNull LinearLayoutCompat fifthCompatLayout,
      @NonNull LinearLayout sixthLinearLayout, @NonNull LinearLayoutCompat sixthCompatLayout,
      @NonNull LinearLayoutCompat seventhCompatLayout,
      @NonNull NestedScrollView scrollView, @NonNull ViewVmosSheetHeaderBinding headerBinding,
      @NonNull RelativeLayout firstRelativeLayout, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull LineBoxTextView firstLineBoxTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView,
      @NonNull AppCompatTextView firstCompatTextView,
      @NonNull AppCompatTextView secondCompatTextView, @NonNull TextView eighthTextView,
      @NonNull TextView ninthTextView, @NonNull TextView planTitleThree,
      @NonNull AppCompatTextView thirdCompatTextView,
      @NonNull TextView tenthTextView, @NonNull TextView eleventhTextView,
      @NonNull TextView twelfthTextView,
      @NonNull AppCompatTextView fourthCompatTextView, @NonNull TextView thirteenthTextView,
      @NonNull AppCompatTextView fifthCompatTextView,
      @NonNull AppCompatTextView sixthCompatTextView, @NonNull TextView fourteenthTextView,
      @NonNull TextView fifteenthTextView,
      @NonNull TextView sixteenthTextView, @NonNull TextView seventeenthTextView,
      @NonNull AppCompatTextView seventhCompatTextView,
      @NonNull TextView eighteenthTextView, @NonNull AppCompatTextView eighthCompatTextView,
      @NonNull AppCompatTextView ninthCompatTextView,
      @NonNull AppCompatTextView tenthCompatTextView, @NonNull TextView nineteenthTextView,
      @NonNull AppCompatTextView eleventhCompatTextView,
      @NonNull AppCompatTextView twelfthCompatTextView,
      @NonNull AppCompatTextView thirteenthCompatTextView,
      @NonNull LineBoxTextView secondLineBoxTextView, @NonNull TextView twentiethTextView) {
    // The root parameter is named rootView but is stored as rootLayout. getRoot reads this field,
    // so the two always refer to the same object.
    this.rootLayout = rootView;
    this.autoRenewSwitch = autoRenewSwitch;
    this.actionBar = actionBar;
    this.confirmButton = confirmButton;
    this.firstTextView = firstTextView;
    this.firstConstraintLayout = firstConstraintLayout;
    this.divider = divider;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstCompatImageView = firstCompatImageView;
    this.secondCompatImageView = secondCompatImageView;
    this.thirdCompatImageView = thirdCompatImageView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.fourthCompatImageView = fourthCompatImageView;
    this.firstCompatLayout = firstCompatLayout;
    this.secondCompatLayout = secondCompatLayout;
    this.secondConstraintLayout = secondConstraintLayout;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdCompatLayout = thirdCompatLayout;
    this.fourthCompatLayout = fourthCompatLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fifthLinearLayout = fifthLinearLayout;
    this.fifthCompatLayout = fifthCompatLayout;
    this.sixthLinearLayout = sixthLinearLayout;
    this.sixthCompatLayout = sixthCompatLayout;
    this.seventhCompatLayout = seventhCompatLayout;
    this.scrollView = scrollView;
    this.headerBinding = headerBinding;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.firstLineBoxTextView = firstLineBoxTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.firstCompatTextView = firstCompatTextView;
    this.secondCompatTextView = secondCompatTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.planTitleThree = planTitleThree;
    this.thirdCompatTextView = thirdCompatTextView;
    this.tenthTextView = tenthTextView;
    this.eleventhTextView = eleventhTextView;
    this.twelfthTextView = twelfthTextView;
    this.fourthCompatTextView = fourthCompatTextView;
    this.thirteenthTextView = thirteenthTextView;
    this.fifthCompatTextView = fifthCompatTextView;
    this.sixthCompatTextView = sixthCompatTextView;
    this.fourteenthTextView = fourteenthTextView;
    this.fifteenthTextView = fifteenthTextView;
    this.sixteenthTextView = sixteenthTextView;
    this.seventeenthTextView = seventeenthTextView;
    this.seventhCompatTextView = seventhCompatTextView;
    this.eighteenthTextView = eighteenthTextView;
    this.eighthCompatTextView = eighthCompatTextView;
    this.ninthCompatTextView = ninthCompatTextView;
    this.tenthCompatTextView = tenthCompatTextView;
    this.nineteenthTextView = nineteenthTextView;
    this.eleventhCompatTextView = eleventhCompatTextView;
    this.twelfthCompatTextView = twelfthCompatTextView;
    this.thirteenthCompatTextView = thirteenthCompatTextView;
    this.secondLineBoxTextView = secondLineBoxTextView;
    this.twentiethTextView = twentiethTextView;
  }

  /**
   * This implements ViewBinding.getRoot with a narrower return type, LinearLayoutCompat. Callers
   * holding this class get the concrete type without a cast, while code that holds only a
   * ViewBinding still sees a View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  /**
   * This overload inflates with no parent. The root is therefore not attached to anything, and the
   * layout_ attributes on the layout's top element have no parent to produce LayoutParams from.
   * Use the three-argument overload when the root will go into a known container.
   */
  @NonNull
  public static DialogRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. LayoutInflater then uses parent only to build
    // LayoutParams for the root from its layout_ attributes, so a later addView keeps those
    // params. With a null parent this behaves like the one-argument overload.
    View root = inflater.inflate(R.layout.j1, parent, false);
    // Attaching is done by hand, after inflation, so that a single View is returned whether or not
    // attaching happens. A true attachToParent requires a non-null parent; if parent is null, the
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent. If bind then throws because a child is
    // missing, the root stays in parent even though no binding is returned.
    return bind(root);
  }

  /**
   * This method works on a tree inflated from R.layout.j1 by any means. It returns a new binding
   * each time it is called and keeps no cache between calls.
   */
  @NonNull
  public static DialogRenewalBinding bind(@NonNull View rootView) {
    // The id is declared outside the labelled block so that it survives a break. After a break it
    // holds the id of the lookup that failed, which the error message after the block then names.
    int id;
    // Each break leaves this block and skips the return at its end, so the code after the block
    // runs only when some lookup returned null. The label shares its name with the String declared
    // later; Java keeps labels and variables in separate namespaces, so they do not clash.
    missingId: {
      id = R.id.armdevice_ap;
      // ViewBindings.findChildViewById searches the views under rootView for this id and returns
      // null when none matches. Its generic result is cast to the declared type at this
      // assignment. So a view that exists with this id but has the wrong class throws
      // ClassCastException here, not the missing-view exception.
      SwitchButton autoRenewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewSwitch == null) {
        break missingId;
      }

      // Each step assigns id before searching, so that id always matches the view being looked
      // for. If a new lookup left out this assignment, a failure in it would report the previous
      // step's id.
      id = R.id.armdevice_av;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.C;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.K1;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.n3;
      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      id = R.id.O6;
      // Lookups run in this fixed order and stop at the first null. When several views are
      // missing, only the earliest is reported. For example, if both R.id.K1 and R.id.O6 are
      // absent, the break happens at K1, so id holds K1 and the message names K1. O6 is never
      // searched.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.E7;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.L7;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.tb;
      AppCompatImageView firstCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstCompatImageView == null) {
        break missingId;
      }

      id = R.id.Db;
      AppCompatImageView secondCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondCompatImageView == null) {
        break missingId;
      }

      id = R.id.Eb;
      AppCompatImageView thirdCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCompatImageView == null) {
        break missingId;
      }

      id = R.id.qc;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.vd;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.Me;
      AppCompatImageView fourthCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthCompatImageView == null) {
        break missingId;
      }

      id = R.id.ug;
      LinearLayoutCompat firstCompatLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstCompatLayout == null) {
        break missingId;
      }

      id = R.id.wg;
      LinearLayoutCompat secondCompatLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondCompatLayout == null) {
        break missingId;
      }

      id = R.id.yg;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = R.id.zg;
      ConstraintLayout thirdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdConstraintLayout == null) {
        break missingId;
      }

      id = R.id.Jg;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.Kg;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.Tg;
      LinearLayoutCompat thirdCompatLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdCompatLayout == null) {
        break missingId;
      }

      id = R.id.Yg;
      LinearLayoutCompat fourthCompatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthCompatLayout == null) {
        break missingId;
      }

      id = R.id.eh;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.oh;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = R.id.Lh;
      LinearLayout fifthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLinearLayout == null) {
        break missingId;
      }

      id = R.id.di;
      LinearLayoutCompat fifthCompatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthCompatLayout == null) {
        break missingId;
      }

      id = R.id.Ji;
      LinearLayout sixthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLinearLayout == null) {
        break missingId;
      }

      id = R.id.Oi;
      LinearLayoutCompat sixthCompatLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthCompatLayout == null) {
        break missingId;
      }

      id = R.id.Ri;
      LinearLayoutCompat seventhCompatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhCompatLayout == null) {
        break missingId;
      }

      id = R.id.Jj;
      // Lookups are not scoped to a parent group. Every view is searched from rootView, so the
      // tree can be regrouped without changing this code, as long as each id stays unique under
      // the root.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.mn;
      // The view with id R.id.mn is fetched as a plain View because it is used only as the root of
      // the nested binding. No class is imposed on it here beyond what
      // ViewVmosSheetHeaderBinding.bind itself accepts.
      View mRootView = ViewBindings.findChildViewById(rootView, id);
      if (mRootView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining lookups.
      // If ViewVmosSheetHeaderBinding.bind throws, that exception leaves this method unchanged.
      // The lookups after this point then never run, and the missing-view message below is not
      // built.
      ViewVmosSheetHeaderBinding headerBinding = ViewVmosSheetHeaderBinding.bind(mRootView);

      // Lookups continue as before after the nested binding. A later failure still only reports an
      // id, and the nested binding already built is simply dropped.
      id = R.id.eo;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = R.id.ho;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.iq;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.qq;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.er;
      LineBoxTextView firstLineBoxTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstLineBoxTextView == null) {
        break missingId;
      }

      id = R.id.Rt;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.St;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.Tt;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.Ut;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.Vt;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.Wt;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.sv;
      AppCompatTextView firstCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstCompatTextView == null) {
        break missingId;
      }

      id = R.id.Bv;
      AppCompatTextView secondCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondCompatTextView == null) {
        break missingId;
      }

      id = R.id.Mv;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = R.id.Ov;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      // This is the lookup for R.id.Pv, stored as planTitleThree. Like every lookup, a null result
      // breaks out of the block with id still set to this value.
      id = R.id.Pv;
      TextView planTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (planTitleThree == null) {
        break missingId;
      }

      id = R.id.Xv;
      AppCompatTextView thirdCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCompatTextView == null) {
        break missingId;
      }

      id = R.id.Zv;
      TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      id = R.id.aw;
      TextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhTextView == null) {
        break missingId;
      }

      id = R.id.Mw;
      TextView twelfthTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthTextView == null) {
        break missingId;
      }

      id = R.id.Nw;
      AppCompatTextView fourthCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthCompatTextView == null) {
        break missingId;
      }

      id = R.id.ax;
      TextView thirteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthTextView == null) {
        break missingId;
      }

      id = R.id.Vx;
      AppCompatTextView fifthCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthCompatTextView == null) {
        break missingId;
      }

      id = R.id.ey;
      AppCompatTextView sixthCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthCompatTextView == null) {
        break missingId;
      }

      id = R.id.cz;
      TextView fourteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthTextView == null) {
        break missingId;
      }

      id = R.id.lA;
      TextView fifteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthTextView == null) {
        break missingId;
      }

      id = R.id.MA;
      TextView sixteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthTextView == null) {
        break missingId;
      }

      id = R.id.bD;
      TextView seventeenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventeenthTextView == null) {
        break missingId;
      }

      id = R.id.qE;
      AppCompatTextView seventhCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhCompatTextView == null) {
        break missingId;
      }

      id = R.id.rE;
      TextView eighteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighteenthTextView == null) {
        break missingId;
      }

      id = R.id.tE;
      AppCompatTextView eighthCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthCompatTextView == null) {
        break missingId;
      }

      id = R.id.wE;
      AppCompatTextView ninthCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthCompatTextView == null) {
        break missingId;
      }

      id = R.id.VG;
      AppCompatTextView tenthCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthCompatTextView == null) {
        break missingId;
      }

      id = R.id.eJ;
      TextView nineteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (nineteenthTextView == null) {
        break missingId;
      }

      id = R.id.iJ;
      AppCompatTextView eleventhCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhCompatTextView == null) {
        break missingId;
      }

      id = R.id.jJ;
      AppCompatTextView twelfthCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthCompatTextView == null) {
        break missingId;
      }

      id = R.id.nJ;
      AppCompatTextView thirteenthCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthCompatTextView == null) {
        break missingId;
      }

      id = R.id.wJ;
      LineBoxTextView secondLineBoxTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineBoxTextView == null) {
        break missingId;
      }

      // This is the final lookup. Reaching the return after it means every required child was
      // found and none of the local references is null.
      id = R.id.QK;
      TextView twentiethTextView = ViewBindings.findChildViewById(rootView, id);
      if (twentiethTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so rootView itself must be a LinearLayoutCompat. Any
      // other root type throws ClassCastException here, after all the child lookups have already
      // succeeded. The argument order must match the constructor parameter order exactly.
      return new DialogRenewalBinding((LinearLayoutCompat) rootView, autoRenewSwitch, actionBar,
          confirmButton, firstTextView, firstConstraintLayout, divider, firstEditText,
          secondEditText, firstCompatImageView, secondCompatImageView, thirdCompatImageView,
          firstImageView, secondImageView, fourthCompatImageView, firstCompatLayout,
          secondCompatLayout, secondConstraintLayout, thirdConstraintLayout, firstLinearLayout,
          secondLinearLayout, thirdCompatLayout, fourthCompatLayout, thirdLinearLayout,
          fourthLinearLayout, fifthLinearLayout, fifthCompatLayout, sixthLinearLayout,
          sixthCompatLayout, seventhCompatLayout, scrollView, headerBinding, firstRelativeLayout,
          secondRelativeLayout, firstRecyclerView, secondRecyclerView, firstLineBoxTextView,
          secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView,
          seventhTextView, firstCompatTextView, secondCompatTextView, eighthTextView,
          ninthTextView, planTitleThree, thirdCompatTextView, tenthTextView, eleventhTextView,
          twelfthTextView, fourthCompatTextView, thirteenthTextView, fifthCompatTextView,
          sixthCompatTextView, fourteenthTextView, fifteenthTextView, sixteenthTextView,
          seventeenthTextView, seventhCompatTextView, eighteenthTextView, eighthCompatTextView,
          ninthCompatTextView, tenthCompatTextView, nineteenthTextView, eleventhCompatTextView,
          twelfthCompatTextView, thirteenthCompatTextView, secondLineBoxTextView,
          twentiethTextView);
    }
    // This line is reached only through a break, so id holds the first id that had no matching
    // view. Resources.getResourceName turns it into the "package:type/entry" form. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a checked exception. Callers
    // therefore have to catch it explicitly if they want to survive a layout that lacks a required
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
