/*
 * Binds the activity_choose_zone layout, rooted at a ConstraintLayout, to a nested title binding,
 * a search row with its input and clear icon, a RecyclerView and a TextView. inflate creates the
 * layout and passes its root to bind. bind looks up the six children by ID in order, wraps the
 * title view in a CommonTitleLayoutBinding, and builds the object through the private constructor.
 * If any child is missing, bind throws a NullPointerException naming the first missing ID, and no
 * binding is created.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ActivityChooseZoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Found under R.id.search_clear_icon, so renaming that ID in the layout requires changing the
   * lookup in bind as well.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView zoneList;

  /**
   * Found under R.id.label_text; the field name and the layout ID differ, so search for the ID
   * when tracing this view.
   */
  @NonNull
  public final TextView emptyText;

  private ActivityChooseZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding titleLayout, @NonNull ConstraintLayout searchLayout,
      @NonNull AppCompatEditText searchInput, @NonNull ImageView clearIcon,
      @NonNull RecyclerView zoneList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.zoneList = zoneList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_choose_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseZoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.id_title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_titleLayout = CommonTitleLayoutBinding.bind(titleLayout);

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView zoneList = ViewBindings.findChildViewById(rootView, id);
      if (zoneList == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new ActivityChooseZoneBinding((ConstraintLayout) rootView, binding_titleLayout,
          searchLayout, searchInput, clearIcon, zoneList, emptyText);
    }
    // For example, with search_input missing, id holds R.id.search_input here, and
    // search_clear_icon, item_list and label_text are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
