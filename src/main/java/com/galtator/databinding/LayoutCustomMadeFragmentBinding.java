/*
 * Binds the nineteen views of R.layout.layout_custom_made_fragment, which include a title bar, an
 * input field, an avatar and close icon, two lists, several buttons and texts, and a scan and
 * feedback row. Callers get an instance either from inflate, which builds the tree and passes it
 * to bind, or by calling bind directly on a tree they already have. bind resolves each view by id
 * in a fixed order and stops at the first one that is missing. It then throws, so a returned
 * binding always has every field filled. The object holds only view references; getRoot returns
 * the ConstraintLayout at the top.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * 自定义Fragment ViewBinding
 */
public final class LayoutCustomMadeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Unlike rootView, this is a nested ConstraintLayout found by its own id, title_layout.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * A nested layout looked up by content_layout, separate from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView secondRecyclerList;

  @NonNull
  public final AppCompatTextView saveButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout layGameScan;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView jumpToImmediateFeedback;

  private LayoutCustomMadeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatEditText inputText, @NonNull ImageView avatar,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView subtitle,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerList,
      @NonNull RecyclerView secondRecyclerList, @NonNull AppCompatTextView saveButton,
      @NonNull TextView errorText, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView confirmButton, @NonNull TextView hintText,
      @NonNull LinearLayout layGameScan,
      @NonNull TextView tvScan,
      @NonNull TextView tvFeedback,
      @NonNull TextView jumpToImmediateFeedback) {
    // The assignment order differs from the parameter order. This is harmless, because each final
    // field is set exactly once before the constructor returns.
    this.layGameScan = layGameScan;
    this.tvScan = tvScan;
    this.tvFeedback = tvFeedback;
    this.jumpToImmediateFeedback = jumpToImmediateFeedback;
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.inputText = inputText;
    this.avatar = avatar;
    this.closeIcon = closeIcon;
    this.subtitle = subtitle;
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
    this.secondRecyclerList = secondRecyclerList;
    this.saveButton = saveButton;
    this.errorText = errorText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomMadeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so its root carries no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomMadeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The view is added by hand only when asked, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_made_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMadeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. After a break it names the view that could not be
    // found.
    int id;
    // Every lookup leaves this block on null. With several views absent, only the first in source
    // order is reported.
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.input_text;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.second_recycler_list;
      RecyclerView secondRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerList == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      // The last four lookups are as required as the earlier ones. A layout without lay_game_scan,
      // tv_scan, tv_feedback or jump_to_immediate_feedback makes bind throw, naming whichever of
      // these comes first.
      id = R.id.lay_game_scan;
      LinearLayout layGameScan = ViewBindings.findChildViewById(rootView, id);
      if (layGameScan == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.jump_to_immediate_feedback;
      TextView jumpToImmediateFeedback = ViewBindings.findChildViewById(rootView, id);
      if (jumpToImmediateFeedback == null) {
        break missingId;
      }


      // Only the root is obtained by a cast, which throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new LayoutCustomMadeFragmentBinding((ConstraintLayout) rootView, titleText, titleLayout,
          inputText, avatar, closeIcon, subtitle, contentLayout, recyclerList, secondRecyclerList,
          saveButton, errorText, cancelButton, confirmButton, hintText, layGameScan, tvScan, tvFeedback, jumpToImmediateFeedback);
    }
    // Reached only through a break, when id holds the failed lookup. The exception carries that
    // id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
