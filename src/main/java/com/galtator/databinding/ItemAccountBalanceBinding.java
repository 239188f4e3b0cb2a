package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtator.R;

/**
 * Data-binding base for item_account_balance that exposes the three text views and the recharge
 * button. The concrete
 * subclass owns dirty tracking and runs the bindings.
 */
public abstract class ItemAccountBalanceBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatButton btnRecharge;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * below passes 0.
     */
    public ItemAccountBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView titleText, AppCompatTextView balanceText, AppCompatTextView amountText,
        AppCompatButton btnRecharge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.balanceText = balanceText;
        this.amountText = amountText;
        this.btnRecharge = btnRecharge;
    }

    /**
     * Binds an already inflated view, optionally with a <code>bindingComponent</code>.
     *
     * @param view target {@link View} containing the bindings
     * @param bindingComponent Any bindings to pass forward to the View.
     * @return ItemAccountBalanceBinding the bound binding
     */
    @Deprecated
    public static ItemAccountBalanceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding the data-binding library creates. The cast holds
        // only while item_account_balance maps to this class.
        return (ItemAccountBalanceBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_account_balance);
    }

    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    @NonNull
    public static ItemAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent and attachToParent reach inflateInternal unchanged, with the default component filled
     * in.
     */
    @NonNull
    public static ItemAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ItemAccountBalanceBinding)inflateInternal(inflater, R.layout.item_account_balance, parent, attachToParent, bindingComponent);
    }

    /**
     * This method receives a LayoutInflater and optionally a <code>bindingComponent</code>.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @param bindingComponent Any bindings to pass forward to the View.
     * @return ItemAccountBalanceBinding the inflated binding
     */
    @Deprecated
    @NonNull
    public static ItemAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ItemAccountBalanceBinding)inflateInternal(inflater, R.layout.item_account_balance, null, false, bindingComponent);
    }

    /**
     * Binds the target view using the default binding component.
     *
     * @param view target {@link View} containing the bindings
     * @return ItemAccountBalanceBinding the bound binding
     */
    public static ItemAccountBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
