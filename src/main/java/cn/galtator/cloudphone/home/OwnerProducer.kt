/*
 * Wraps an untyped owner producer as a producer of ViewModelStoreOwner.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProducer(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStoreOwner> {
    /**
     * The `as` cast throws ClassCastException if the producer returns something that is not an
     * owner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
