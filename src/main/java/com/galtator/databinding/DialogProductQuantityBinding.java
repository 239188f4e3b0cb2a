/*
 * Binds the dialog_product_quantity layout, whose root is a ConstraintLayout. Its fields cover two
 * buttons, two inner ConstraintLayouts, a RecyclerView, an image view and three text views. bind
 * looks up nine IDs in order and constructs the binding only once all of them are found; otherwise
 * it throws with the first missing ID's name. Several field names differ from their IDs, so which
 * view lands in which field is fixed by the order of arguments passed to the constructor.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogProductQuantityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameter order matches bind's lookup order. minusButton is the view found under
   * confirm_button, and plusButton is the one found under action_button.
   */
  private DialogProductQuantityBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button minusButton, @NonNull Button plusButton, @NonNull ConstraintLayout controlsLayout, @NonNull RecyclerView productList, @NonNull ImageView productImage, @NonNull ConstraintLayout quantityLayout, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView quantityText) {
    this.rootLayout = rootLayout;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.controlsLayout = controlsLayout;
    this.productList = productList;
    this.productImage = productImage;
    this.quantityLayout = quantityLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public static DialogProductQuantityBinding bind(@NonNull View view) {
    // i holds the ID of the lookup in progress, so the exception after the nested checks reports
    // the first absent view.
    int i = R.id.confirm_button;
    Button button1 = (Button)ViewBindings.findChildViewById(view, i);
    if (button1 != null) {
      i = R.id.action_button;
      Button button2 = (Button)ViewBindings.findChildViewById(view, i);
      if (button2 != null) {
        i = R.id.controls_layout;
        ConstraintLayout constraintLayout1 = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
        if (constraintLayout1 != null) {
          i = R.id.product_list;
          RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, i);
          if (recyclerView != null) {
            // The view with ID left_icon becomes productImage.
            i = R.id.left_icon;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
              i = R.id.quantity_layout;
              ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
              if (constraintLayout2 != null) {
                i = R.id.name_text;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
                if (textView1 != null) {
                  i = R.id.price_text;
                  TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
                  if (textView2 != null) {
                    // The text view with ID footer_text becomes quantityText.
                    i = R.id.footer_text;
                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view, i);
                    // Reached only when all nine lookups succeeded. The root must be a
                    // ConstraintLayout, or the cast throws ClassCastException.
                    if (textView3 != null)
                      return new DialogProductQuantityBinding((ConstraintLayout)view, button1, button2, constraintLayout1, recyclerView, imageView, constraintLayout2, textView1, textView2, textView3); 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Names the failed ID by its full resource name so the message shows which view is missing.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static DialogProductQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_product_quantity, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final RecyclerView productList;
}
