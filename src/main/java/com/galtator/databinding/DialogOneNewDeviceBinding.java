/*
 * Binds the views of the dialog_one_new_device layout to typed final fields, so callers can reach
 * them without repeated ID lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up nineteen child IDs in a fixed order and calls the private
 * constructor only after every one has been found. A binding therefore exists only when all those
 * views are present, and the first absent ID ends the lookup with an exception that names it.
 * getRoot returns the top LinearLayout, which is the view a caller shows or adds to a container.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Holds one reference per looked-up view plus the root. Every field is final and is set once in
 * the constructor, so a binding can never be partly filled.
 */
public final class DialogOneNewDeviceBinding implements ViewBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * arguments arrive in bind's lookup order, not in the order the fields are declared.
   */
  private DialogOneNewDeviceBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull ConstraintLayout contentLayout,
      @NonNull RadioGroup typeGroup, @NonNull EditText nameInput,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull LinearLayout optionsLayout, @NonNull RadioGroup modeGroup,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull RadioButton radioThree, @NonNull RecyclerView deviceList,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree, @NonNull RadioButton radioFour,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.typeGroup = typeGroup;
    this.nameInput = nameInput;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.optionsLayout = optionsLayout;
    this.modeGroup = modeGroup;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.deviceList = deviceList;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.radioFour = radioFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the view that was passed to bind, cast to LinearLayout. It is never looked up by ID,
   * so it is the layout's top element itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public static DialogOneNewDeviceBinding bind(@NonNull View view) {
    // Before each lookup, i is set to the ID being looked up. When a lookup fails and control
    // falls out of the nested ifs, the exception below reports exactly that ID. For example, if
    // confirm_button is found but cancel_button is not, i is left at R.id.cancel_button.
    int i = R.id.confirm_button;
    // findChildViewById searches the view's descendants and returns null when no view has that ID.
    // The cast throws ClassCastException if the view found is of another type.
    Button button2 = (Button)ViewBindings.findChildViewById(view, i);
    if (button2 != null) {
      i = R.id.cancel_button;
      Button button1 = (Button)ViewBindings.findChildViewById(view, i);
      if (button1 != null) {
        i = R.id.content_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
          i = R.id.type_group;
          RadioGroup radioGroup1 = (RadioGroup)ViewBindings.findChildViewById(view, i);
          if (radioGroup1 != null) {
            i = R.id.name_input;
            EditText editText = (EditText)ViewBindings.findChildViewById(view, i);
            if (editText != null) {
              i = R.id.left_icon;
              ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, i);
              if (imageView1 != null) {
                // The image view with ID end_icon becomes iconRight, and the one with ID left_icon
                // becomes iconLeft.
                i = R.id.end_icon;
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                  i = R.id.options_layout;
                  LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, i);
                  if (linearLayout1 != null) {
                    i = R.id.mode_group;
                    RadioGroup radioGroup2 = (RadioGroup)ViewBindings.findChildViewById(view, i);
                    if (radioGroup2 != null) {
                      i = R.id.radio_one;
                      RadioButton radioButton1 = (RadioButton)ViewBindings.findChildViewById(view, i);
                      if (radioButton1 != null) {
                        i = R.id.radio_two;
                        RadioButton radioButton2 = (RadioButton)ViewBindings.findChildViewById(view, i);
                        if (radioButton2 != null) {
                          i = R.id.radio_three;
                          RadioButton radioButton3 = (RadioButton)ViewBindings.findChildViewById(view, i);
                          if (radioButton3 != null) {
                            i = R.id.device_list;
                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                              i = R.id.row_one;
                              LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, i);
                              if (linearLayout2 != null) {
                                i = R.id.row_two;
                                LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, i);
                                if (linearLayout3 != null) {
                                  i = R.id.row_three;
                                  LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(view, i);
                                  if (linearLayout4 != null) {
                                    i = R.id.radio_four;
                                    RadioButton radioButton4 = (RadioButton)ViewBindings.findChildViewById(view, i);
                                    if (radioButton4 != null) {
                                      i = R.id.title_text;
                                      TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
                                      if (textView != null) {
                                        i = R.id.subtitle_text;
                                        TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
                                        // Reached only when all nineteen lookups succeeded. The
                                        // root itself is cast to LinearLayout, so a layout whose
                                        // top element is not a LinearLayout throws
                                        // ClassCastException here.
                                        if (textView1 != null)
                                          return new DialogOneNewDeviceBinding((LinearLayout)view, button2, button1, constraintLayout, radioGroup1, editText, imageView1, imageView2, linearLayout1, radioGroup2, radioButton1, radioButton2, radioButton3, recyclerView, linearLayout2, linearLayout3, linearLayout4, radioButton4, textView, textView1); 
                                      } 
                                    } 
                                  } 
                                } 
                              } 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached when any lookup returned null. getResourceName turns the ID still held in i into its
    // full package:type/entry name for the message.
    String resourceName = view.getResources().getResourceName(i);
    // Throws instead of returning null, so a caller never receives a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static DialogOneNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneNewDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true returns the parent rather
    // than the layout's root, and bind must receive the root. The parent is still passed so that
    // the root's layout parameters are created for it.
    View root = inflater.inflate(R.layout.dialog_one_new_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout rowThree;

  /**
   * Bound from the view with ID end_icon.
   */
  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final LinearLayout rowTwo;

  /**
   * Top view of the layout, returned by getRoot and never looked up by ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RadioGroup modeGroup;
}
