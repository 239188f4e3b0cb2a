/*
 * Holds typed references to the views of the activity_apply_custom_image layout, so callers can
 * reach them without their own findViewById calls. Either inflate overload inflates that layout
 * and hands the root to bind. Bind looks up each required child by resource id in a fixed order,
 * wraps the title child in a CommonTitleLayoutBinding, and passes everything to the private
 * constructor. If any lookup returns null, bind stops and throws a NullPointerException naming the
 * first id it could not find, so an instance exists only when all forty-one child lookups
 * succeeded. The object keeps no other state, and its fields never change after construction.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot; every public
 * field is final and is assigned once by the private constructor.
 */
public final class ActivityApplyCustomImageBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout there; the layout's top-level element must
     * therefore be a ConstraintLayout, or bind throws ClassCastException after all its lookups
     * succeed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.custom_image_linear_layout; it is the first lookup, so a layout without it
     * fails before any other view is checked.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Found under R.id.custom_image_button, the second id bind tries.
     */
    @NonNull
    public final Button button;

    /**
     * Not a plain view: bind finds the child with R.id.title_layout, an id without the
     * custom_image prefix, and wraps it with CommonTitleLayoutBinding.bind before storing it here.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleLayout;

    /**
     * Found under R.id.custom_image_edit_text1; the declared EditText type means a view of another
     * class under that id fails with ClassCastException in bind.
     */
    @NonNull
    public final EditText editText1;

    /**
     * Found under R.id.custom_image_text_view1.
     */
    @NonNull
    public final TextView textView1;

    /**
     * Found under R.id.custom_image_linear_layout1, which is distinct from the unnumbered
     * custom_image_linear_layout held in linearLayout.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Found under R.id.custom_image_text_view2.
     */
    @NonNull
    public final TextView textView2;

    /**
     * Found under R.id.custom_image_text_view3.
     */
    @NonNull
    public final TextView textView3;

    /**
     * Found under R.id.custom_image_text_view4.
     */
    @NonNull
    public final TextView textView4;

    /**
     * Found under R.id.custom_image_constraint_layout; this is a nested ConstraintLayout, separate
     * from rootView even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Found under R.id.custom_image_linear_layout2.
     */
    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * Found under R.id.custom_image_linear_layout3.
     */
    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * Typed as AppCompatButton rather than Button, so the view under
     * R.id.custom_image_confirm_button must be that class or a subclass; otherwise the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * Found under R.id.custom_image_text_view5.
     */
    @NonNull
    public final TextView textView5;

    /**
     * Found under R.id.custom_image_image_view1.
     */
    @NonNull
    public final ImageView imageView1;

    /**
     * Found under R.id.custom_image_image_view2.
     */
    @NonNull
    public final ImageView imageView2;

    /**
     * Found under R.id.custom_image_image_view3.
     */
    @NonNull
    public final ImageView imageView3;

    /**
     * Found under R.id.custom_image_linear_layout4.
     */
    @NonNull
    public final LinearLayout linearLayout4;

    /**
     * Found under R.id.custom_image_text_view6.
     */
    @NonNull
    public final TextView textView6;

    /**
     * Found under R.id.custom_image_edit_text2, the second of the two EditText references in this
     * binding.
     */
    @NonNull
    public final EditText editText2;

    /**
     * Found under R.id.custom_image_text_view7.
     */
    @NonNull
    public final TextView textView7;

    /**
     * Found under R.id.custom_image_text_view8.
     */
    @NonNull
    public final TextView textView8;

    /**
     * Found under R.id.custom_image_button2; it is looked up well before button1, because lookup
     * order follows field order, not numbering.
     */
    @NonNull
    public final Button button2;

    /**
     * Found under R.id.custom_image_linear_layout5.
     */
    @NonNull
    public final LinearLayout linearLayout5;

    /**
     * Found under R.id.custom_image_linear_layout6.
     */
    @NonNull
    public final LinearLayout linearLayout6;

    /**
     * Found under R.id.custom_image_text_view9.
     */
    @NonNull
    public final TextView textView9;

    /**
     * Found under R.id.custom_image_text_view10.
     */
    @NonNull
    public final TextView textView10;

    /**
     * Found under R.id.custom_image_text_view11.
     */
    @NonNull
    public final TextView textView11;

    /**
     * Found under R.id.custom_image_linear_layout7.
     */
    @NonNull
    public final LinearLayout linearLayout7;

    /**
     * Found under R.id.custom_image_linear_layout8.
     */
    @NonNull
    public final LinearLayout linearLayout8;

    /**
     * Found under R.id.custom_image_linear_layout9.
     */
    @NonNull
    public final LinearLayout linearLayout9;

    /**
     * Found under R.id.custom_image_or_label.
     */
    @NonNull
    public final TextView orLabel;

    /**
     * Found under R.id.custom_image_email_layout and held as a LinearLayout.
     */
    @NonNull
    public final LinearLayout emailLayout;

    /**
     * Found under R.id.custom_image_wechat_layout and held as a LinearLayout.
     */
    @NonNull
    public final LinearLayout wechatLayout;

    /**
     * Found under R.id.custom_image_telegram_layout and held as a LinearLayout.
     */
    @NonNull
    public final LinearLayout telegramLayout;

    /**
     * Found under R.id.custom_image_description.
     */
    @NonNull
    public final TextView description;

    /**
     * Found under R.id.custom_image_constraint_layout1, a second nested ConstraintLayout besides
     * constraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout1;

    /**
     * Found under R.id.custom_image_close_button and held as an ImageView, so the layout must
     * declare an ImageView or a subclass there.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Found under R.id.custom_image_button1; it is looked up near the end of bind, after
     * closeButton.
     */
    @NonNull
    public final Button button1;

    /**
     * Uses R.id.feedback_attachment_status, which has no custom_image prefix, so the layout must
     * declare that exact id.
     */
    @NonNull
    public final TextView feedbackAttachmentStatus;

    /**
     * The last lookup in bind, under R.id.feedback_attachment_retry; it can only be reported as
     * missing when every earlier view was found.
     */
    @NonNull
    public final TextView feedbackAttachmentRetry;

    /**
     * Only bind calls this. Parameter order mirrors both field order and lookup order in bind, so
     * adding a view means adding a field, a parameter, an assignment and a lookup at matching
     * positions.
     */
    private ActivityApplyCustomImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull Button button,
            @NonNull CommonTitleLayoutBinding titleLayout, @NonNull EditText editText1,
            @NonNull TextView textView1, @NonNull LinearLayout linearLayout1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull AppCompatButton confirmButton,
            @NonNull TextView textView5, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout4,
            @NonNull TextView textView6, @NonNull EditText editText2, @NonNull TextView textView7,
            @NonNull TextView textView8, @NonNull Button button2, @NonNull LinearLayout linearLayout5,
            @NonNull LinearLayout linearLayout6, @NonNull TextView textView9,
            @NonNull TextView textView10, @NonNull TextView textView11,
            @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
            @NonNull LinearLayout linearLayout9, @NonNull TextView orLabel, @NonNull LinearLayout emailLayout, @NonNull LinearLayout wechatLayout, @NonNull LinearLayout telegramLayout, @NonNull TextView description, @NonNull ConstraintLayout constraintLayout1, @NonNull ImageView closeButton, @NonNull Button button1, @NonNull TextView feedbackAttachmentStatus, @NonNull TextView feedbackAttachmentRetry) {
        // Each assignment copies a reference only; the views themselves stay in the inflated
        // hierarchy that rootView heads.
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.button = button;
        this.titleLayout = titleLayout;
        this.editText1 = editText1;
        this.textView1 = textView1;
        this.linearLayout1 = linearLayout1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.constraintLayout = constraintLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.confirmButton = confirmButton;
        this.textView5 = textView5;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout4 = linearLayout4;
        this.textView6 = textView6;
        this.editText2 = editText2;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.button2 = button2;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.orLabel = orLabel;
        this.emailLayout = emailLayout;
        this.wechatLayout = wechatLayout;
        this.telegramLayout = telegramLayout;
        this.description = description;
        this.constraintLayout1 = constraintLayout1;
        this.closeButton = closeButton;
        this.button1 = button1;
        this.feedbackAttachmentStatus = feedbackAttachmentStatus;
        this.feedbackAttachmentRetry = feedbackAttachmentRetry;
    }

    /**
     * Walks the required ids one at a time, each lookup nested inside the previous null check, so
     * the first absent view ends the walk and later ids are never tried.
     */
    @NonNull
    public static ActivityApplyCustomImageBinding bind(@NonNull View rootView) {
        // The id is reassigned before each lookup instead of being inlined, because the error path
        // after the nest reads whichever id was tried last.
        int id = R.id.custom_image_linear_layout;
        // findChildViewById is generic, so the declared variable type drives an implicit cast; a
        // view of a different class under this id throws ClassCastException here rather than
        // yielding null.
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = R.id.custom_image_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.title_layout;
                // The title child is fetched as a plain View because the next step wraps it in its
                // own binding instead of storing it directly.
                View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
                if (titleLayoutView != null) {
                    // CommonTitleLayoutBinding.bind runs before the remaining lookups, so any
                    // exception it throws surfaces before the later ids are checked.
                    CommonTitleLayoutBinding titleLayout = CommonTitleLayoutBinding.bind(titleLayoutView);
                    id = R.id.custom_image_edit_text1;
                    EditText editText1 = ViewBindings.findChildViewById(rootView, id);
                    if (editText1 != null) {
                        id = R.id.custom_image_text_view1;
                        TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                        if (textView1 != null) {
                            id = R.id.custom_image_linear_layout1;
                            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout1 != null) {
                                id = R.id.custom_image_text_view2;
                                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    id = R.id.custom_image_text_view3;
                                    TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        id = R.id.custom_image_text_view4;
                                        TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                        if (textView4 != null) {
                                            id = R.id.custom_image_constraint_layout;
                                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (constraintLayout != null) {
                                                id = R.id.custom_image_linear_layout2;
                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.custom_image_linear_layout3;
                                                    LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.custom_image_confirm_button;
                                                        // Example: if custom_image_confirm_button is present
                                                        // but custom_image_text_view5 is absent, id is left
                                                        // at custom_image_text_view5, and the thrown message
                                                        // names that id.
                                                        AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (confirmButton != null) {
                                                            id = R.id.custom_image_text_view5;
                                                            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                                            if (textView5 != null) {
                                                                id = R.id.custom_image_image_view1;
                                                                ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
                                                                if (imageView1 != null) {
                                                                    id = R.id.custom_image_image_view2;
                                                                    ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageView2 != null) {
                                                                        id = R.id.custom_image_image_view3;
                                                                        ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageView3 != null) {
                                                                            id = R.id.custom_image_linear_layout4;
                                                                            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (linearLayout4 != null) {
                                                                                id = R.id.custom_image_text_view6;
                                                                                TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView6 != null) {
                                                                                    id = R.id.custom_image_edit_text2;
                                                                                    EditText editText2 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (editText2 != null) {
                                                                                        id = R.id.custom_image_text_view7;
                                                                                        TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView7 != null) {
                                                                                            id = R.id.custom_image_text_view8;
                                                                                            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView8 != null) {
                                                                                                id = R.id.custom_image_button2;
                                                                                                Button button2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (button2 != null) {
                                                                                                    id = R.id.custom_image_linear_layout5;
                                                                                                    LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (linearLayout5 != null) {
                                                                                                        id = R.id.custom_image_linear_layout6;
                                                                                                        LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (linearLayout6 != null) {
                                                                                                            id = R.id.custom_image_text_view9;
                                                                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView9 != null) {
                                                                                                                id = R.id.custom_image_text_view10;
                                                                                                                TextView textView10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textView10 != null) {
                                                                                                                    id = R.id.custom_image_text_view11;
                                                                                                                    TextView textView11 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textView11 != null) {
                                                                                                                        id = R.id.custom_image_linear_layout7;
                                                                                                                        LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (linearLayout7 != null) {
                                                                                                                            id = R.id.custom_image_linear_layout8;
                                                                                                                            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (linearLayout8 != null) {
                                                                                                                                id = R.id.custom_image_linear_layout9;
                                                                                                                                LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (linearLayout9 != null) {
                                                                                                                                    id = R.id.custom_image_or_label;
                                                                                                                                    TextView orLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (orLabel != null) {
                                                                                                                                        id = R.id.custom_image_email_layout;
                                                                                                                                        LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (emailLayout != null) {
                                                                                                                                            id = R.id.custom_image_wechat_layout;
                                                                                                                                            LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (wechatLayout != null) {
                                                                                                                                                id = R.id.custom_image_telegram_layout;
                                                                                                                                                LinearLayout telegramLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (telegramLayout != null) {
                                                                                                                                                    id = R.id.custom_image_description;
                                                                                                                                                    TextView description = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (description != null) {
                                                                                                                                                        id = R.id.custom_image_constraint_layout1;
                                                                                                                                                        ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (constraintLayout1 != null) {
                                                                                                                                                            id = R.id.custom_image_close_button;
                                                                                                                                                            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (closeButton != null) {
                                                                                                                                                                id = R.id.custom_image_button1;
                                                                                                                                                                Button button1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (button1 != null) {
                                                                                                                                                                    // The last two lookups use unprefixed ids, so
                                                                                                                                                                    // renaming them in the layout to match the
                                                                                                                                                                    // custom_image scheme would also require changing
                                                                                                                                                                    // these two lines.
                                                                                                                                                                    id = R.id.feedback_attachment_status;
                                                                                                                                                                    TextView feedbackAttachmentStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (feedbackAttachmentStatus != null) {
                                                                                                                                                                        id = R.id.feedback_attachment_retry;
                                                                                                                                                                        TextView feedbackAttachmentRetry = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (feedbackAttachmentRetry != null) {
                                                                                                                                                                            // Reached only when all forty-one lookups succeeded;
                                                                                                                                                                            // rootView is cast here, after the lookups, so a
                                                                                                                                                                            // root of the wrong type fails only once every child
                                                                                                                                                                            // is present.
                                                                                                                                                                            return new ActivityApplyCustomImageBinding((ConstraintLayout) rootView, linearLayout, button, titleLayout, editText1, textView1, linearLayout1, textView2, textView3, textView4, constraintLayout, linearLayout2, linearLayout3, confirmButton, textView5, imageView1, imageView2, imageView3, linearLayout4, textView6, editText2, textView7, textView8, button2, linearLayout5, linearLayout6, textView9, textView10, textView11, linearLayout7, linearLayout8, linearLayout9, orLabel, emailLayout, wechatLayout, telegramLayout, description, constraintLayout1, closeButton, button1, feedbackAttachmentStatus, feedbackAttachmentRetry);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // package:type/entry name, so the message shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityApplyCustomImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot fixed at false, so parent only supplies layout params, then adds
     * the root itself when asked; parent must be non-null whenever attachToParent is true, or
     * addView throws NullPointerException.
     */
    @NonNull
    public static ActivityApplyCustomImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_apply_custom_image, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws, the root has already joined
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root stored by bind, narrowed to ConstraintLayout through a covariant override
     * of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
