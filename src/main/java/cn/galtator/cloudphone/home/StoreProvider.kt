/*
 * Returns the owner's ViewModelStore; the lazy owner is resolved on first invocation, not at
 * construction.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 封装默认的 ViewModelStore 获取逻辑。
 */
internal class StoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
