/*
 * Adapts an untyped provider into a ViewModelStoreOwner supplier; the cast throws
 * ClassCastException if the result is not an owner.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val provider: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
