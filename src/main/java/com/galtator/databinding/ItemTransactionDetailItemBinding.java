/*
 * Wraps the item_transaction_detail_item layout, whose root is a CardView, and holds fourteen
 * child views as final fields. inflate inflates the layout and hands the root to bind, and bind
 * can also be called on an existing tree. bind checks ids one at a time through nested ifs,
 * entering each level only when the previous view was found, and constructs the binding at the
 * innermost level. If any lookup returns null, control falls out of the nesting to a single throw
 * that reports the last id tried.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * item_transaction_detail_item.xml
 * 交易明细项布局
 */
public final class ItemTransactionDetailItemBinding implements ViewBinding {

    /**
     * Public root field, returned by getRoot. It is the view given to bind, cast to CardView.
     */
    @NonNull
    public final CardView root;

    /**
     * Child view fields are set once in the constructor. Each holds the view bind found at its
     * position in the lookup sequence, so to see which layout id backs a field, read the id
     * assigned just before its findChildViewById call in bind.
     */
    @NonNull
    public final Button buttonPrimary;
    @NonNull
    public final Button buttonSecondary;
    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textAmount;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final TextView textStatus;
    @NonNull
    public final TextView textOrderId;
    @NonNull
    public final TextView textType;
    @NonNull
    public final TextView textFee;
    @NonNull
    public final TextView textBalance;
    @NonNull
    public final TextView textTime;
    @NonNull
    public final TextView textNumber;

    /**
     * Private; only bind constructs instances, after all fourteen lookups succeed. The arguments
     * are stored in the order bind passes them.
     */
    private ItemTransactionDetailItemBinding(@NonNull CardView root,
            @NonNull Button buttonPrimary,
            @NonNull Button buttonSecondary,
            @NonNull ImageView imageIcon,
            @NonNull LinearLayout layoutContent,
            @NonNull TextView textTitle,
            @NonNull TextView textAmount,
            @NonNull TextView textDate,
            @NonNull TextView textStatus,
            @NonNull TextView textOrderId,
            @NonNull TextView textType,
            @NonNull TextView textFee,
            @NonNull TextView textBalance,
            @NonNull TextView textTime,
            @NonNull TextView textNumber) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.imageIcon = imageIcon;
        this.layoutContent = layoutContent;
        this.textTitle = textTitle;
        this.textAmount = textAmount;
        this.textDate = textDate;
        this.textStatus = textStatus;
        this.textOrderId = textOrderId;
        this.textType = textType;
        this.textFee = textFee;
        this.textBalance = textBalance;
        this.textTime = textTime;
        this.textNumber = textNumber;
    }

    /**
     * Returns the CardView type so callers can use card-specific methods without a cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ItemTransactionDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes from XML are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. attachToRoot is always false, so the
        // returned value is the layout root and not the parent.
        View root = inflater.inflate(R.layout.item_transaction_detail_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null. The view
            // is attached before bind runs, so it stays in parent if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionDetailItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it still holds the id that
        // returned null, which the throw below reports.
        int id = R.id.button_primary;
        Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
        // Each nested if guards the next lookup. A null at any depth skips all deeper levels,
        // including the constructor call, and exits to the throw.
        if (buttonPrimary != null) {
            id = R.id.button_secondary;
            Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecondary != null) {
                id = R.id.image_icon;
                ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
                if (imageIcon != null) {
                    id = R.id.layout_detail;
                    LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
                    if (layoutContent != null) {
                        id = R.id.text_title;
                        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                        if (textTitle != null) {
                            id = R.id.text_status;
                            TextView textAmount = ViewBindings.findChildViewById(rootView, id);
                            if (textAmount != null) {
                                id = R.id.text_order_id;
                                TextView textDate = ViewBindings.findChildViewById(rootView, id);
                                if (textDate != null) {
                                    id = R.id.text_type;
                                    TextView textStatus = ViewBindings.findChildViewById(rootView, id);
                                    if (textStatus != null) {
                                        id = R.id.text_fee;
                                        TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
                                        if (textOrderId != null) {
                                            id = R.id.text_balance;
                                            TextView textType = ViewBindings.findChildViewById(rootView, id);
                                            if (textType != null) {
                                                id = R.id.text_remark;
                                                TextView textFee = ViewBindings.findChildViewById(rootView, id);
                                                if (textFee != null) {
                                                    id = R.id.text_time;
                                                    TextView textBalance = ViewBindings.findChildViewById(rootView, id);
                                                    if (textBalance != null) {
                                                        id = R.id.text_number;
                                                        TextView textTime = ViewBindings.findChildViewById(rootView, id);
                                                        if (textTime != null) {
                                                            // Last lookup in the chain; if it returns null, the
                                                            // error message names text_note.
                                                            id = R.id.text_note;
                                                            TextView textNumber = ViewBindings.findChildViewById(rootView, id);
                                                            if (textNumber != null) {
                                                                // Reached only when all fourteen views were found.
                                                                // Casting rootView to CardView throws
                                                                // ClassCastException if the layout root is another
                                                                // type.
                                                                return new ItemTransactionDetailItemBinding(
                                                                    (CardView) rootView,
                                                                    buttonPrimary,
                                                                    buttonSecondary,
                                                                    imageIcon,
                                                                    layoutContent,
                                                                    textTitle,
                                                                    textAmount,
                                                                    textDate,
                                                                    textStatus,
                                                                    textOrderId,
                                                                    textType,
                                                                    textFee,
                                                                    textBalance,
                                                                    textTime,
                                                                    textNumber);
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
        // Reached only on a failed lookup. For example, if button_secondary is absent, id is
        // R.id.button_secondary and the message ends in id/button_secondary.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
