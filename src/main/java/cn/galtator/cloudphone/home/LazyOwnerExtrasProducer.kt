/*
 * Builds creation extras for view models whose store owner is resolved lazily, and prefers a
 * producer the caller passes in.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class LazyOwnerExtrasProducer(
    private val producer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading ownerLazy.value only here means the owner is resolved only when extras are
        // needed.
        return producer?.invoke() ?: run {
            val owner = ownerLazy.value
            // An owner without a default factory gets CreationExtras.Empty.
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
