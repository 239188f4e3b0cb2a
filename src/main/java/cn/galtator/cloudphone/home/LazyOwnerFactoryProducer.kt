/*
 * Picks the ViewModel factory for a lazily resolved store owner, using the owner's own default
 * factory when it has one.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class LazyOwnerFactoryProducer(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here runs the lazy initializer on first use.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // If the owner has no default factory, the fragment's default factory is used.
            fragment.defaultViewModelProviderFactory
        }
    }
}
