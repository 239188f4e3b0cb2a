/*
 * Binds an item_msg_detail row: a ConstraintLayout root with a LinearLayout and five TextViews.
 * inflate builds the tree and calls bind. bind checks for each child id in turn and throws, naming
 * the first one missing. Some fields are bound to ids with different names, so the layout's ids,
 * not the field names, decide what each field holds.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemMsgDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCollapse;

  private ItemMsgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView tvContent, @NonNull TextView tvCollapse) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.tvContent = tvContent;
    this.tvCollapse = tvCollapse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false uses the parent only for layout params. The manual addView that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run content_layout, text_first, detail_text, text_third. The first absent id stops
    // the search and is the one reported.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // The field textSecond is bound to id detail_text, not to an id named after the field.
      // Renaming either side needs the other kept in step.
      id = R.id.detail_text;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // tvContent comes from msg_detail_content, the fifth lookup. It is checked only after the
      // four earlier ids were found.
      id = R.id.msg_detail_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tvCollapse, from msg_detail_collapse, is the sixth and final lookup. Reaching the return
      // means every required child exists.
      id = R.id.msg_detail_collapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }


      // Argument order follows the constructor. Four of the TextViews share a type, so a swapped
      // argument would compile and silently bind the wrong view.
      return new ItemMsgDetailBinding((ConstraintLayout) rootView, contentLayout, textFirst,
          textSecond, textThird, tvContent, tvCollapse);
    }
    // id holds the lookup that broke out. For example, a missing msg_detail_collapse yields a
    // message with its resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
