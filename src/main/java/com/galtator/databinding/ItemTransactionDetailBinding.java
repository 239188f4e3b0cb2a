/*
 * Wraps the item_transaction_detail layout in an object that holds each required child view as a
 * final field, so callers reach them without repeated findViewById calls. Callers either call
 * inflate, which inflates the layout and passes its root to bind, or call bind directly on a view
 * tree they already inflated. bind looks up twenty child ids in a fixed order and builds the
 * instance only when every one is found. The first missing id ends the lookup with a
 * NullPointerException that names it. Once built, the binding holds no other state and does not
 * query the tree again.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtator.R;

/**
 * Typed handles to the views of item_transaction_detail that this class looks up by id.
 */
public final class ItemTransactionDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is the same object that was passed to bind, cast to
     * LinearLayout, and it is kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is the view that bind found under the matching layout id. All are
     * assigned once in the constructor and are non-null, because bind returns only after every
     * lookup succeeds.
     */
    @NonNull
    public final TextView textType;

    @NonNull
    public final TextView textRemark;

    @NonNull
    public final TextView textNote;

    @NonNull
    public final TextView textBalance;

    @NonNull
    public final TextView textTime;

    /**
     * The LinearLayout-typed fields are container views bound with the same lookup as the text
     * fields. findChildViewById is generic, so a view whose real class differs from the declared
     * type fails with ClassCastException at the assignment in bind rather than returning null.
     */
    @NonNull
    public final LinearLayout feeLayout;

    @NonNull
    public final TextView textOrderId;

    @NonNull
    public final LinearLayout actualAmountLayout;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final LinearLayout cashbackRateLayout;

    @NonNull
    public final TextView textAmount;

    @NonNull
    public final LinearLayout cashbackStatusLayout;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textFee;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textNumber;

    @NonNull
    public final TextView textName;

    @NonNull
    public final LinearLayout orderBtnLayout;

    @NonNull
    public final TextView orderIdView;

    @NonNull
    public final TextView detailView;

    /**
     * Private, so an instance can only be obtained through inflate or bind, which guarantee every
     * argument was found. It stores the references without further checks.
     */
    private ItemTransactionDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView textType, @NonNull TextView textRemark, @NonNull TextView textNote, @NonNull TextView textBalance, @NonNull TextView textTime, @NonNull LinearLayout feeLayout, @NonNull TextView textOrderId, @NonNull LinearLayout actualAmountLayout, @NonNull TextView textTitle, @NonNull LinearLayout cashbackRateLayout, @NonNull TextView textAmount, @NonNull LinearLayout cashbackStatusLayout, @NonNull TextView textDate, @NonNull TextView textFee, @NonNull TextView textStatus, @NonNull TextView textNumber, @NonNull TextView textName, @NonNull LinearLayout orderBtnLayout, @NonNull TextView orderIdView, @NonNull TextView detailView) {
        this.rootView = rootView;
        this.textType = textType;
        this.textRemark = textRemark;
        this.textNote = textNote;
        this.textBalance = textBalance;
        this.textTime = textTime;
        this.feeLayout = feeLayout;
        this.textOrderId = textOrderId;
        this.actualAmountLayout = actualAmountLayout;
        this.textTitle = textTitle;
        this.cashbackRateLayout = cashbackRateLayout;
        this.textAmount = textAmount;
        this.cashbackStatusLayout = cashbackStatusLayout;
        this.textDate = textDate;
        this.textFee = textFee;
        this.textStatus = textStatus;
        this.textNumber = textNumber;
        this.textName = textName;
        this.orderBtnLayout = orderBtnLayout;
        this.orderIdView = orderIdView;
        this.detailView = detailView;
    }

    /**
     * Implements ViewBinding with the narrower LinearLayout return type, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from XML have nothing to
        // resolve against and are not applied as LayoutParams. Use the three-argument form when
        // the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so LayoutInflater builds LayoutParams for the parent's type, but always
        // passes false for attaching. The returned view is therefore the layout root itself, not
        // the parent, and any attachment is done explicitly on the next lines.
        View root = inflater.inflate(R.layout.item_transaction_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, otherwise this call throws
            // NullPointerException. The view is added before bind runs, so a bind failure still
            // leaves it attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id of the first missing view.
     */
    @NonNull
    public static ItemTransactionDetailBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Labeled block: each failed lookup breaks out of it, skipping the return and falling
        // through to the throw below. A pass through all the checks returns from inside the block.
        missingId: {
            // Lookups run in this fixed order and stop at the first null, so only the earliest
            // missing id is reported even if several are absent.
            id = R.id.text_type;
            TextView textType = ViewBindings.findChildViewById(rootView, id);
            if (textType == null) {
                break missingId;
            }

            id = R.id.text_remark;
            TextView textRemark = ViewBindings.findChildViewById(rootView, id);
            if (textRemark == null) {
                break missingId;
            }

            id = R.id.text_note;
            TextView textNote = ViewBindings.findChildViewById(rootView, id);
            if (textNote == null) {
                break missingId;
            }

            id = R.id.text_balance;
            TextView textBalance = ViewBindings.findChildViewById(rootView, id);
            if (textBalance == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.fee_layout;
            LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
            if (feeLayout == null) {
                break missingId;
            }

            id = R.id.text_order_id;
            TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
            if (textOrderId == null) {
                break missingId;
            }

            id = R.id.actual_amount_layout;
            LinearLayout actualAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (actualAmountLayout == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.cashback_rate_layout;
            LinearLayout cashbackRateLayout = ViewBindings.findChildViewById(rootView, id);
            if (cashbackRateLayout == null) {
                break missingId;
            }

            id = R.id.text_amount;
            TextView textAmount = ViewBindings.findChildViewById(rootView, id);
            if (textAmount == null) {
                break missingId;
            }

            id = R.id.cashback_status_layout;
            LinearLayout cashbackStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (cashbackStatusLayout == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.text_fee;
            TextView textFee = ViewBindings.findChildViewById(rootView, id);
            if (textFee == null) {
                break missingId;
            }

            id = R.id.text_status;
            TextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.text_number;
            TextView textNumber = ViewBindings.findChildViewById(rootView, id);
            if (textNumber == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.order_btn_layout;
            LinearLayout orderBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderBtnLayout == null) {
                break missingId;
            }

            id = R.id.order_id_view;
            TextView orderIdView = ViewBindings.findChildViewById(rootView, id);
            if (orderIdView == null) {
                break missingId;
            }

            id = R.id.detail_view;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout. A root of another type throws ClassCastException
            // here even when every child was found.
            return new ItemTransactionDetailBinding((LinearLayout) rootView, textType, textRemark, textNote, textBalance, textTime, feeLayout, textOrderId, actualAmountLayout, textTitle, cashbackRateLayout, textAmount, cashbackStatusLayout, textDate, textFee, textStatus, textNumber, textName, orderBtnLayout, orderIdView, detailView);
        }
        // getResourceName returns the full package:type/entry name. For example, if text_time is
        // absent, id still equals R.id.text_time at the break and the message ends in
        // id/text_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
