/*
 * Binds the device parameters layout: a LinearLayout root holding thirteen required views, namely
 * three images, two LinearLayoutCompat layouts, a container, a LineBoxTextView, two labels and
 * four text views. bind looks each one up in a fixed order and builds the binding only when all
 * are present. The two inflate overloads inflate the layout and delegate to bind. Every field is
 * final and set once in the private constructor, so a binding never changes after bind returns.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;
import com.galtator.widget.LineBoxTextView;

/** 购买界面中的设备参数区域。 */
public final class ViewPurchaseDeviceParametersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deviceImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayoutCompat topParameterLayout;

  @NonNull
  public final LinearLayoutCompat bottomParameterLayout;

  @NonNull
  public final LinearLayout parametersContainer;

  @NonNull
  public final LineBoxTextView parameterLineBoxText;

  @NonNull
  public final AppCompatTextView primaryLabel;

  @NonNull
  public final AppCompatTextView secondaryLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView specText;

  @NonNull
  public final TextView summaryText;

  /**
   * Private so that bind, which has already checked each view for null, is the only way to build a
   * binding.
   */
  private ViewPurchaseDeviceParametersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deviceImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull LinearLayoutCompat topParameterLayout, @NonNull LinearLayoutCompat bottomParameterLayout,
      @NonNull LinearLayout parametersContainer,
      @NonNull LineBoxTextView parameterLineBoxText, @NonNull AppCompatTextView primaryLabel,
      @NonNull AppCompatTextView secondaryLabel,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView specText,
      @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.deviceImage = deviceImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topParameterLayout = topParameterLayout;
    this.bottomParameterLayout = bottomParameterLayout;
    this.parametersContainer = parametersContainer;
    this.parameterLineBoxText = parameterLineBoxText;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.specText = specText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseDeviceParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseDeviceParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params.
    // Attaching is done separately below, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_purchase_device_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseDeviceParametersBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last. When a lookup returns null and control falls out of
    // the nesting, the exception below names exactly that view.
    int id;
	id = R.id.device_image;
	// Each generic lookup is cast to the declared type of its local. The view with this id must
	// therefore be an AppCompatImageView or a subclass, or a ClassCastException is thrown.
	AppCompatImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
	if (deviceImage != null) {
	  id = R.id.left_image;
	  ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
	  if (leftImage != null) {
	    id = R.id.right_image;
	    ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
	    if (rightImage != null) {
	      id = R.id.top_parameter_layout;
	      LinearLayoutCompat topParameterLayout = ViewBindings.findChildViewById(rootView, id);
	      if (topParameterLayout != null) {
	        id = R.id.bottom_parameter_layout;
	        LinearLayoutCompat bottomParameterLayout = ViewBindings.findChildViewById(rootView, id);
	        if (bottomParameterLayout != null) {
	          id = R.id.parameters_container;
	          LinearLayout parametersContainer = ViewBindings.findChildViewById(rootView, id);
	          if (parametersContainer != null) {
	            id = R.id.parameter_line_box_text;
	            LineBoxTextView parameterLineBoxText = ViewBindings.findChildViewById(rootView, id);
	            if (parameterLineBoxText != null) {
	              id = R.id.primary_label;
	              AppCompatTextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
	              if (primaryLabel != null) {
	                id = R.id.secondary_label;
	                AppCompatTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
	                if (secondaryLabel != null) {
	                  id = R.id.title_text;
	                  TextView titleText = ViewBindings.findChildViewById(rootView, id);
	                  if (titleText != null) {
	                    id = R.id.description_text;
	                    TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
	                    if (descriptionText != null) {
	                      id = R.id.spec_text;
	                      TextView specText = ViewBindings.findChildViewById(rootView, id);
	                      if (specText != null) {
	                        id = R.id.summary_text;
	                        TextView summaryText = ViewBindings.findChildViewById(rootView, id);
	                        if (summaryText != null) {
	                          // Reached only when all thirteen lookups succeeded. The root cast
	                          // requires the layout root to be a LinearLayout.
	                          return new ViewPurchaseDeviceParametersBinding((LinearLayout) rootView, deviceImage,
	                              leftImage, rightImage, topParameterLayout, bottomParameterLayout,
	                              parametersContainer, parameterLineBoxText, primaryLabel, secondaryLabel,
	                              titleText, descriptionText, specText, summaryText);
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
	// Lookups stop at the first null. For example, if device_image and left_image are found but
	// right_image is not, id still equals R.id.right_image, and getResourceName turns it into a
	// full package:id/right_image style name for the message.
	throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
