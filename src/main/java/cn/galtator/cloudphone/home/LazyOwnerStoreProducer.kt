/*
 * Supplies the ViewModelStore of an owner that is resolved when the store is first requested.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class LazyOwnerStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
