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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * item_transaction_detail.xml
 * 交易详情项布局
 */
public final class ItemTransactionDetailBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts rootView to CardView, so the layout's top element
     * must be a CardView, or bind throws ClassCastException after every child lookup has already
     * succeeded.
     */
    @NonNull
    public final CardView root;

    /**
     * Each child field below is non-null once an instance exists, because bind constructs only
     * after all twenty-two lookups have returned a view.
     */
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final Button buttonPrimary;
    @NonNull
    public final Button buttonSecondary;

    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textAmount;

    @NonNull
    public final LinearLayout layoutBody;
    @NonNull
    public final ConstraintLayout layoutInfo;
    @NonNull
    public final ConstraintLayout layoutDetail;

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
    public final TextView textRemark;
    @NonNull
    public final TextView textTime;
    @NonNull
    public final TextView textNumber;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textNote;

    @NonNull
    public final LinearLayout layoutFooter;

    /**
     * Parameter order differs from field declaration order: the three layouts and the image come
     * before the text views. Most parameters are TextView, so an argument in the wrong position
     * still compiles and puts one view into another's field. Keep bind's argument list in exactly
     * this order.
     */
    private ItemTransactionDetailBinding(@NonNull CardView root,
            @NonNull LinearLayout layoutTop,
            @NonNull Button buttonPrimary,
            @NonNull Button buttonSecondary,
            @NonNull LinearLayout layoutHeader,
            @NonNull LinearLayout layoutBody,
            @NonNull LinearLayout layoutFooter,
            @NonNull ImageView imageAvatar,
            @NonNull ConstraintLayout layoutInfo,
            @NonNull ConstraintLayout layoutDetail,
            @NonNull TextView textTitle,
            @NonNull TextView textAmount,
            @NonNull TextView textDate,
            @NonNull TextView textStatus,
            @NonNull TextView textOrderId,
            @NonNull TextView textType,
            @NonNull TextView textFee,
            @NonNull TextView textBalance,
            @NonNull TextView textRemark,
            @NonNull TextView textTime,
            @NonNull TextView textNumber,
            @NonNull TextView textName,
            @NonNull TextView textNote) {
        this.root = root;
        this.layoutTop = layoutTop;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.layoutFooter = layoutFooter;
        this.imageAvatar = imageAvatar;
        this.layoutInfo = layoutInfo;
        this.layoutDetail = layoutDetail;
        this.textTitle = textTitle;
        this.textAmount = textAmount;
        this.textDate = textDate;
        this.textStatus = textStatus;
        this.textOrderId = textOrderId;
        this.textType = textType;
        this.textFee = textFee;
        this.textBalance = textBalance;
        this.textRemark = textRemark;
        this.textTime = textTime;
        this.textNumber = textNumber;
        this.textName = textName;
        this.textNote = textNote;
    }

    /**
     * Always returns the same CardView. The narrowed return type spares callers a cast from View.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so root layout_* attributes that need a parent's LayoutParams are
     * not applied. Use the three-argument overload when the item is placed in a container.
     */
    @NonNull
    public static ItemTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets LayoutParams built from its XML attributes.
        // Attaching stays false because with true, inflate returns the parent rather than the
        // inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.item_transaction_detail, parent, false);
        // A true attachToParent requires a non-null parent; with null, addView throws
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated tree. Ids are looked up in a fixed order and the first one not
     * found ends the search; no partial binding is ever returned.
     */
    @NonNull
    public static ItemTransactionDetailBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a failed lookup it identifies the missing
        // view for the error message.
        int id = R.id.layout_top;
        LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
        if (layoutTop != null) {
            id = R.id.button_primary;
            Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrimary != null) {
                id = R.id.button_secondary;
                Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
                if (buttonSecondary != null) {
                    id = R.id.layout_header;
                    LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
                    if (layoutHeader != null) {
                        id = R.id.layout_body;
                        LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
                        if (layoutBody != null) {
                            id = R.id.layout_footer;
                            LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
                            if (layoutFooter != null) {
                                id = R.id.image_icon;
                                ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
                                if (imageAvatar != null) {
                                    id = R.id.layout_info;
                                    ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutInfo != null) {
                                        id = R.id.layout_detail;
                                        ConstraintLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutDetail != null) {
                                            id = R.id.text_title;
                                            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (textTitle != null) {
                                                id = R.id.text_amount;
                                                TextView textAmount = ViewBindings.findChildViewById(rootView, id);
                                                if (textAmount != null) {
                                                    id = R.id.text_date;
                                                    TextView textDate = ViewBindings.findChildViewById(rootView, id);
                                                    if (textDate != null) {
                                                        id = R.id.text_status;
                                                        TextView textStatus = ViewBindings.findChildViewById(rootView, id);
                                                        if (textStatus != null) {
                                                            id = R.id.text_order_id;
                                                            TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
                                                            if (textOrderId != null) {
                                                                id = R.id.text_type;
                                                                TextView textType = ViewBindings.findChildViewById(rootView, id);
                                                                if (textType != null) {
                                                                    id = R.id.text_fee;
                                                                    TextView textFee = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textFee != null) {
                                                                        id = R.id.text_balance;
                                                                        TextView textBalance = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textBalance != null) {
                                                                            id = R.id.text_remark;
                                                                            TextView textRemark = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textRemark != null) {
                                                                                id = R.id.text_time;
                                                                                TextView textTime = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textTime != null) {
                                                                                    id = R.id.text_number;
                                                                                    TextView textNumber = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textNumber != null) {
                                                                                        id = R.id.text_name;
                                                                                        TextView textName = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textName != null) {
                                                                                            id = R.id.text_note;
                                                                                            TextView textNote = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textNote != null) {
                                                                                                // Reached only when every lookup succeeded. The cast
                                                                                                // of rootView happens here, after all children are
                                                                                                // found.
                                                                                                return new ItemTransactionDetailBinding(
                                                                                                    (CardView) rootView,
                                                                                                    layoutTop,
                                                                                                    buttonPrimary,
                                                                                                    buttonSecondary,
                                                                                                    layoutHeader,
                                                                                                    layoutBody,
                                                                                                    layoutFooter,
                                                                                                    imageAvatar,
                                                                                                    layoutInfo,
                                                                                                    layoutDetail,
                                                                                                    textTitle,
                                                                                                    textAmount,
                                                                                                    textDate,
                                                                                                    textStatus,
                                                                                                    textOrderId,
                                                                                                    textType,
                                                                                                    textFee,
                                                                                                    textBalance,
                                                                                                    textRemark,
                                                                                                    textTime,
                                                                                                    textNumber,
                                                                                                    textName,
                                                                                                    textNote);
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
        // getResourceName gives the "package:type/entry" form. A missing text_note, for example,
        // produces "Missing required view with ID: <package>:id/text_note". The exception type is
        // NullPointerException even though nothing was dereferenced.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
