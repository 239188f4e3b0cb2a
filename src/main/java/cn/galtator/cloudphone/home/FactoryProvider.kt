/*
 * Picks the ViewModelProvider.Factory to use, preferring the owner's default factory and falling
 * back to the host fragment's.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 封装默认 Factory 选择逻辑。
 */
internal class FactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        val ownerValue = owner.value
        // An owner that does not implement HasDefaultViewModelProviderFactory falls through to the
        // fragment's default factory.
        return (ownerValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
