/*
 * Delegates to the wrapped producer, which is called again on every invocation with no caching.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 调用 ownerProducer 获取 ViewModelStoreOwner。
 */
internal class OwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
