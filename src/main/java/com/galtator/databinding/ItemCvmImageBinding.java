package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtator.R;

/**
 * Data-binding base for item_cvm_image: a titled image grid with its "see more" toggle. The
 * concrete subclass owns dirty tracking and runs the bindings.
 */
public abstract class ItemCvmImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvSeeMore;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * below passes 0.
     */
    public ItemCvmImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTitle, RecyclerView recyclerView, TextView tvSeeMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.recyclerView = recyclerView;
        this.tvSeeMore = tvSeeMore;
    }

    /**
     * Binds an already inflated view, optionally with a <code>bindingComponent</code>.
     *
     * @param view target {@link View} containing the bindings
     * @param bindingComponent Any bindings to pass forward to the View.
     * @return ItemCvmImageBinding the bound binding
     */
    @Deprecated
    public static ItemCvmImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding the data-binding library creates. The cast holds
        // only while item_cvm_image maps to this class.
        return (ItemCvmImageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_cvm_image);
    }

    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    @NonNull
    public static ItemCvmImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent and attachToParent reach inflateInternal unchanged, with the default component filled
     * in.
     */
    @NonNull
    public static ItemCvmImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCvmImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ItemCvmImageBinding)inflateInternal(inflater, R.layout.item_cvm_image, parent, attachToParent, bindingComponent);
    }

    /**
     * This method receives a LayoutInflater and optionally a <code>bindingComponent</code>.
     *
     * @param inflater The LayoutInflater used to inflate the view
     * @param bindingComponent Any bindings to pass forward to the View.
     * @return ItemCvmImageBinding the inflated binding
     */
    @Deprecated
    @NonNull
    public static ItemCvmImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ItemCvmImageBinding)inflateInternal(inflater, R.layout.item_cvm_image, null, false, bindingComponent);
    }

    /**
     * Binds the target view using the default binding component.
     *
     * @param view target {@link View} containing the bindings
     * @return ItemCvmImageBinding the bound binding
     */
    public static ItemCvmImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
