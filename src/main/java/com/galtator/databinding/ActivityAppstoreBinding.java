/*
 * Binds the activity_appstore layout: inflate inflates it and passes the root to bind, which
 * fetches each child by id in a fixed order, wraps the title child in a CommonTitleLayoutBinding,
 * and builds the object. The first lookup that returns null stops bind with a NullPointerException
 * naming that id, so a constructed instance always holds all seven child references.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galtator.R;

public final class ActivityAppstoreBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Found under R.id.appstore_title_layout, not the shared-looking title_layout id used by the
     * other bindings here, and wrapped through CommonTitleLayoutBinding.bind.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView textView1;

    /**
     * Typed as AppCompatTextView, unlike textView1, so the view under R.id.appstore_text_view2
     * must be that class, or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final ViewPager2 pager1;

    @NonNull
    public final ViewPager2 pager2;

    private ActivityAppstoreBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull CommonTitleLayoutBinding titleLayout,
            @NonNull TextView headerText, @NonNull TextView textView1,
            @NonNull AppCompatTextView textView2, @NonNull ViewPager2 pager1,
            @NonNull ViewPager2 pager2) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.titleLayout = titleLayout;
        this.headerText = headerText;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.pager1 = pager1;
        this.pager2 = pager2;
    }

    @NonNull
    public static ActivityAppstoreBinding bind(@NonNull View rootView) {
        // The id is reassigned before each lookup, so on failure it names the first view not
        // found; for example, a layout lacking appstore_pager2 reports exactly that id.
        int id = R.id.appstore_linear_layout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = R.id.appstore_title_layout;
            View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (titleLayoutView != null) {
                CommonTitleLayoutBinding titleLayout = CommonTitleLayoutBinding.bind(titleLayoutView);
                id = R.id.appstore_header_text;
                TextView headerText = ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = R.id.appstore_text_view1;
                    TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                    if (textView1 != null) {
                        id = R.id.appstore_text_view2;
                        AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = R.id.appstore_pager1;
                            ViewPager2 pager1 = ViewBindings.findChildViewById(rootView, id);
                            if (pager1 != null) {
                                id = R.id.appstore_pager2;
                                ViewPager2 pager2 = ViewBindings.findChildViewById(rootView, id);
                                if (pager2 != null) {
                                    // rootView is cast to RelativeLayout only after every lookup
                                    // succeeds, so the layout's top element must be a
                                    // RelativeLayout.
                                    return new ActivityAppstoreBinding((RelativeLayout) rootView, linearLayout, titleLayout, headerText, textView1, textView2, pager1, pager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAppstoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppstoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies layout params, and must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_appstore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
