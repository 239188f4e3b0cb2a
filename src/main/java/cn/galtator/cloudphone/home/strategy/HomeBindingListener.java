/*
 * Single-method callback that passes a LayoutHomeFragmentBinding to whatever implements it.
 */
package cn.galtator.cloudphone.home.strategy;

import com.galtator.databinding.LayoutHomeFragmentBinding;

import org.jetbrains.annotations.NotNull;

public interface HomeBindingListener {

    void onBind(@NotNull LayoutHomeFragmentBinding binding);
}
