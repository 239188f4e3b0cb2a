/*
 * Binds a toolbar layout inflated directly into a required parent, which becomes the binding root.
 * bind resolves three LinearLayouts and a Space in the order start, middle, end, space. It builds
 * the binding only if all four are found; otherwise it throws naming the first missing id.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/** 工具栏布局。 */
public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final Space toolbarSpace;

  private ViewToolbarBinding(@NonNull View rootView, @NonNull LinearLayout startLayout,
      @NonNull LinearLayout middleLayout, @NonNull LinearLayout endLayout, @NonNull Space toolbarSpace) {
    this.rootView = rootView;
    this.startLayout = startLayout;
    this.middleLayout = middleLayout;
    this.endLayout = endLayout;
    this.toolbarSpace = toolbarSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null, because the layout's views are added to it and bind searches it for
    // the four ids.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // 布局直接附加到 parent，绑定以 parent 为根。
    inflater.inflate(R.layout.view_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the final throw reports the view that was not found.
    int id;
	id = R.id.start_layout;
	LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
	if (startLayout != null) {
	  id = R.id.middle_layout;
	  LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
	  if (middleLayout != null) {
	    id = R.id.end_layout;
	    LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
	    if (endLayout != null) {
	      id = R.id.toolbar_space;
	      Space toolbarSpace = ViewBindings.findChildViewById(rootView, id);
	      if (toolbarSpace != null) {
	        // rootView is kept as a plain View, so no cast is needed and a parent of any type
	        // works.
	        return new ViewToolbarBinding(rootView, startLayout, middleLayout, endLayout, toolbarSpace);
	      }
	    }
	  }
	}
	// For example, if start_layout and middle_layout resolve but end_layout does not, id equals
	// R.id.end_layout when this line runs.
	throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
